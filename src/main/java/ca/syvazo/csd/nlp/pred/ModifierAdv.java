/*
 * Predicate tying an adverb and its degree to a referent, built from three strings or from a list,
 * and printed as modifier_adv(ref,adverb,degree).
 */
package ca.syvazo.csd.nlp.pred;

import java.util.ArrayList;

public class ModifierAdv extends Predicate{
    
    String ref;
    String adverb;
    String degree;

    public ModifierAdv(String ref, String adverb, String degree) {
    	this.ref = ref;
    	this.adverb = adverb;
    	this.degree = degree;
    }
    
    /**
     * The list must hold referent, adverb and degree at positions 0 to 2; a shorter list makes get
     * throw IndexOutOfBoundsException, and extra entries are ignored.
     */
    public ModifierAdv(ArrayList<String> l) {
           this.ref = l.get(0);
           this.adverb = l.get(1);
           this.degree = l.get(2);
    }
    
    @Override
    public String getRef() {
        return ref;
    }

    public String getAdverb() {
        return adverb;
    }

    public String getDegree() {
        return degree;
    }
    
    @Override
    public String toString(){
        return "modifier_adv("+ref+","+adverb+","+degree+')';
    }
    
    public String getType(){
        return "MADV";
    }
    
}
