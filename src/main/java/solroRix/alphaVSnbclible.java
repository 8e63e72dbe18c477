/*
 * Loads the call network once, then sweeps ten patientZeroCount values against ten
 * transmissionProb values with strategy 0, no new links, recovery 0.2 and seedingMode 2. Each cell
 * resets and simulates the same network 50 times, passes every curve through getResume, and
 * averages the peak, first peak index and total. A progress line is printed per cell, and the
 * three tables appear only if loading succeeded.
 */
package solroRix;

import app.graph.ContactNetwork;

import programme.SimulationUi;

public class alphaVSnbclible {
	/**
	 * Returns {peak, index of first peak, total}; strict > keeps the earliest index on ties, and
	 * the array must be non-empty. For example, {1,4,4,2} gives {4,1,11}.
	 */
	private static double[] getResume(double[] res2) {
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
		return res3;
	}
	public static void main(String[] args) {

		SimulationUi.strategyIndex=0;
		SimulationUi.newLinks=0;
		String f = "../OrangeDataAnalysis/ressource/callNetwork_1-1_06_2009.txt";
		SimulationUi model = new SimulationUi();
		
		int[] ak_ = {2,4,6,8,10,12,14,16,18,20};
		double[] bu_ = {0.03,0.06,0.09,0.12,0.15,0.18,0.21,0.24,0.27,0.3};

		double[][] maxS = new double[10][10];	//moyenne des maximums
		double[][] maxT = new double[10][10];	//moyenne du argmax
		double[][] meanS = new double[10][10];	//moyenne de la somme totale
		
		SimulationUi.recoverProb=0.2;
		SimulationUi.seedingMode = 2;
		if (model.loadNetwork(f,1.0)) {
			ContactNetwork network = model.getModel();			
			for(int i=0 ; i<ak_.length ; i++) {
				// Rows follow patientZeroCount from ak_ and columns follow transmissionProb from bu_.
				// Both arrays must stay at 10 entries.
				SimulationUi.patientZeroCount = ak_[i];
				for(int j=0 ; j<bu_.length ; j++) {
					SimulationUi.transmissionProb=bu_[j];
					// Prints the number of cells started divided by 100, with no scaling: i=0 and
					// j=0 give 0.01%.
					System.out.println(((10*i+(j+1))/100d)+"%");
					for(int a=0;a<50;a++) {
						// The single loaded network is shared by all 5000 runs, so it is reset
						// before each one.
						network.resetStates();
						double[] res2 = model.runSimulation();
						double[] res3 = getResume(res2);
						maxS[i][j]+=res3[0];
						maxT[i][j]+=res3[1];
						meanS[i][j]+=res3[2];
					}
					// Divides by the 50 runs to turn the sums into means.
					maxS[i][j]/=50;
					maxT[i][j]/=50;
					meanS[i][j]/=50;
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
		else
			System.out.println("Erreur lecture du fichier !");
	}


}
