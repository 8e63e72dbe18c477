/*
 * Loads the call network with 1.0 as the second argument, then sets 10 patient zeros, seedingMode
 * 3, and transmission and recovery of 0.2. It resets and simulates the network 50 times, sums the
 * curves element by element, and prints their mean on one line. If loading fails, nothing is
 * printed.
 */
package solroRix;

import app.graph.ContactNetwork;

import programme.SimulationUi;

/*
 * Objective is to export average diffusion curve on the original call network
 */
public class Diffusion {
	public static void main(String[] args) {

		SimulationUi.strategyIndex=0;
		SimulationUi.newLinks=0;
		String f = "../OrangeDataAnalysis/ressource/callNetwork_1-1_06_2009.txt";
		SimulationUi model = new SimulationUi();

		// Sized by maxTime, so each run's curve must fit within it.
		double[] meanx = new double[SimulationUi.maxTime];

		SimulationUi.transmissionProb=0.2;
		SimulationUi.recoverProb=0.2;
		SimulationUi.patientZeroCount = 10;
		SimulationUi.seedingMode = 3;
		if (model.loadNetwork(f,1.0)) {
			ContactNetwork network = model.getModel();			
			for(int i=0 ; i<50 ; i++){
				network.resetStates();
				double[] res = model.runSimulation();
				for(int k = 0 ; k<res.length ; k++) {
					meanx[k]+=res[k];
				}
			}
			for(int i=0 ; i<meanx.length ; i++) {
				meanx[i]/=50;
				System.out.print((meanx[i]+"\t").replace(".", ","));
			}
		}
	}
}
