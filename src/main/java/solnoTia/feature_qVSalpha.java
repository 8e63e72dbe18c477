/*
 * For each of three alpha values, generates a 1000-node random network with positionRange 100 and
 * applies strategy 8 with one new link 1000 times. It then prints the first 20 entries of the
 * network's degree distribution on one row, padded with zeros when fewer than 20 exist.
 */
package solnoTia;

import app.graph.ContactNetwork;

import java.util.ArrayList;

import programme.SimulationUi;

public class feature_qVSalpha {
	public static void main(String[] args){

		double[] u_= {0.42,0.5,0.6};

		ArrayList resultats;

		SimulationUi.strategyIndex=8;
		SimulationUi.positionRange=100;
		SimulationUi.distanceScale=0.002;
		SimulationUi.newLinks=1;
		SimulationUi.moveRatio=0.5;


		for(int i=0 ; i<u_.length ; i++) {
			SimulationUi.distanceExponent = u_[i];//valeur de alpha
			// This loop runs only once, for j = 0.
			for(int j=0 ; j<=0 ; j++) {

				ContactNetwork network = ContactNetwork.generateRandom(1000, SimulationUi.positionRange, SimulationUi.distanceExponent, SimulationUi.distanceScale);
				

				for(int iii=0;iii<1000;iii++)
					network.runStrategy(SimulationUi.strategyIndex, SimulationUi.newLinks);

				resultats= network.degreeDistribution();
				//Affichage de 20 valeurs
				int iii=0;
				while(iii<resultats.size() && iii<20) {
					System.out.print((resultats.get(iii)+"\t").replace('.', ','));
					iii++;
				}
				// Padding keeps every row at 20 columns: a distribution of 12 entries gets 8
				// zeros.
				while(iii<20) {
					System.out.print("0"+"\t");
					iii++;
				}
				System.out.println("");
			}
		}
	}
}
