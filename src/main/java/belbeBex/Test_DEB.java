/*
 * Tracks how a 2000-vertex network grows under strategy 5 with 70 new links per step. At steps 0,
 * 200, …, 2000 it records density, minimum, mean and maximum degree, mean clustering coefficient,
 * link count and the first 50 entries of the degree distribution. Each recovery probability gets
 * simulInit independent runs whose snapshots are summed and then printed as averages. Each run
 * uses a fresh SimulationUi whose model is initialised by initNodes.
 */
package belbeBex;

import java.util.ArrayList;

import programme.SimulationUi;

public class Test_DEB {
	public static void main(String[] args) {
		int interval = 200; 
		int[] Loop = {0,1*interval, 2*interval, 3*interval, 4*interval, 5*interval, 6*interval, 7*interval, 8*interval, 9*interval, 10*interval } ;
		// One row per snapshot step. The 50 columns cap how much of the degree distribution is
		// kept, and any longer distribution is cut off.
		double[][] stockLinks = new double[Loop.length][50];
		double[] stockLinkCount = new double[Loop.length];
		double[] stockDensity = new double[Loop.length];
		double[] stockMinDegree = new double[Loop.length];
		double[] stockMeanDegree = new double[Loop.length];
		double[] stockMaxDegree = new double[Loop.length];
		double[] stockClusterCoeff = new double[Loop.length];
		int simulInit = 2; // Nombre de simulations par probabilité
		
		double[] recover = {0.001, 0.02, 0.05};
		
		SimulationUi.strategyIndex = 5;
		SimulationUi.newLinks = 70; // Number of new links
		int nLoop = Loop.length;
		
		int timeInit = 0;
		int timeFin = Loop[nLoop-1];
		
		
		for (int k=0; k<(recover.length);k++){
			SimulationUi.recoverProb=recover[k];
			
			//Clear Array
			for(int row=0; row<stockLinks.length; row++){
				stockLinkCount[row] = 0;
				stockDensity[row] = 0;
				stockMinDegree[row] = 0;
				stockMeanDegree[row] = 0;
				stockMaxDegree[row] = 0;
				stockClusterCoeff[row] = 0;
				for(int col=0; col<stockLinks[row].length; col++){
					stockLinks[row][col] = 0;
				}	
			}
			
			for (int j=0; j<simulInit; j++)
			{
				SimulationUi simulation = new SimulationUi();
				
				simulation.getModel().initNodes(2000);		
				int count = 0;
				
				// The snapshot is taken before the strategy runs at that step, so Loop[0] = 0
				// records the untouched network. After the l = 2000 snapshot, count reaches 11 and
				// the loop ends before Loop[count] is read again.
				for (int l=timeInit; l<=timeFin; ++l)
				{
					//Fill array to extract the average
					if (l==Loop[count]){
						stockLinkCount[count] += simulation.getModel().linkCount();
						stockDensity[count] += simulation.getModel().density();
						stockMinDegree[count] += simulation.getModel().minDegree();
						stockMeanDegree[count] += simulation.getModel().meanDegree();
						stockMaxDegree[count] += simulation.getModel().maxDegree();
						stockClusterCoeff[count] += simulation.getModel().meanClusteringCoefficient(); 
						
						ArrayList stockl = simulation.getModel().degreeDistribution();
						
						for (int c = 0 ; c<stockl.size() && c<stockLinks[count].length; c++)
						{
							// The cast unboxes each list element, so degreeDistribution must hold
							// Double values.
							stockLinks[count][c] = stockLinks[count][c] + (double) stockl.get(c);
						}
						count++;
						
					}
					// Run Strategy
					simulation.getModel().runStrategy(SimulationUi.strategyIndex, SimulationUi.newLinks);
				}
				
			}
			
													
					
			for (int rowp=0; rowp<stockLinks.length;rowp++){
				// Averages over the simulInit runs.
				System.out.print((String.valueOf(stockDensity[rowp]/simulInit)+"\t").replace(".", ","));
				System.out.print((String.valueOf(stockMinDegree[rowp]/simulInit)+"\t").replace(".", ","));
				System.out.print((String.valueOf(stockMeanDegree[rowp]/simulInit)+"\t").replace(".", ","));
				System.out.print((String.valueOf(stockMaxDegree[rowp]/simulInit)+"\t").replace(".", ","));
				System.out.print((String.valueOf(stockClusterCoeff[rowp]/simulInit)+"\t").replace(".", ","));
				for(int colp=0; colp<stockLinks[rowp].length; colp++){
					System.out.print((String.valueOf(stockLinks[rowp][colp]/simulInit)+"\t").replace(".", ","));
	
					
				}	
				System.out.println("");
			}
			
			System.out.println("\n");
		}
	}
}
