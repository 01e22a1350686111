/*
 * Base for flat conditions; every subclass names the referent it describes through getRef.
 */
package ca.syvazo.csd.nlp.pred;

import ca.syvazo.csd.nlp.Condition;

public abstract class Predicate implements Condition{
    
    public abstract String getRef();
}
