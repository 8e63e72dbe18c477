/*
 * Sweeps transmission probability against recovery probability, each over eleven values, with
 * strategy 5 and 450 new links per step. Each cell is the mean over 5 runs, and each run builds a
 * 2000-vertex network, applies the strategy 100 times and calls runSimulation. It then records the
 * array's maximum, the index of that maximum and the array total. The three 11x11 tables are
 * printed with transmission probability down the rows and recovery probability across the columns.
 */
package belbeBex;

import app.graph.ContactNetwork;
import app.graph.Vertex;
import programme.SimulationUi;

public class ProgFromScratch3 {
		public static void main(String[] args) {
			double[] infect = {0, 0.1, 0.2, 0.3, 0.4, 0.5 , 0.6, 0.7, 0.8, 0.9, 1};
			double[] recover = {0, 0.005, 0.001, 0.015,0.02, 0.0225, 0.03, 0.035, 0.04, 0.045, 0.05};
			// recoverProb = proba guitiser
			
			SimulationUi simulation = new SimulationUi();
			// 11x11 to match infect by recover. Row i holds infect[i] and column j holds
			// recover[j].
			double[][] listMax = new double[11][11];
			double[][] listPos = new double[11][11];
			double[][] listSumInfestedSummits = new double[11][11];
			
			SimulationUi.strategyIndex = 5;
			SimulationUi.newLinks = 450;
			for (int i = 0; i<(infect.length); i++){
				
				// Set before the recovery loop, so every column in row i shares this transmission
				// probability.
				SimulationUi.transmissionProb = infect[i];
				for (int j=0; j<(recover.length);j++)
				{
					SimulationUi.recoverProb=recover[j];
					for(int m=0; m<(5); m++){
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
					// Divides by 5, matching the m loop's repeat count.
					listMax[i][j] /= 5;
					listPos[i][j] /= 5;
					listSumInfestedSummits[i][j] /= 5;
				}
			};
			
			//Print liste max
			for(int a=0; a<(listMax.length);a++){
				for (int b=0; b<(listMax[a].length);b++){
					// Output is tab-separated, with commas as the decimal mark.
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
