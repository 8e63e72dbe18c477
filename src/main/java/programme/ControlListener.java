/*
 * Routes Swing control events to SimulationUi, using a command string fixed at construction and an
 * args array holding the widgets that command reads. "vitesse" turns the slider position into the
 * shared delay. "generation" checks a threshold and reloads the selected dataset. "parametrage"
 * checks three fields and commits them to SimulationUi's static settings only when all of them
 * pass. "lancer" starts a SimulationThread. The order of args must match the casts in each branch.
 */
package programme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class ControlListener implements ActionListener, ChangeListener {
    private String command;
    private SimulationUi host;
    /**
     * Left null by the two-argument constructor, so only a command that never reads args, such as
     * "lancer", can be built that way.
     */
    private Object[] args;

    public ControlListener(String aCommand, SimulationUi hostUI) {
      command = aCommand;
      host = hostUI;
      args = null;
    }

    public ControlListener(String aCommand, SimulationUi hostUI, Object... params) {
      command = aCommand;
      host = hostUI;
      args = params;
    }

    @Override
    public final void stateChanged(ChangeEvent e) {
      if (command.equals("vitesse")) {
        JSlider source = (JSlider) args[0];
        // The delay is the slider's distance from its maximum of 2000: a value of 200 gives 1800
        // ms, and the far right end gives no delay.
        SimulationUi.delayMs =  SimulationUi.speedToSliderValue(source.getValue());
       
        
      }
    }
    
    
    
    @Override
    public final void actionPerformed(ActionEvent e) {
        if (this.command.equals("generation")) {

          JComboBox combo = (JComboBox) args[0];
          JTextField thresholdField = (JTextField) args[1];

          try {

            int threshold = Integer.parseInt(thresholdField.getText());

            // An out-of-range value is sent to the same catch as a parse failure, so both reset
            // the field to "0" and show one warning.
            if (threshold < 0 || threshold > 1000) {
              throw new Exception();
            }
            			
              // The combo index picks the matching path in datasetPaths, so both arrays must stay
              // in the same order. The combo itself also fires this listener, so changing the
              // selection reloads with the current threshold.
              this.host.loadNetwork(SimulationUi.datasetPaths[combo.getSelectedIndex()],threshold);
            

          } catch (Exception evt) {
        	 
            thresholdField.setText("0");
            JOptionPane.showMessageDialog
                (thresholdField.
             getParent().getParent().getParent().getParent().getParent(),
                 "- You must enter a threshold between 0 and 1000\n", "Error Social Network",
                 JOptionPane.WARNING_MESSAGE);

          }
          
          
        } else if (this.command.equals("parametrage")) {

          double transmissionProb = 0;
          double recoverProb = 0;
          int newLinks = 0;
          // Messages pile up across all three checks. Each bad field is reset to the value
          // currently stored, and the early return leaves every setting unchanged.
          String errorMsg = "";

          JTextField transmissionField =  (JTextField) args[0];
          JTextField recoverField =  (JTextField) args[1];
          JComboBox strategyCombo =  (JComboBox) args[2];
          JTextField newLinksField =  (JTextField) args[3];

          try {

            transmissionProb = Double.parseDouble(transmissionField.getText());

            if (transmissionProb < 0 || transmissionProb > 1) {
              throw new Exception();
            }

          } catch (Exception evt) {

            errorMsg += "- You must enter a transmission probability between 0 and 1\n";
            transmissionField.setText(SimulationUi.transmissionProb + "");
          }

          try {

            recoverProb = Double.parseDouble(recoverField.getText());

            if (recoverProb < 0 || recoverProb > 1) {
              throw new Exception();
            }

          } catch (Exception evt) {

            errorMsg += "- You must enter a recover probability between 0 and 1\n";
            recoverField.setText(SimulationUi.recoverProb + "");
          }

          try {

            newLinks = Integer.parseInt(newLinksField.getText());

            if (newLinks < 0 || newLinks > 200) {
              throw new Exception();
            }

          } catch (Exception error) {

            errorMsg += "- You must enter a number of new links between 0 and 200\n";
            newLinksField.setText(SimulationUi.newLinks + "");
          }

          if (!errorMsg.equals("")) {
            JOptionPane.showMessageDialog(transmissionField.getParent().getParent().getParent().getParent().getParent(),errorMsg,"Parametrage error",JOptionPane.WARNING_MESSAGE);
            return;

          }

          SimulationUi.transmissionProb = transmissionProb;
          SimulationUi.recoverProb = recoverProb;
          SimulationUi.strategyIndex = strategyCombo.getSelectedIndex();

          SimulationUi.newLinks = newLinks;

        } else if (this.command.equals("lancer")) {
        	 // Each click creates and starts a new thread over the host's shared model.
        	 SimulationThread st= new  SimulationThread(this.host);
        	
        	 st.start(); 
          
        }
      }
    
  }
