package programme;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JFrame;

/**
 * Entry point that builds the main window from the SimulationUi pieces and loads the first dataset
 * before showing it.
 */
public class FenetreSimulation {

 
	public static void main(String[]args){
		
		//fenetre
		JFrame fenetre =new JFrame();
		fenetre.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		fenetre.setTitle("DynSpread V.2.0 - Tool for study Dynamics of Spreadings");
		fenetre.setSize(1000, 740); 
		fenetre.setLocationRelativeTo(null);
		
		//Conteneur pour ajouter des objets
		Container pane=fenetre.getContentPane();
		//panel simulation
		SimulationUi simulation= new SimulationUi();
		
		//menu
		fenetre.setJMenuBar(SimulationUi.createMenuBar());
		
		//ajout des composants a la fenetre
		pane.add(SimulationUi.createToolBar(),BorderLayout.NORTH);
		pane.add(simulation.createLeftPanel(),BorderLayout.WEST);
		pane.add(SimulationUi.createFooter(),BorderLayout.SOUTH);
		// The tabbed pane must exist before loadNetwork, so the verbose area is there to receive
		// the listing of the loaded network.
		pane.add(simulation.createTabbedPane(),BorderLayout.CENTER);
		//charger le reseau dans l'interface
		simulation.loadNetwork(SimulationUi.datasetPaths[0],0.0);
		//afficher
		fenetre.setVisible(true);
	   
	}
	
	
	
}
