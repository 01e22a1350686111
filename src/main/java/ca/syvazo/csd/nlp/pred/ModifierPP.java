/*
 * Predicate linking two referents through a preposition, printed as modifier_pp(ref1,prep,ref2);
 * getRef and getRef1 both report the first referent.
 */
package ca.syvazo.csd.nlp.pred;

import java.util.ArrayList;

public class ModifierPP extends Predicate{
    
    String ref1;
    String prep;
    String ref2;

    public ModifierPP(String ref1, String prep, String ref2) {
        this.ref1 = ref1;
        this.prep = prep;
        this.ref2 = ref2;
    }
    
    /**
     * Reads positions 0, 1 and 2 as first referent, preposition and second referent; fewer than
     * three entries throws IndexOutOfBoundsException and later entries are ignored.
     */
    public ModifierPP(ArrayList<String> l) {
        this.ref1 = l.get(0);
        this.prep = l.get(1);
        this.ref2 = l.get(2);
    }

    @Override
    public String getRef() {
        return ref1;
    }

    public String getPrep() {
        return prep;
    }

    public String getRef1() {
        return ref1;
    }

    public String getRef2() {
        return ref2;
    }
    
    @Override
    public String toString(){
        return "modifier_pp("+ref1+","+prep+","+ref2+')';
    }
    
    public String getType(){
        return "MPP";
    }
    
    
    
}
