/*
 * Console front end for the same query pipeline as the window: it reads standard input one line at
 * a time, preprocesses it, sends it to the APE interface, parses the reply into a DRS, translates
 * that into rules and prints the Clingo interface's result. Unlike the window, the dictionaries
 * load at startup, so a missing file ends main before any input is read.
 */
package ca.syvazo.csd.nlp;

import java.util.ArrayList;
import java.util.Scanner;

public class Main {

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) throws Exception {
        Parser p = new QParser();
        DRSTranslator tr = new DRSTranslator();
        APEInterface aPEInterface = new APEInterface();
        ClingoInterface clingoInterface = new ClingoInterface();
        QueryPreProcessor preProcessor = new QueryPreProcessor("drug.dic", "disease.dic", "gene.dic", "symptoms.dic");
        Scanner in = new Scanner(System.in);
        while (true) {
            // nextLine sits outside the try, so end of input ends main with its exception; errors
            // inside one query are caught and printed and the loop moves on.
            String line = in.nextLine();
            DRS drs = null;
            try {
                line = preProcessor.preProcess(line);
                System.out.println("After pre processing: " + line);
                String drsStr = aPEInterface.getDRS(line, "drs");
                drs = p.parse(drsStr);
                if (drs == null) {
                    System.out.println("APE failed to parse the given query.");
                    continue;
                }
                ArrayList<ArrayList<Atom>> ruleList = tr.translate(drs);
                System.out.println(ruleList);
                ArrayList<String> result = clingoInterface.getResult(ruleList);
                if (result.isEmpty()) {
                    System.out.println("No result found");
                } else {
                    System.out.println(result);
                }
            } catch (Exception ex) {
                System.out.println("Error occured: " + ex.getMessage());
            }
        }
    }
}
