/*
 * Sweeps ten alpha values against ten moveRatio (mu) values with strategy 8, positionRange 1000
 * and newLinks 50. Each of the 50 runs per cell generates its own 1000-node network, so no state
 * reset is needed between runs. Each curve is reduced to its peak, its first peak index and its
 * total, and these are averaged per cell. A progress line follows each cell, and three 10 by 10
 * tables are printed at the end.
 */
package solnoTia;

import app.graph.ContactNetwork;

import programme.SimulationUi;

public class alphaVSmu {
	public static void main(String[] args){

		double[] u_= {0.42,0.44,0.46,0.48,0.5,0.52,0.54,0.56,0.58,0.6};
		double[] mu_= {0.1,0.2,0.3,0.4,0.5,0.6,0.7,0.8,0.9,1d};

		double[][] maxS = new double[10][10];	//moyenne des maximums
		double[][] maxT = new double[10][10];	//moyenne du argmax
		double[][] meanS = new double[10][10];	//moyenne du sum
		SimulationUi model = new SimulationUi();
		
		SimulationUi.strategyIndex=8;
		SimulationUi.transmissionProb=0.3;
		SimulationUi.recoverProb=0.1;
		SimulationUi.distanceScale = 0.002;
		SimulationUi.positionRange=1000;
		SimulationUi.newLinks=50;
		
		for(int i=0 ; i<u_.length ; i++) {
			SimulationUi.distanceExponent = u_[i];//valeur de alpha
			for(int j=0 ; j<mu_.length ; j++) {
				SimulationUi.moveRatio=mu_[j];	//valeur de mu
				
				for(int iii=0;iii<50;iii++) {
					// The network is passed straight to setModel, so runs share nothing but the
					// static settings.
					model.setModel(ContactNetwork.generateRandom(1000, SimulationUi.positionRange, SimulationUi.distanceExponent, SimulationUi.distanceScale));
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
				maxS[i][j]/=50;
				maxT[i][j]/=50;
				meanS[i][j]/=50;
				// Prints the number of cells finished before this one as a percentage: for i=2 and
				// j=5, (25/100)*100 gives 25.0%.
				System.out.println((((10*i+j)/100d)*100)+"%");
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
