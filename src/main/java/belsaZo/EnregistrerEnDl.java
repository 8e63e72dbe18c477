/*
 * Loads a network from network.dat, writes its edge list to testTest.dl, and prints the model.
 */
package belsaZo;

import programme.SimulationUi;

public class EnregistrerEnDl {
	public static void main(String[] args) {
		SimulationUi simulation = new SimulationUi();
		simulation.loadNetwork("network.dat", -1);
		simulation.getModel().saveEdgeList("testTest.dl");
		System.out.println(simulation.getModel());
	}
}
