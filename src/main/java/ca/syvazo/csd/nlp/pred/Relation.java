/*
 * Predicate relating two referents, printed as relation(ref1,of,ref2) whatever the negated flag
 * holds; the flag starts false and changes only through setNegated.
 */
package ca.syvazo.csd.nlp.pred;

import java.util.ArrayList;

public class Relation extends Predicate{
    
    String ref1;
    String ref2;
    boolean negated;

    public Relation(String ref1, String ref2) {
        this.ref1 = ref1;
        this.ref2 = ref2;
        this.negated = false;
    }

    public boolean isNegated() {
        return negated;
    }

    public void setNegated(boolean negated) {
        this.negated = negated;
    }
    
    /**
     * Reads entries 0 and 2, leaving index 1 unread, so the list needs at least three entries;
     * negated keeps the Java default of false.
     */
    public Relation(ArrayList<String> l) {
        this.ref1 = l.get(0);
        this.ref2 = l.get(2);
    }

    @Override
    public String getRef() {
        return ref1;
    }

    public String getRef1() {
        return ref1;
    }


    public String getRef2() {
        return ref2;
    }
    
    @Override
    public String toString(){
        return "relation(" + ref1 + ",of," + ref2 + ")";
    }
    
    public String getType(){
        return "REL";
    }
    
}
