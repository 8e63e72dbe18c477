/*
 * Drives the desktop program's Swing parts as FenetreSimulation.main joins them. openWindow puts
 * SimulationUi's left panel and tabbed pane in a frame that is never shown, loads the first
 * dataset at threshold 0 and collects the text fields in component order. Buttons are pressed with
 * doClick, which runs their listeners on the calling thread and would block on a modal dialog. So
 * answer is started first: a background task that waits for the dialog, sets its answer on the
 * event thread and returns its message. simulate uses this to answer a run's dialogs in turn, then
 * joins the simulation thread before the test reads levels and the log.
 */
package programme;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.graph.Vertex;
import app.graph2.GraphPanel;

/**
 * The desktop program's jobs, through the parts that FenetreSimulation joins. Tests that open a
 * dialog answer it themselves, so they need a display (xvfb-run).
 */
class DesktopProgramTest
{
    SimulationUi ui;
    JFrame frame;
    // Left panel fields in order: threshold, transmission, recover, new links, time.
    List<JTextField> fields;

    @BeforeEach
    void openWindow()
    {
        // Static settings survive from earlier tests, so each test starts from these values; delay
        // 0 keeps simulation steps from waiting.
        SimulationUi.delayMs = 0;
        SimulationUi.transmissionProb = 0.2;
        SimulationUi.recoverProb = 0.5;
        SimulationUi.strategyIndex = 5;
        SimulationUi.newLinks = 0;
        SimulationUi.patientZeroCount = 1;
        SimulationUi.seedingMode = 1;

        // Joined as FenetreSimulation.main joins them.
        ui = new SimulationUi();
        frame = new JFrame();
        frame.getContentPane().add(ui.createLeftPanel(), BorderLayout.WEST);
        frame.getContentPane().add(ui.createTabbedPane(), BorderLayout.CENTER);
        // The first dataset is the six-node, eight-link network that the startup listing shows,
        // and threshold 0 keeps all of its links.
        ui.loadNetwork(SimulationUi.datasetPaths[0], 0.0);
        fields = all(frame, JTextField.class);
    }

    @AfterEach
    void closeWindow()
    {
        frame.dispose();
    }

    /**
     * Depth-first over nested containers, so found components come in layout order.
     */
    static <T> List<T> all(Container container, Class<T> type)
    {
        List<T> found = new ArrayList<>();
        for (Component c : container.getComponents())
        {
            if (type.isInstance(c)) found.add(type.cast(c));
            if (c instanceof Container) found.addAll(all((Container) c, type));
        }
        return found;
    }

    AbstractButton button(String text)
    {
        // The first button whose text matches exactly; get throws if there is none.
        return all(frame, JButton.class).stream().filter(b -> text.equals(b.getText())).findFirst().get();
    }

    String verbose()
    {
        // The first text area is the verbose log.
        return all(frame, JTextArea.class).get(0).getText();
    }

    /** Waits for the next option dialog, answers it with value (and input), returns its message. */
    static CompletableFuture<String> answer(Object value, String input)
    {
        return CompletableFuture.supplyAsync(() -> {
            try
            {
                // Polls for about ten seconds; if no dialog shows, the text it returns fails any
                // comparison with an expected message.
                for (int i = 0; i < 200; i++)
                {
                    for (Window w : Window.getWindows())
                        if (w instanceof JDialog && w.isShowing())
                        {
                            // The option pane inside the showing dialog.
                            JOptionPane pane = all((JDialog) w, JOptionPane.class).get(0);
                            // The dialog resets its value once shown: answer after that.
                            Thread.sleep(100);
                            if (input != null) pane.setInputValue(input);
                            // Setting the value on the event thread closes the modal dialog;
                            // waiting until it is hidden lets the pressed button's listener resume
                            // before the message is returned.
                            SwingUtilities.invokeAndWait(() -> pane.setValue(value));
                            while (w.isShowing()) Thread.sleep(10);
                            return String.valueOf(pane.getMessage());
                        }
                    Thread.sleep(50);
                }
                return "no dialog";
            }
            catch (Exception e)
            {
                throw new IllegalStateException(e);
            }
        });
    }

    static String message(CompletableFuture<String> dialog) throws Exception
    {
        // A dialog never answered fails the test after 20 seconds instead of hanging it.
        return dialog.get(20, TimeUnit.SECONDS);
    }

