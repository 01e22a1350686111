/*
 * Predicate describing a noun referent together with its class type, unit, operator and count, all
 * kept as plain strings. It is built from six arguments or from a list in the same order, and
 * toString prints every field as object(...).
 */
package ca.syvazo.csd.nlp.pred;

import java.util.ArrayList;

public class NObject extends Predicate{
    
    String ref;
    String noun;
    String classType;
    String unit;
    String op;
    String count;
    
    public NObject(String ref, String noun, String classType, String unit, String op, String count) {
        this.ref = ref;
        this.noun = noun;
        this.classType = classType;
        this.unit = unit;
        this.op = op;
        this.count = count;
    }
    
    /**
     * Expects at least six entries in constructor order: referent, noun, class type, unit, op,
     * count; a shorter list throws IndexOutOfBoundsException.
     */
    public NObject(ArrayList<String> l) {
        
        this.ref = l.get(0);
        this.noun = l.get(1);
        this.classType = l.get(2);
        this.unit = l.get(3);
        this.op = l.get(4);
        this.count = l.get(5);
    }

    @Override
    public String getRef() {
        return ref;
    }
    
    

    @Override
    public String toString(){
        // Null fields print as the text null, so all six slots always appear.
        return "object("+ref+","+noun+","+classType+","+unit+","+op+","+count+")";
    }

    public String getClassType() {
        return classType;
    }

    public String getCount() {
        return count;
    }

    public String getNoun() {
        return noun;
    }

    public String getOp() {
        return op;
    }

    public String getUnit() {
        return unit;
    }
    
    public String getType(){
        return "NOBJ";
    }
    
}
