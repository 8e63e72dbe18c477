/*
 * Loads the file with -1.0 as the second argument. On success it writes the edge list to the same
 * path with .dl appended, and otherwise prints a read-error message.
 */
package solroRix;

import app.graph.ContactNetwork;

import programme.SimulationUi;

/*
 * Exports the loaded call network as an edge list
 */
public class TestOrange {
	public static void main(String[] args) {

		String f = "../OrangeDataAnalysis/ressource/callNetwork_1-1_06_2009.txt";
		SimulationUi model = new SimulationUi();

		if (model.loadNetwork(f,-1.0)) {
			ContactNetwork g = model.getModel();
			g.saveEdgeList(f+".dl");			
		}
		else {
			System.out.println("Erreur de lecture !");
		}
	}
}