    @Test
    void startOpensTheWindowWithTheTestNetworkDrawnAndListed() throws Exception
    {
        FenetreSimulation.main(new String[0]);
        JFrame main = null;
        for (Frame f : Frame.getFrames())
            if (f.isVisible() && f.getTitle().startsWith("DynSpread")) main = (JFrame) f;
        try
        {
            assertEquals(5, main.getJMenuBar().getMenuCount());
            List<JButton> tools = all(all(main, JToolBar.class).get(0), JButton.class);
            assertEquals(11, tools.size());
            // Each toolbar icon is 16 pixels wide; the tooltip names the failing button.
            for (JButton b : tools) assertEquals(16, b.getIcon().getIconWidth(), b.getToolTipText());
            JTabbedPane tabs = all(main, JTabbedPane.class).get(0);
            assertEquals("Graphical mode", tabs.getTitleAt(0));
            assertEquals("Verbose mode", tabs.getTitleAt(1));
            String listing = all(main, JTextArea.class).get(0).getText();
            // The verbose tab starts with the loaded file's name and its node and link counts.
            assertTrue(listing.startsWith("Reseau : test.txt\n--\nNb. Noeud :\t6\nNb. Liaison :\t8\n"), listing);

            GraphPanel graph = all(main, GraphPanel.class).get(0);
            boolean drawn = false;
            // The window paints asynchronously, so the screen is polled for up to five seconds for
            // a green node pixel.
            for (int i = 0; i < 50 && !drawn; i++)
            {
                Thread.sleep(100);
                BufferedImage shot = new Robot().createScreenCapture(
                        new Rectangle(graph.getLocationOnScreen(), graph.getSize()));
                for (int x = 0; x < shot.getWidth() && !drawn; x++)
                    for (int y = 0; y < shot.getHeight() && !drawn; y++)
                        drawn = shot.getRGB(x, y) == Color.GREEN.getRGB();
            }
            assertTrue(drawn);
        }
        finally
        {
            main.dispose();
        }
    }

    @Test
    void eachNetworkLoadsFromTheComboAboveTheThreshold() throws Exception
    {
        // The first combo box selects the dataset, and each selection reloads it.
        JComboBox combo = all(frame, JComboBox.class).get(0);
        JTextField threshold = fields.get(0);
        // The threshold is set before the selections so that every load uses it.
        threshold.setText("10");

        for (int i = 1; i < 4; i++)
        {
            combo.setSelectedIndex(i);
            long above = Files.lines(Path.of(SimulationUi.datasetPaths[i]))
                    .filter(l -> Double.parseDouble(l.split("\t")[2]) > 10).count();
            assertEquals(above, ui.getModel().linkCount(), SimulationUi.datasetPaths[i]);
            assertTrue(verbose().startsWith("Reseau : " + Path.of(SimulationUi.datasetPaths[i]).getFileName()));
        }

        threshold.setText("0");
        // Validate reloads the dataset still selected, index 3; at threshold 0, every line of that
        // file gives a link.
        button("Validate").doClick();
        assertEquals(Files.readAllLines(Path.of(SimulationUi.datasetPaths[3])).size(), ui.getModel().linkCount());
    }

    @Test
    void aThresholdOutside0To1000OrNotWholeIsResetWithAWarning() throws Exception
    {
        // Over the limit, negative and not whole are each rejected.
        for (String bad : new String[] {"1001", "-1", "2.5"})
        {
            fields.get(0).setText(bad);
            CompletableFuture<String> dialog = answer(JOptionPane.OK_OPTION, null);
            button("Validate").doClick();
            assertEquals("- You must enter a threshold between 0 and 1000\n", message(dialog));
            // The rejected field is put back to 0.
            assertEquals("0", fields.get(0).getText());
        }
        // The first dataset's eight links are still loaded after the rejected entries.
        assertEquals(8, ui.getModel().linkCount());
    }

    @Test
    void updateAppliesTheParametersTogetherOrListsEveryBadEntryAndAppliesNone() throws Exception
    {
        // The second combo box selects the link strategy.
        JComboBox strategies = all(frame, JComboBox.class).get(1);

        fields.get(1).setText("0.7");
        fields.get(2).setText("0.3");
        strategies.setSelectedIndex(2);
        fields.get(3).setText("12");
        // All four valid values are applied together.
        button("Update").doClick();
        assertEquals(0.7, SimulationUi.transmissionProb);
        assertEquals(0.3, SimulationUi.recoverProb);
        assertEquals(2, SimulationUi.strategyIndex);
        assertEquals(12, SimulationUi.newLinks);

        fields.get(1).setText("1.5");
        fields.get(2).setText("x");
        strategies.setSelectedIndex(4);
        // Three bad values and a new strategy choice: the message lists each bad entry in field
        // order, and each field shows its last applied value again.
        fields.get(3).setText("201");
        CompletableFuture<String> dialog = answer(JOptionPane.OK_OPTION, null);
        button("Update").doClick();
        assertEquals("- You must enter a transmission probability between 0 and 1\n"
                + "- You must enter a recover probability between 0 and 1\n"
                + "- You must enter a number of new links between 0 and 200\n", message(dialog));
        assertEquals("0.7", fields.get(1).getText());
        assertEquals("0.3", fields.get(2).getText());
        assertEquals("12", fields.get(3).getText());

        // One bad entry is enough to apply none.
        fields.get(1).setText("0.1");
        // The valid 0.1 is not applied either, and the strategy stays at 2.
        fields.get(3).setText("-1");
        dialog = answer(JOptionPane.OK_OPTION, null);
        button("Update").doClick();
        assertEquals("- You must enter a number of new links between 0 and 200\n", message(dialog));
        assertEquals(0.7, SimulationUi.transmissionProb);
        assertEquals(2, SimulationUi.strategyIndex);
    }

