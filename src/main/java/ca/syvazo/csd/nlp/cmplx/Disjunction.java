/*
 * Holds two alternative nested DRS values as one condition and prints them as v(first,second);
 * getNestedDRS is not supported here and throws UnsupportedOperationException.
 */
package ca.syvazo.csd.nlp.cmplx;

import ca.syvazo.csd.nlp.DRS;

public class Disjunction extends CmplxStruct{

    DRS drs1;
    DRS drs2;

    public Disjunction(DRS drs1, DRS drs2) {
        this.drs1 = drs1;
        this.drs2 = drs2;
    }

    public DRS getDrs1() {
        return drs1;
    }

    public DRS getDrs2() {
        return drs2;
    }

    

    public String getType(){
        return "DISJ";
    }
    
    @Override
    public String toString(){
        // Each DRS prints through its own toString, so a null member shows as the text null.
        return "v("+drs1+","+drs2+')';
    }

    @Override
    public DRS getNestedDRS() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    
    
    
    
}
