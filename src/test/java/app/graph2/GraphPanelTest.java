/*
 * Tests GraphPanel's drawing and its mouse dragging on a network of two linked nodes. count paints
 * the panel into an off-screen image and counts the pixels of exactly one colour, so the colour
 * test needs no window. The drag test shows an undecorated frame at the screen origin and moves
 * the real mouse with Robot, so it needs a display. Node positions come from the private
 * nodePositions list by reflection. They are offsets from the panel's centre, which is why the
 * mouse aims at centre plus position.
 */
package app.graph2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.ArrayList;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

import app.graph.ContactNetwork;
import app.graph.Vertex;

class GraphPanelTest
{
    static ContactNetwork pair()
    {
        ContactNetwork net = new ContactNetwork();
        net.addNode(new Vertex(1));
        net.addNode(new Vertex(2));
        net.addLink(new Vertex(1), new Vertex(2));
        return net;
    }

    static int count(GraphPanel panel, Color color)
    {
        // Only exact RGB matches are counted, so blended edge pixels are ignored; the panel must
        // have a non-zero size, because an empty image cannot be created.
        BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
        panel.paint(image.getGraphics());
        int n = 0;
        for (int x = 0; x < image.getWidth(); x++)
            for (int y = 0; y < image.getHeight(); y++)
                if (image.getRGB(x, y) == color.getRGB()) n++;
        return n;
    }

    @Test
    void nodesAndLinksTakeTheColourOfTheirState()
    {
        ContactNetwork net = pair();
        GraphPanel panel = new GraphPanel(net);
        // The panel sits in no window, so it has no size until one is given.
        panel.setSize(200, 200);

        assertTrue(count(panel, Color.GREEN) > 0);
        assertEquals(0, count(panel, Color.RED));

        ((Vertex) net.getNodes().get(0)).setLevel(2);
        // Level 2 on one node brings red into the drawing.
        assertTrue(count(panel, Color.RED) > 0);

        ((Vertex) net.getNodes().get(0)).setLevel(3);
        assertEquals(0, count(panel, Color.RED));
        // At level 3, no red remains, not even on the node's link.
        assertTrue(count(panel, Color.WHITE) > 0);
    }

    @Test
    void theLeftButtonDragsANode() throws Exception
    {
        GraphPanel panel = new GraphPanel(pair());
        JFrame frame = new JFrame();
        frame.setUndecorated(true);
        frame.add(panel);
        frame.setBounds(0, 0, 300, 300);
        frame.setVisible(true);
        try
        {
            Field field = GraphPanel.class.getDeclaredField("nodePositions");
            field.setAccessible(true);
            ArrayList positions = (ArrayList) field.get(panel);
            // Waits up to five seconds for both positions to be present before reading them.
            for (int i = 0; i < 100 && positions.size() < 2; i++) Thread.sleep(50);
            // The actual Point held by the panel, not a copy, so the move shows in it.
            Point node = (Point) positions.get(0);
            Point start = new Point(node);
            Point origin = panel.getLocationOnScreen();
            int cx = panel.getWidth() / 2, cy = panel.getHeight() / 2;

            Robot robot = new Robot();
            robot.setAutoDelay(50);
            // The press lands on node 0's drawn position.
            robot.mouseMove(origin.x + cx + start.x, origin.y + cy + start.y);
            robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
            Thread.sleep(200);
            // Pressing on a node makes its own Point the dragged one.
            assertSame(node, panel.getDraggedPoint());

            // Moves 40 pixels toward the centre so the target stays inside the panel: a start x of
            // 60 gives 20.
            int tx = start.x > 0 ? start.x - 40 : start.x + 40;
            robot.mouseMove(origin.x + cx + tx, origin.y + cy + start.y);
            Thread.sleep(300);
            robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
            Thread.sleep(200);

            // After release, the node's position holds the drop offset and nothing is being
            // dragged.
            assertEquals(new Point(tx, start.y), node);
            assertNull(panel.getDraggedPoint());
        }
        finally
        {
            // Disposed even when an assertion fails, so no window stays open for later tests.
            frame.dispose();
        }
    }
}
