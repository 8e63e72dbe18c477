/*
 * Converts the first line of ressource/reseau.txt into ressource/TOTO.dl by a chain of text
 * substitutions.
 */
package belsaZo;

import java.io.BufferedReader;
import java.io.PrintWriter;

import app.io.TextFile;

public class Test {

	public static void main(String[] args) {
		String pathFichierDl = "ressource/TOTO.dl";
		String pathFichierReseau = "ressource/reseau.txt";
		
		try {
				  TextFile text = new TextFile(pathFichierReseau, 'r');
				  BufferedReader buffer = text.getReader();
				  String line = buffer.readLine();
				  text.close();

				  // The two variables alternate so the final text ends up in line2. For (turtle
				  // 1)*(turtle 2)$ the steps give (turtle 1)\t(turtle 2)\n, then 1\t2\n. An empty
				  // file makes readLine return null, and the resulting exception is caught and
				  // printed.
				  String line2 = line.replace("$", "\n");
				  line = line2.replace(" \"", "");
				  line2 = line.replace(" \"", "");
				  line = line2.replace("*", "\t");
				  line2 = line.replace("(turtle ", "");
				  line = line2.replace(")", "");
				  line2 = line.replace("\"", "");
				
				  TextFile text2 = new TextFile(pathFichierDl, 'w');  
				  PrintWriter printer = text2.getWriter();
				  printer.print(line2);
				  text2.close();

				} catch (Exception e) {
					System.out.println("Erreur: "+e);
				}
	}

}
