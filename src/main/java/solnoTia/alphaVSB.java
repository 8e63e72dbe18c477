/*
 * Sweeps the distance exponent alpha over 11 values from 1 to 2 against four newLinks values, with
 * strategy 8 and distanceScale 1. Each pair gets one 250-node random network built with the
 * current alpha. That network is reset and simulated 30 times, and each curve is reduced to its
 * peak, the first index of that peak and its total. The averages form three 11 by 4 tables, which
 * are printed with decimal commas.
 */
package solnoTia;

import app.graph.ContactNetwork;

import programme.SimulationUi;

public class alphaVSB {
	public static void main(String[] args){

		double[] u_= {1,1.1,1.2,1.3,1.4,1.5,1.6,1.7,1.8,1.9,2};
		int[] s_= {50,100,150,200};


		SimulationUi model = new SimulationUi();

		// The second dimension, 4, matches s_.length, so s_ cannot grow without resizing these.
		double[][] maxS = new double[u_.length][4];	//moyenne des maximums
		double[][] maxT = new double[u_.length][4];	//moyenne du argmax
		double[][] meanS = new double[u_.length][4];	//moyenne de la somme totale
		
		SimulationUi.strategyIndex=8;
		SimulationUi.distanceScale = 1d;
		
		for(int i=0 ; i<u_.length ; i++) {
			SimulationUi.distanceExponent = u_[i];//valeur de alpha
			for(int j=0 ; j<s_.length ; j++) {
				SimulationUi.newLinks=s_[j];	//valeur de S
				ContactNetwork network = ContactNetwork.generateRandom(250, 1000, SimulationUi.distanceExponent, SimulationUi.distanceScale);
				model.setModel(network);
				
				for(int iii=0;iii<30;iii++) {
					// One network serves all 30 runs of a cell, so its states are reset before
					// each run.
					network.resetStates();
					double[] res2 = model.runSimulation();
					
//					Calcul des resume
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
				// Divides by the run count, 30, to turn the sums into means.
				maxS[i][j]/=30;
				maxT[i][j]/=30;
				meanS[i][j]/=30;
			}
		}
		
		for(int i=0;i<maxS.length;i++) {
			for(int j=0;j<maxS[i].length;j++) {
				System.out.print((maxS[i][j]+"\t").replace(".", ","));
			}
			System.out.println("");
		}
		System.out.println("\n");
		for(int i=0;i<maxS.length;i++) {
			for(int j=0;j<maxS[i].length;j++) {
				System.out.print((maxT[i][j]+"\t").replace(".", ","));
			}
			System.out.println("");
		}
		System.out.println("\n");
		for(int i=0;i<maxS.length;i++) {
			for(int j=0;j<maxS[i].length;j++) {
				System.out.print((meanS[i][j]+"\t").replace(".", ","));
			}
			System.out.println("");
		}
	}
}
