package ca.syvazo.csd.nlp;

/**
 * Implemented by predicates and by complex structures such as disjunctions, negations and
 * questions.
 */
public interface Condition {

	/*
	 * Should return type of the condition, e.g.
	 * DISJ, NEG or QUES for complex structures
	 */
	public String getType();	
}
