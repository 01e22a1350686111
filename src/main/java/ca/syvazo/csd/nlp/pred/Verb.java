/*
 * Predicate for a verb event with its subject and optional object and indirect object referents.
 * Every constructor clears the negated and marked flags, which change only through their setters.
 * Which object slots are non-null decides the printed form.
 */
package ca.syvazo.csd.nlp.pred;

import java.util.ArrayList;

public class Verb extends Predicate{
    
    String ref;
    String verb;
    String subRef;
    String objRef;
    String indObjRef;
    boolean marked;
    boolean negated;

    /**
     * Subject-only form; objRef and indObjRef stay null, which toString reads to choose the short
     * shape.
     */
    public Verb(String ref, String verb, String subRef) {
        this.ref = ref;
        this.verb = verb;
        this.subRef = subRef;
        this.objRef = null;
        this.indObjRef = null;
        this.marked = false;
        this.negated = false;
    }
    
    public Verb(String ref, String verb, String subRef, String objRef) {
        this.ref = ref;
        this.verb = verb;
        this.subRef = subRef;
        this.objRef = objRef;
        this.indObjRef = null;
        this.marked = false;
        this.negated = false;
    }

    public Verb(String ref, String verb, String subRef, String objRef, String indObjRef) {
        this.ref = ref;
        this.verb = verb;
        this.subRef = subRef;
        this.objRef = objRef;
        this.indObjRef = indObjRef;
        this.marked = false;
        this.negated = false;
    }
    
    /**
     * Size picks the arity: 3 is subject only, 4 adds the object, and any other size is read as
     * five entries, so lists shorter than three throw IndexOutOfBoundsException and entries past
     * the fifth are ignored.
     */
    public Verb(ArrayList<String> l) {
        if(l.size()==3){
            this.ref = l.get(0);
            this.verb = l.get(1);
            this.subRef = l.get(2);
            this.objRef = null;
            this.indObjRef = null;
        }
        else if(l.size()==4){
            this.ref = l.get(0);
            this.verb = l.get(1);
            this.subRef = l.get(2);
            this.objRef = l.get(3);
            this.indObjRef = null;
        }
        else{
             this.ref = l.get(0);
            this.verb = l.get(1);
            this.subRef = l.get(2);
            this.objRef = l.get(3);
            this.indObjRef = l.get(4);
        }
        this.marked = false;
        this.negated = false;
    }

    @Override
    public String getRef() {
        return ref;
    }

    public String getIndObjRef() {
        return indObjRef;
    }

    public String getObjRef() {
        return objRef;
    }

    public boolean isNegated() {
        return negated;
    }

    public void setNegated(boolean negated) {
        this.negated = negated;
    }

    public String getSubRef() {
        return subRef;
    }

    public String getVerb() {
        return verb;
    }
    
    @Override
    public String toString(){
        // The indirect object is checked first, so one set with a null object prints null in the
        // object slot; ref e1, verb give, subject x, object y, indirect z prints
        // Verb(e1,give,x,y,z).
        if(indObjRef != null)
            return "Verb("+ref+","+verb+","+subRef+","+objRef+","+indObjRef+')';
        else if(objRef != null)
            return "Verb("+ref+","+verb+","+subRef+","+objRef+')';
        else
            return "Verb("+ref+","+verb+","+subRef+')';
    }
    
    /**
     * Starts false and changes only through setMarked; nothing in this class reads it.
     */
    public boolean isMarked(){
        return this.marked;
    }
    public void setMarked(boolean marked){
        this.marked = marked;
    }
    public String getType(){
        return "VRB";
    }
    
}
