package programme;

import javax.swing.JOptionPane;

import app.graph.ContactNetwork;

/**
 * Thread qui execute la simulation sans bloquer l'interface.
 */

public final class SimulationThread extends Thread {

  private SimulationUi ui;

  public SimulationThread(SimulationUi aui) {
    ui = aui;
  }
  

  /**
   * Rounds to three decimals, then cuts to five characters: 33.3333 gives "33.33", 2.9999 gives "3.0".
   */
  private static String formatNumber(double nombre) {
	  String str = Math.round(nombre * 1000) / 1000.0 + "";

    if (str.length() > 5) {
      str = str.substring(0, 5);
    }

    return str;
  }

  @Override
  public final void run() {

    /*On choisit le patient 0 */
    int infectionSeedMode =
        JOptionPane.
    showConfirmDialog(null,"Choisir le patient z\u00e9ro al\u00e9atoirement?",
                          "S\u00e9lection du patient zero",
                          JOptionPane.YES_NO_CANCEL_OPTION,
                          JOptionPane.QUESTION_MESSAGE);

    // NO keeps asking for an id until infectById accepts one. Cancelling the input box ends the
    // prompt with no node seeded by it, and the run continues.
    if (infectionSeedMode == JOptionPane.NO_OPTION) {
      boolean ok = false;
      String seedId;

      /* On demande le noeud a infecter */
      do {
    	seedId = JOptionPane.showInputDialog(null,
                                                "Saisir l'identifiant du noeud \u00e0 infecter !",
                                                "Choisir patient zero",
                                                JOptionPane.QUESTION_MESSAGE);

        if (seedId != null) {
          ok = ui.getModel().infectById(seedId);
        }

      } while (!ok && seedId != null);
    }

    // Cancel or closing the first dialog ends the thread before anything is logged.
    if (infectionSeedMode == JOptionPane.CANCEL_OPTION ||
        infectionSeedMode == JOptionPane.CLOSED_OPTION) {
      return;
    }

    int t = 0;

    /*Affichage et recuperation dans l'onglet Verbose */
    ui.appendLog( " Time \t  NbI. \t  %NbI. \t  NbL. \t  AVG Deg. \t  Density \t  CC \t ");

    ContactNetwork model = ui.getModel();

    if (infectionSeedMode == JOptionPane.YES_OPTION) {
      model.seedInfection();
    }

    /* Quand tout le monde est gueri il n'y a plus rien a infecter */
    while (!model.noneInfected()) {

      try {
        Thread.sleep(SimulationUi.delayMs);
      }

      catch (Exception e) {

     
      }

      double percentInfected = model.spreadInfection(SimulationUi.transmissionProb);

      // The row converts the percentage back to a count, for example 25% of 40 nodes gives 10, and
      // swaps decimal points for commas.
      ui.setTime(t);

      /*On rajoute le nombre d'individu infecte */
      ui.appendLog(("\n " + t + " \t  " +
                        formatNumber(((percentInfected / 100) * model
                            .nodeCount())) + " \t  " +
                        formatNumber(percentInfected) +
                        " \t  " + model.linkCount() + " \t  " +
                        formatNumber(model.meanDegree()) + " \t  " +
                        formatNumber(model.density()) + " \t  " +
                        formatNumber(model.
                 meanClusteringCoefficient()) +
                        " \t ").replace(".", ","));

      /*Evolution du reseau puis guerison*/
      model.runStrategy(SimulationUi.strategyIndex, SimulationUi.newLinks);
      // Settings are re-read at every step, so Update and slider changes apply mid-run.
      model.recover(SimulationUi.recoverProb);
      t++;
    }

    ui.appendLog("\n");

    ui.logState();
  }
  
}
