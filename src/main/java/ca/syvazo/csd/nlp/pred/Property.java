/*
 * Predicate attaching an adjective and degree to a referent, optionally with a second referent, or
 * with a comparison target and third referent. Constructors fill only the fields they receive, and
 * toString picks its printed shape from which optional referents are non-null.
 */
package ca.syvazo.csd.nlp.pred;

import java.util.ArrayList;

public class Property extends Predicate{
    
    String ref1;
    String ref2;
    String ref3;
    String adj;
    String degree;
    String compTarget;
    
    /**
     * Nulls every field so the shorter constructors can chain here and leave unused optional
     * fields null.
     */
    private Property(){
    	this.ref1 = null;
        this.ref2 = null;
        this.ref3 = null;
        this.adj = null;
        this.degree = null;
        this.compTarget = null;
    }

    public Property(String ref1, String adj, String degree) {
    	this();
        this.ref1 = ref1;
        this.adj = adj;
        this.degree = degree;
    }

    public Property(String ref1, String adj, String degree, String ref2) {
    	this();
        this.ref1 = ref1;
        this.ref2 = ref2;
        this.adj = adj;
        this.degree = degree;
    }



    /**
     * Argument order puts ref2 before degree, unlike the four-argument constructor where ref2
     * comes last.
     */
    public Property(String ref1, String adj, String ref2, String degree, String compTarget, String ref3) {
        this.ref1 = ref1;
        this.ref2 = ref2;
        this.ref3 = ref3;
        this.adj = adj;
        this.degree = degree;
        this.compTarget = compTarget;
    }
    
    /**
     * Size picks the layout: 3 is (ref1, adj, degree), 4 adds ref2, and any other size is read as
     * (ref1, adj, ref2, degree, compTarget, ref3), so sizes below 3 or exactly 5 throw
     * IndexOutOfBoundsException.
     */
    public Property(ArrayList<String> l) {
    	this();
    	if (l.size() == 3) {
    		this.ref1 = l.get(0); 
	        this.adj = l.get(1); 
	        this.degree = l.get(2);	
    	}
    	else if (l.size() == 4) {
    		this.ref1 = l.get(0); 
	        this.adj = l.get(1); 
	        this.degree = l.get(2);
	        this.ref2 = l.get(3);
    	}
    	else {
    		this.ref1 = l.get(0); 
	        this.adj = l.get(1); 
	        this.ref2 = l.get(2); 
	        this.degree = l.get(3); 
	        this.compTarget = l.get(4); 
	        this.ref3 = l.get(5);
    	}
        
    }

    
    
    @Override
    public String getRef() {
        return ref1;
    }

   
    @Override
    public String toString(){
        // Non-null ref3 selects the six-field form, else non-null ref2 the four-field form; ref1
        // x, adj big, degree pos with null ref2 prints property(x,big,pos).
        if(ref3!=null)
                return "property("+ref1+","+adj+","+ref2+","+degree+","+compTarget+","+ref3+")";
        else if(ref2!=null)
                return "property(" + ref1 + "," + adj + "," + degree + "," + ref2 + ")";
        else    
            return "property("+ref1+","+adj+","+degree+")";
    }
    
    public String getAdj() {
        return adj;
    }

    public String getCompTarget() {
        return compTarget;
    }

    public String getDegree() {
        return degree;
    }

    public String getRef1() {
        return ref1;
    }

    public String getRef2() {
        return ref2;
    }

    public String getRef3() {
        return ref3;
    }
    
    public String getType(){
        return "PROP";
    }
    
    
    
}
