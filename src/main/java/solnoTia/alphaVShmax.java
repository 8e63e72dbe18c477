/*
 * Crosses three alpha values with three positionRange values (h_max), with strategy 8,
 * transmission 0.3, recovery 0.1 and distanceScale 0.002. Each cell gets its own 1000-node random
 * network, which is reset and simulated 50 times. Each curve's peak, first peak index and total
 * are averaged and printed as three 3 by 3 tables with decimal commas.
 */
package solnoTia;

import app.graph.ContactNetwork;

import programme.SimulationUi;

public class alphaVShmax {
	public static void main(String[] args){
				
		double[] u_= {0.5,0.54,0.59};
		int[] s_= {0,50,100};
		int[] h_= {100,500,1000};

		double[][] maxS = new double[3][3];	//moyenne des maximums
		double[][] maxT = new double[3][3];	//moyenne du argmax
		double[][] meanS = new double[3][3];	//moyenne du sum
		SimulationUi model = new SimulationUi();
		
		SimulationUi.strategyIndex=8;
		SimulationUi.transmissionProb=0.3;
		SimulationUi.recoverProb=0.1;
		SimulationUi.distanceScale = 0.002;
		// Only s_[2] is read, so newLinks is 100 in every cell.
		SimulationUi.newLinks=s_[2];

		for(int i=0 ; i<u_.length ; i++) {
			SimulationUi.distanceExponent = u_[i];//valeur de alpha
			for(int j=0 ; j<h_.length ; j++) {
				SimulationUi.positionRange=h_[j];	//valeur de h_max
				// positionRange is passed to generateRandom, so a new network is built per (alpha, h_max)
				// cell and reused for its 50 runs.
				ContactNetwork network = ContactNetwork.generateRandom(1000, SimulationUi.positionRange, SimulationUi.distanceExponent, SimulationUi.distanceScale);
				model.setModel(network);

				for(int iii=0;iii<50;iii++) {
					// The cell's network is shared by its 50 runs, so states are reset before each
					// simulation.
					network.resetStates();
					double[] res2 = model.runSimulation();

					//resume
					double max=res2[0];
					double indMax=0;
					double sum=res2[0];
					for (int ii=1;ii<res2.length;ii++) {
						sum+=res2[ii];
						if (res2[ii]>max) {
							max = res2[ii];
							indMax=ii;
						}
					}
					double[] res3 = {max,indMax,sum};
					maxS[i][j]+=res3[0];
					maxT[i][j]+=res3[1];
					meanS[i][j]+=res3[2];
				}
				// Means over the 50 runs: peaks summing to 2500 give 50.
				maxS[i][j]/=50;
				maxT[i][j]/=50;
				meanS[i][j]/=50;
			}
		}
		
		// The bounds are the literal 3, which matches the lengths of u_ and h_.
		for(int i=0;i<3;i++) {
			for(int j=0;j<3;j++) {
				System.out.print((maxS[i][j]+"\t").replace(".", ","));
			}
			System.out.println("");
		}
		System.out.println("\n");
		for(int i=0;i<3;i++) {
			for(int j=0;j<3;j++) {
				System.out.print((maxT[i][j]+"\t").replace(".", ","));
			}
			System.out.println("");
		}
		System.out.println("\n");
		for(int i=0;i<3;i++) {
			for(int j=0;j<3;j++) {
				System.out.print((meanS[i][j]+"\t").replace(".", ","));
			}
			System.out.println("");
		}
	}
}
