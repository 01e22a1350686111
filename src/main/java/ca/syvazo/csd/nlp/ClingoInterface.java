package ca.syvazo.csd.nlp;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

/*
 * ClingoInterface receives arrayList of rules in clingo format and returns an arrayList of String representing the result.
 * Optionally, direct path to clingo.exe and path to database.lp must be passed to the constructor.
 */
public class ClingoInterface {

	String database;
	String clingoPath;

	public ClingoInterface() {
		database = "database.lp";
		clingoPath = "clingo.exe";
	}

	public ClingoInterface(String database, String clingoPath) {

		this.database = database;
		this.clingoPath = clingoPath;
	}

	/*
	 * Main method to invoke clingo. It gets the argument in form of array list
	 * of arraylist of atoms.
	 */
	public ArrayList<String> getResult(ArrayList<ArrayList<Atom>> ruleList)
			throws Exception {

		generateLogicProgram(ruleList);
		// Runs through cmd.exe and grep, so a shell with grep on the path is needed; only answer
		// lines starting with "wh" are kept.
		String clingoCommand = clingoPath + " -t " + database + " tmp.lp "
				+ " | grep \"^wh\" > output.txt";
		String[] command = { "cmd.exe", "/C", clingoCommand };
		ArrayList<String> result = new ArrayList<String>();

		try {
			// The process's own output and errors are discarded, so clingo's warnings cannot fill
			// an unread pipe; its answers are read only after it exits, from the shell's
			// redirect to output.txt.
			Process p = new ProcessBuilder(command).redirectErrorStream(true)
					.redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
			p.waitFor();
			BufferedReader reader = new BufferedReader(new FileReader(
					"output.txt"));
			String line = null;
			while ((line = reader.readLine()) != null) {
				// Keeps the text between the first '(' and first ')'; e.g. wh(yes) gives "yes". A
				// line without both throws StringIndexOutOfBoundsException.
				line = line.substring(line.indexOf('(') + 1, line.indexOf(')'));
				result.add(line);
			}
			reader.close();
		} catch (InterruptedException ex) {
			throw new Exception("Clingo was interrupted while waiting for it.");

		} catch (IOException ex) {
			throw new Exception("Error occured while reading from output.txt: "
					+ ex.getMessage());
		}
		return result;
	}

	/*
	 * Generates logic program tmp.lp from the array list
	 */
	private void generateLogicProgram(ArrayList<ArrayList<Atom>> ruleList)
			throws Exception {
		try (BufferedWriter writer = new BufferedWriter(new FileWriter("tmp.lp"))) {
			for (int i = 0; i < ruleList.size(); i++) {
				// The first atom of each rule is the head and is written with toString; the rest
				// go through postProcess.
				writer.write(ruleList.get(i).get(0).toString() + " :- ");
				for (int j = 1; j < ruleList.get(i).size(); j++) {
					if (j > 1)
						writer.write(", ");
					writer.write(ruleList.get(i).get(j).postProcess());
				}
				writer.write(".\n");
			}
		} catch (IOException ex) {
			// The IOException message is dropped here.
			throw new Exception("Could not write tmp.lp");
		}
	}
}
