/*
 * Predicate pairing a referent with a question word, printed as query(ref,qWord); the list
 * constructor reads the first two entries and throws IndexOutOfBoundsException on fewer.
 */
package ca.syvazo.csd.nlp.pred;

import java.util.ArrayList;

public class Query extends Predicate{
    
    String ref;
    String qWord;
    
    public Query(String ref, String qWord) {
        this.ref = ref;
        this.qWord = qWord;
    }
    
    public Query(ArrayList<String> l) {
        this.ref = l.get(0);
        this.qWord = l.get(1);
    }

    @Override
    public String getRef() {
        return ref;
    }

    public String getqWord() {
        return qWord;
    }

    @Override
    public String toString(){
            return "query(" + ref + "," + qWord + ')';
    }
    
    public String getType(){
        return "QRY";
    }
    
    
}
