package ca.syvazo.csd.nlp.cmplx;

import ca.syvazo.csd.nlp.Condition;
import ca.syvazo.csd.nlp.DRS;

/**
 * Common parent of conditions that wrap one or more nested DRSs instead of naming referents
 * directly.
 */
public abstract class CmplxStruct implements Condition{
    
    //returns the nested drs in each complex structure if one exists
    public abstract DRS getNestedDRS();
    
}
