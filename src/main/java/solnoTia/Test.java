/*
 * Averages 100 simulation curves, each run on a freshly generated 1000-node random network with
 * strategy 8 and fixed transmission, recovery and distance settings. It then prints the mean curve
 * on one tab-separated line with decimal commas.
 */
package solnoTia;

import app.graph.ContactNetwork;

import programme.SimulationUi;

public class Test {
	public static void main(String[] args){

		SimulationUi.strategyIndex=8;
		// Sized by maxTime, so each result curve must be no longer than maxTime or the
		// accumulation overruns the array.
		double[] meanx = new double[SimulationUi.maxTime];

		SimulationUi.distanceScale=0.002;
		SimulationUi.transmissionProb=0.3;
		SimulationUi.recoverProb=0.1;
		SimulationUi.distanceExponent=0.6;
		SimulationUi.newLinks=0;
		for(int i=0 ; i<100 ; i++){
			ContactNetwork network = ContactNetwork.generateRandom(1000, 500, SimulationUi.distanceExponent, SimulationUi.distanceScale);
			SimulationUi model = new SimulationUi();
			model.setModel(network);
			double[] res = model.runSimulation();
			for(int k = 0 ; k<res.length ; k++) {
				meanx[k]+=res[k];
			}
		}
		for(int i=0 ; i<meanx.length ; i++) {
			meanx[i] = meanx[i]/100;
			System.out.print((meanx[i]+"\t").replace(".", ","));
		}
	}
}
