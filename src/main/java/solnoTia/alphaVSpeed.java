/*
 * Crosses ten alpha values from 0.5 to 0.59 with ten newLinks values from 0 to 90, with strategy
 * 8, transmission 0.3, recovery 0.1 and distanceScale 0.002. Each cell builds one 1000-node random
 * network with the current alpha, then resets and simulates it 10 times. Each curve is reduced to
 * its peak, first peak index and total. These are averaged per cell and printed as three 10 by 10
 * tables with decimal commas.
 */
package solnoTia;

import app.graph.ContactNetwork;

import programme.SimulationUi;

public class alphaVSpeed {
	public static void main(String[] args){

		double[] u_= {0.5,0.51,0.52,0.53,0.54,0.55,0.56,0.57,0.58,0.59};
		int[] v_= {0,10,20,30,40,50,60,70,80,90};
		int[] h_= {200,600,1000};
		
		// Both dimensions are 10 to match the lengths of u_ and v_, and the print loops below
		// repeat that 10.
		double[][] maxS = new double[10][10];	//moyenne des maximums
		double[][] maxT = new double[10][10];	//moyenne du argmax
		double[][] meanS = new double[10][10];	//moyenne de la somme totale
		SimulationUi model = new SimulationUi();
		
		SimulationUi.strategyIndex=8;
		SimulationUi.transmissionProb=0.3;
		SimulationUi.recoverProb=0.1;
		SimulationUi.distanceScale=0.002;
		// positionRange is fixed at h_[2], that is 1000.
		SimulationUi.positionRange=h_[2];

		for(int i=0 ; i<u_.length ; i++) {
			SimulationUi.distanceExponent = u_[i];//valeur de alpha
			for(int j=0 ; j<v_.length ; j++) {
				SimulationUi.newLinks=v_[j];	//valeur de s
				ContactNetwork network = ContactNetwork.generateRandom(1000, SimulationUi.positionRange, SimulationUi.distanceExponent, SimulationUi.distanceScale);
				model.setModel(network);
				
				for(int iii=0;iii<10;iii++) {
					// The cell's single network is reused for all 10 runs, so its states are reset
					// first.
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
				// Divides by 10, the number of runs per cell, to get the means.
				maxS[i][j]/=10;
				maxT[i][j]/=10;
				meanS[i][j]/=10;
			}
		}
		
		for(int i=0;i<10;i++) {
			for(int j=0;j<10;j++) {
				System.out.print((maxS[i][j]+"\t").replace(".", ","));
			}
			System.out.println("");
		}
		System.out.println("\n");
		for(int i=0;i<10;i++) {
			for(int j=0;j<10;j++) {
				System.out.print((maxT[i][j]+"\t").replace(".", ","));
			}
			System.out.println("");
		}
		System.out.println("\n");
		for(int i=0;i<10;i++) {
			for(int j=0;j<10;j++) {
				System.out.print((meanS[i][j]+"\t").replace(".", ","));
			}
			System.out.println("");
		}
	}
}
