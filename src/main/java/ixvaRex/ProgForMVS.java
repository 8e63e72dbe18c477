/*
 * Sweeps a 10 by 10 grid of randomLinkProbability (q_) against secondNeighborLinkProbability (r_),
 * with strategy 6, 200 new links and linkRemovalProbability held at s_[1]. For each cell it builds
 * 20 networks of 1000 vertices from scratch, applies the strategy 40 times to each, runs one
 * simulation, and reduces the curve to its peak, the peak's index and the total. The 20-run
 * averages are printed as three tab-separated 10 by 10 tables, with dots turned into commas.
 */
package ixvaRex;

import app.graph.ContactNetwork;

import app.graph.Vertex;

import programme.SimulationUi;

public class ProgForMVS {
	public static void main(String[] args){
		SimulationUi model = new SimulationUi();
		double[] q_= {0.1,0.2,0.3,0.4,0.5,0.6,0.7,0.8,0.9,1d};
		double[] r_= {0.1,0.2,0.3,0.4,0.5,0.6,0.7,0.8,0.9,1d};
		double[] s_= {0.001,0.0105,0.02};

		// Both dimensions are 10 because q_ and r_ each have 10 entries, so a change to either
		// array's length must be matched here.
		double[][] maxS = new double[10][10];	//moyenne des maximums
		double[][] maxT = new double[10][10];	//moyenne du argmax
		double[][] meanS = new double[10][10];
		// These static settings are set once before the sweep and stay in force for every cell,
		// while the loops overwrite the two probabilities for each cell.
		SimulationUi.strategyIndex=6;
		SimulationUi.newLinks=200;
		SimulationUi.linkRemovalProbability = s_[1];
		
		for(int i=0 ; i<q_.length ; i++) {
			SimulationUi.randomLinkProbability = q_[i];
			for(int j=0 ; j<r_.length ; j++) {
				SimulationUi.secondNeighborLinkProbability=r_[j];
				for(int iii=0;iii<20;iii++) {
					// A new network is built for every run, so links added by the strategy in one
					// run never carry into the next.
					ContactNetwork network = new ContactNetwork();
					for(int ii=0;ii<1000;ii++) {
						Vertex v = new Vertex(ii);
						network.addNode(v);
					}
					// setModel has to come before the strategy loop, because the loop reaches the
					// network through getModel.
					model.setModel(network);
					for(int w=0 ; w<40 ; w++)
						model.getModel().runStrategy(SimulationUi.strategyIndex, SimulationUi.newLinks);
					double[] res2 = model.runSimulation();

					// The summary is the peak value, the index of its first occurrence (strict >
					// keeps the earliest on ties), and the total. res2 must be non-empty.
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
				// Dividing by the run count, 20, turns the sums into means: peaks summing to 600
				// average to 30.
				maxS[i][j]/=20;
				maxT[i][j]/=20;
				meanS[i][j]/=20;
			}
		}
		
		// maxS.length bounds the rows of all three tables, which is sound only while they share
		// one shape.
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
		System.out.println("\n");
	}
}
