/*
 * For each of three moveRatio values, grows a 1000-node random network through 1000 single-link
 * applications of strategy 8. After each step it records the network's mean clustering
 * coefficient, then prints the 1000 values as one row per mu.
 */
package solnoTia;

import app.graph.ContactNetwork;

import programme.SimulationUi;

public class feature_qVSmu {
	public static void main(String[] args){

		double[] mu_= {0.1,0.5,1d};

		SimulationUi.strategyIndex=8;
		SimulationUi.positionRange=1000;
		SimulationUi.distanceScale=0.002;
		SimulationUi.newLinks=1;
		SimulationUi.distanceExponent=0.5;
		
		for(int i=0 ; i<mu_.length ; i++) {
			SimulationUi.moveRatio = mu_[i];//valeur de mu
			// One slot per strategy step, fresh for each mu. Since j runs only once, each slot
			// holds one measurement rather than a sum.
			double[] moy = new double[1000];
			for(int j=0 ; j<=0 ; j++) {
				ContactNetwork network = ContactNetwork.generateRandom(1000, SimulationUi.positionRange, SimulationUi.distanceExponent, SimulationUi.distanceScale);
				
				for(int iii=0;iii<1000;iii++) {
					network.runStrategy(SimulationUi.strategyIndex, SimulationUi.newLinks);
					moy[iii] += network.meanClusteringCoefficient();
				}
			}
			for(int ii=0 ; ii<moy.length ; ii++) {
				System.out.print((moy[ii]+"\t").replace(".", ","));
			}
			System.out.println("");
		}
	}
}
