/*
 * Runs a batch experiment for each recovery probability in recover and each newLinks value. For
 * each pair it builds 20 fresh 2000-vertex ContactNetworks and applies the strategy loop times,
 * where loop is the single loops entry. It then calls runSimulation and reduces the returned array
 * to its maximum, the first index of that maximum, and its total. These three values are averaged
 * over the 20 runs and printed as three tables per recovery probability. All parameters are passed
 * by writing static fields of SimulationUi, and one SimulationUi is reused by swapping its model.
 */
package belbeBex;

import app.graph.ContactNetwork;
import app.graph.Vertex;
import programme.SimulationUi;

public class ProgFromScratch {
		public static void main(String[] args) {
			int[] loops = {100};
			int[] newLinks = {0, 100, 200, 300, 400, 450};
			double[] recover = {0.001,0.02, 0.05};
			// recoverProb = proba guitiser
			
			SimulationUi simulation = new SimulationUi();
			for (int k=0; k<recover.length;k++)
			{
				SimulationUi.recoverProb=recover[k];
				// Table shapes are fixed: 1 row for the loops entry and 6 columns for the six
				// newLinks values.
				double[][] listMax = new double[1][6];
				double[][] listPos = new double[1][6];
				double[][] listSumInfestedSummits = new double[1][6];
				
				for (int j=0; j<(loops.length); j++){
					int loop = loops[j];
					for (int i = 0; i<(newLinks.length); i++){
						SimulationUi.newLinks = newLinks[i];
						for(int m=0; m<(20); m++){
							ContactNetwork model = new ContactNetwork();
							for (int node=0; node<2000; node++){
								model.addNode(new Vertex(node));
							}
							simulation.setModel(model);
							for (int l=0; l<loop; ++l){
								simulation.getModel().runStrategy(SimulationUi.strategyIndex, SimulationUi.newLinks);
							}
							// counterV needs at least one element, since counterV[0] seeds the
							// reduction.
							double[] counterV = simulation.runSimulation();
						
							// ***TEST MAX VALUE***
							double[] list = new double[]{counterV[0], 0, counterV[0]};
							for (int i1 = 1, lengthC = counterV.length; i1<lengthC; i1++){
								list[2] += counterV[i1];
								if(counterV[i1]>list[0]){
									list[0] = counterV[i1];
									list[1] = i1;
								}
							}
							listMax[j][i] += list[0];
							listPos[j][i] += list[1];
							listSumInfestedSummits[j][i] += list[2];
						}
						// Turns the 20-run sums into means.
						listMax[j][i] /= 20;
						listPos[j][i] /= 20;
						listSumInfestedSummits[j][i] /= 20;
					}
				};
				
				//Print liste max
				for(int a=0; a<(listMax.length);a++){
					for (int b=0; b<(listMax[a].length);b++){
						// Values are tab-separated with the decimal point swapped for a comma, so
						// 12.5 prints as 12,5.
						System.out.print((String.valueOf(listMax[a][b])+"\t").replace(".", ","));
					}
					System.out.println("");
				}
				System.out.println("\n");

				//Printliste pos
				for(int a=0; a<(listPos.length);a++){
					for (int b=0; b<(listPos[a].length);b++){
						System.out.print((String.valueOf(listPos[a][b])+"\t").replace(".", ","));
					}
					System.out.println("");
				}
				System.out.println("\n");
				
				//Print sumliste
				for(int a=0; a<(listSumInfestedSummits.length);a++){
					for (int b=0; b<(listSumInfestedSummits[a].length);b++){
						System.out.print((String.valueOf(listSumInfestedSummits[a][b])+"\t").replace(".", ","));
					
					}
					System.out.println("");
				}
				System.out.println("\n");
			}
				
			
			
		}
	}
