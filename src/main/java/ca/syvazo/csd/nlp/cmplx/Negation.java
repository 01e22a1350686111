/*
 * Wraps one DRS as a negated condition printed as -(drs); getDrs and getNestedDRS both return that
 * same DRS.
 */
package ca.syvazo.csd.nlp.cmplx;

import ca.syvazo.csd.nlp.DRS;

public class Negation extends CmplxStruct {
    
    DRS drs;
    
    public Negation (DRS drs){
        this.drs = drs;
    }
    
    public DRS getDrs() {
        return drs;
    }
    
    public String getType(){
        return "NEG";
    }
    
    @Override
    public String toString(){
        return "-(" + drs + ')';
    }

    @Override
    public DRS getNestedDRS() {
        return drs;
    }
    
    
}
