/*
 * Prefixes capitalised query words with a category name when they appear in one of four dictionary
 * files. The constructor reads each file line by line into one map from entry to file position;
 * preProcess splits a query into word tokens, lowercases six question words, looks up capitalised
 * tokens in lowercase and rejoins the tokens with single spaces, ending with a question mark.
 */
package ca.syvazo.csd.nlp;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QueryPreProcessor {
    
    /**
     * Values match the order in which the constructor adds the file names, and preProcess switches
     * on them.
     */
    final int DRUG = 0, DISEASE = 1, GENE = 2, SYMPTOM= 3;
    String drugDic, diseaseDic, geneDic, symptomDic;
    HashMap<String, Integer> hashMap;
    
    public QueryPreProcessor(String drugDic, String diseaseDic, String geneDic,String symptomDic) throws Exception {
        this.drugDic = drugDic;
        this.diseaseDic = diseaseDic;
        this.geneDic = geneDic;
        this.symptomDic=symptomDic;
        hashMap = new HashMap<String, Integer>();
        ArrayList<String> fileNames = new ArrayList<String>();
        fileNames.add(drugDic);
        fileNames.add(diseaseDic);
        fileNames.add(geneDic);
        fileNames.add(symptomDic);
        // Later files overwrite earlier ones, so an entry listed as both drug and symptom maps to
        // SYMPTOM.
        for (int i = 0; i < fileNames.size(); i++) {
            try {
                BufferedReader in = new BufferedReader(new FileReader(fileNames.get(i)));

                String line = null;
                while ((line = in.readLine()) != null) {
                    // Lines are stored exactly as read while lookups use lowercased tokens, so
                    // only all-lowercase entries made solely of letters, digits and underscores
                    // can ever match.
                    hashMap.put(line, i);
                }

                in.close();
            } catch (IOException ex) {
                // Entries from files read earlier are already in the map, but the constructor does
                // not complete.
                throw new Exception("Could not read from file " + fileNames.get(i) + ". " + ex.getMessage());
            }
        }
    }
    
    public String preProcess(String query) throws Exception {
        // Punctuation and spaces are dropped; with malaria in the disease file, Which drugs treat
        // Malaria? becomes which drugs treat Disease_Malaria ?.
        Pattern pat = Pattern.compile("[a-zA-Z0-9_]+");
        Matcher mat = pat.matcher(query);
        String newQuery = "";
        while (mat.find()) {
            String tmp = mat.group();
            
            if (tmp.equals("Which") || tmp.equals("What") || tmp.equals("Do") || tmp.equals("Does") || tmp.equals("Is") || tmp.equals("Are")) {
                tmp = tmp.toLowerCase();
            }

            // Each match has at least one character, so charAt(0) is always valid; tokens starting
            // with a digit or underscore skip the lookup.
            char ch = tmp.charAt(0);
            if (Character.isUpperCase(ch)) {
                String tmp2 = tmp.toLowerCase();
                if (hashMap.get(tmp2) != null) {
                    int t = hashMap.get(tmp2);
                    switch (t) {
                        case DRUG:
                            tmp = "Drug_" + tmp;
                            break;
                        case DISEASE:
                            tmp = "Disease_" + tmp;
                            break;
                        case GENE:
                            tmp = "Gene_" + tmp;
                            break;
                        case SYMPTOM:
                            tmp = "Symptom_"+tmp;
                            break;
                    }
                }
            }
            newQuery += tmp + " ";
        }
        // Every token keeps a trailing space before the final question mark, and input with no
        // tokens returns just ?.
        newQuery += "?";
        return newQuery;
    }
}