    @Test
    void theSpeedSliderSetsTheDelayBetweenSteps()
    {
        // A slider value of 1500 gives a delay of 500.
        all(frame, JSlider.class).get(0).setValue(1500);
        assertEquals(500, SimulationUi.delayMs);
    }

    /** Clicks Start simulation, answers its dialogs, and waits for the run to end. */
    void simulate(Object choice, Object... ids) throws Exception
    {
        // The first dialog's answer picks the seeding: yes for a random patient zero, no to ask
        // for an id, cancel to run nothing.
        CompletableFuture<String> first = answer(choice, null);
        button("Start simulation").doClick();
        message(first);
        for (Object id : ids)
            message(answer(id == null ? JOptionPane.CANCEL_OPTION : JOptionPane.OK_OPTION, (String) id));
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t instanceof SimulationThread) t.join(20000);
    }

    int[] levels()
    {
        // Indexed by level, 0 to 3.
        int[] count = new int[4];
        for (Object v : ui.getModel().getNodes()) count[((Vertex) v).getLevel()]++;
        return count;
    }

    @Test
    void aRandomPatientZeroRunsStepByStepToTheFinalStatistics() throws Exception
    {
        simulate(JOptionPane.YES_OPTION);

        String log = verbose();
        // The run's log starts at the column header.
        String run = log.substring(log.indexOf(" Time \t"));
        // Lines after the header, minus the final statistics block, are the step rows.
        int steps = run.split("\n").length - 1 - ui.getModel().toString().split("\n").length;
        assertTrue(steps >= 1);
        assertEquals(0, levels()[2]);
        assertTrue(levels()[3] >= 1);
        // The time field shows the last step's index: three step rows give "2 Time unit".
        assertEquals((steps - 1) + " Time unit", fields.get(4).getText());
        // With no new links, step 0 shows the loaded network: 8 links, mean degree 16/6 = 2.667
        // and density 8/15 = 0.533, written with comma decimals.
        assertTrue(run.matches("(?s).*\n 0 \t  [0-9,]+ \t  [0-9,]+ \t  8 \t  2,667 \t  0,533 \t  0,556 \t \n.*"), run);
        // The log closes with the network's final statistics.
        assertTrue(run.endsWith("\n" + ui.getModel().toString()));
    }

    @Test
    void aPatientZeroByIdIsAskedForUntilOneExists() throws Exception
    {
        // Id 99 is unknown, so the id is asked for again, and 3 is accepted.
        simulate(JOptionPane.NO_OPTION, "99", "3");

        // The chosen node ends at level 3, recovered.
        assertEquals(3, ((Vertex) ui.getModel().getNodes().get(ui.getModel().indexOf(new Vertex(3)))).getLevel());
        assertEquals(0, levels()[2]);
        assertTrue(verbose().contains("\n 0 \t  "));
    }

    @Test
    void cancellingTheIdSeedsNobodyAndCancellingTheFirstDialogLogsNothing() throws Exception
    {
        // With the id cancelled, no node is seeded: all six stay at level 1, no step rows are
        // logged, and the header is followed straight by the statistics.
        simulate(JOptionPane.NO_OPTION, (Object) null);
        assertEquals(6, levels()[1]);
        assertFalse(verbose().contains("\n 0 \t  "));
        assertTrue(verbose().endsWith(" CC \t \n" + ui.getModel().toString()));

        String before = verbose();
        // Cancelling the first dialog leaves the log untouched.
        simulate(JOptionPane.CANCEL_OPTION);
        assertEquals(before, verbose());
    }

    @Test
    void readEdgesKeepsWeightsAboveTheThresholdDropsSelfLoopsAndStopsOnABadLine(@TempDir Path dir) throws Exception
    {
        Path file = dir.resolve("net.txt");
        // Kept: 1-2 at 5 and 4-1 at 3.5, whose extra column is ignored. Dropped: 2-3 at 3, which
        // is not above 3, and the self loop 3-3. The kept lines hold only ids 1, 2 and 4, hence
        // three nodes.
        Files.writeString(file, "1\t2\t5\n2\t3\t3\n3\t3\t9\n4\t1\t3.5\textra\n");
        assertTrue(ui.loadNetwork(file.toString(), 3));
        assertEquals(2, ui.getModel().linkCount());
        assertEquals(3, ui.getModel().nodeCount());

        Files.writeString(file, "1\t2\t5\n2\t3\tx\n3\t4\t5\n");
        // The unreadable weight on the second line stops the load with false; the first line's
        // link stays, and 3-4 is never read.
        assertFalse(ui.loadNetwork(file.toString(), 0));
        assertEquals(1, ui.getModel().linkCount());

        // A missing file also gives false.
        assertFalse(ui.loadNetwork(dir.resolve("missing.txt").toString(), 0));
    }
}
