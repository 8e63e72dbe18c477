/*
 * Runs the same max, index and sum experiment with strategyIndex fixed at 5, crossing three
 * newLinks values with eleven recovery probabilities. Each combination averages 40 runs. Each run
 * builds a new 2000-vertex network, applies the strategy 100 times and then calls runSimulation.
 * The three resulting tables are printed with one row per newLinks value and one column per
 * recovery probability.
 */
package belbeBex;

import app.graph.ContactNetwork;
import app.graph.Vertex;
import programme.SimulationUi;

public class ProgFromScratch2 {
		public static void main(String[] args) {
			int[] newLinks = {150, 300, 450};
			double[] recover = {0, 0.005, 0.001, 0.015,0.02, 0.0225, 0.03, 0.035, 0.04, 0.045, 0.05};
			// recoverProb = proba guitiser
			
			SimulationUi simulation = new SimulationUi();
			// Rows follow newLinks (3 values) and columns follow recover (11 values). The sizes
			// must match those arrays.
			double[][] listMax = new double[3][11];
			double[][] listPos = new double[3][11];
			double[][] listSumInfestedSummits = new double[3][11];
			
			SimulationUi.strategyIndex = 5;
			for (int i = 0; i<(newLinks.length); i++){
				
				SimulationUi.newLinks = newLinks[i];
				for (int j=0; j<(recover.length);j++)
				{
					SimulationUi.recoverProb=recover[j];
					for(int m=0; m<(40); m++){
						ContactNetwork model = new ContactNetwork();
						for (int node=0; node<2000; node++){
							model.addNode(new Vertex(node));
						}
						simulation.setModel(model);					
						for (int l=0; l<100; ++l){							
							simulation.getModel().runStrategy(SimulationUi.strategyIndex, SimulationUi.newLinks);
						}
						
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
						listMax[i][j] += list[0];
						listPos[i][j] += list[1];
						listSumInfestedSummits[i][j] += list[2];
					}
					// Divides by 40, matching the repeat count of the m loop.
					listMax[i][j] /= 40;
					listPos[i][j] /= 40;
					listSumInfestedSummits[i][j] /= 40;
				}
			};
			
			//Print liste max
			for(int a=0; a<(listMax.length);a++){
				for (int b=0; b<(listMax[a].length);b++){
					// Each row is printed tab-separated, with decimal points turned into commas,
					// e.g. 0.25 becomes 0,25.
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
