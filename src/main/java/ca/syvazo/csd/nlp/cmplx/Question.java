/*
 * Wraps one DRS as a question condition printed as Question(drs); getDrs and getNestedDRS both
 * return that same DRS, with type code QUES.
 */
package ca.syvazo.csd.nlp.cmplx;

import ca.syvazo.csd.nlp.DRS;

public class Question extends CmplxStruct {
    
    DRS drs;
    

    public Question(DRS drs) {
        this.drs = drs;
    }
    
    

    public DRS getDrs() {
        return drs;
    }
    
    public String getType(){
        return "QUES";
    }
    
    @Override
    public String toString(){
        return "Question("+drs+")";
    }

   
    @Override
    
    public DRS getNestedDRS() {
        return drs;
    }
    
    
}
