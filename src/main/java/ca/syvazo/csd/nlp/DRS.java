/*
 * Holds a domain of referents and a list of conditions, and answers lookups over them.
 * getPredicatesByType and getConditionByType scan only the top-level list, while the getAll
 * methods recurse. A DISJ condition is searched in both its branches. Every other non-predicate
 * condition is cast to CmplxStruct and searched through its nested DRS. Results list outer matches
 * before nested ones, in condition order.
 */
package ca.syvazo.csd.nlp;

import ca.syvazo.csd.nlp.cmplx.CmplxStruct;
import ca.syvazo.csd.nlp.cmplx.Disjunction;
import ca.syvazo.csd.nlp.pred.Predicate;

import java.util.ArrayList;

/*
 * DRS class represents DRS structure returned from APE. 
 */
public class DRS {

	private Domain domain;
	private ArrayList<Condition> conditions;

	/**
	 * Leaves conditions null, so every lookup method throws NullPointerException until a DRS is
	 * built with the other constructor.
	 */
	public DRS(){
		domain = null;
		conditions = null;
	}
	public DRS(Domain domain, ArrayList<Condition> conditions) {
		this.domain = domain;
		this.conditions = conditions;
	}
	
	/**
	 * Returns the field itself, so a caller that changes the list changes this DRS.
	 */
	public ArrayList<Condition> getConditions(){
		return conditions;		
	}

	public Domain getDomain() {
		return domain;		
	}
	
	/*
	 * Returns an ArrayList of predicates of a certain type
	 */

	public ArrayList<Predicate> getPredicatesByType(String type) {
		ArrayList<Predicate> list = new ArrayList<Predicate>();
		for (Condition c : conditions) {
			if (c instanceof Predicate) {
				Predicate p = (Predicate) c;
				if (p.getType().equals(type))
					list.add(p);
			}
		}
		return list;
	}
	
	public ArrayList<Predicate> getAllPredicatesByType(String type) {
		ArrayList<Predicate> list = new ArrayList<Predicate>();
		for (Condition c : conditions) {
			if (c instanceof Predicate) {
				Predicate p = (Predicate) c;
				if (p.getType().equals(type))
					list.add(p);
			} else if (c.getType().equals("DISJ")) {
				list.addAll(((Disjunction) c).getDrs1().getAllPredicatesByType(
						type));
				list.addAll(((Disjunction) c).getDrs2().getAllPredicatesByType(
						type));
			} else {
				list.addAll(((CmplxStruct) c).getNestedDRS().getAllPredicatesByType(
						type));
			}
		}
		return list;
	}
	
	public ArrayList<Predicate> getAllPredicatesByRefAndType(String ref, String type) {
		ArrayList<Predicate> list = new ArrayList<Predicate>();
		for (Condition c : conditions) {
			if (c instanceof Predicate) {
				Predicate p = (Predicate) c;
				// Unlike the other lookups, ref and type are compared here ignoring case.
				if (p.getRef().equalsIgnoreCase(ref) && p.getType().equalsIgnoreCase(type))
					list.add(p);
			} else if (c.getType().equals("DISJ")) {
				list.addAll(((Disjunction) c).getDrs1().getAllPredicatesByRefAndType(
						ref, type));
				list.addAll(((Disjunction) c).getDrs2().getAllPredicatesByRefAndType(
						ref, type));
			} else {
				list.addAll(((CmplxStruct) c).getNestedDRS().getAllPredicatesByRefAndType(
						ref, type));
			}
		}
		return list;
	}


	public ArrayList<Predicate> getAllPredicatesByRef(String ref){
			ArrayList<Predicate> list = new ArrayList<Predicate>();
			for (Condition c : conditions) {
				if (c instanceof Predicate) {
					Predicate p = (Predicate) c;
					if (p.getRef().equals(ref))
						list.add(p);
				} else if (c.getType().equals("DISJ")) {
					list.addAll(((Disjunction) c).getDrs1().getAllPredicatesByRef(
							ref));
					list.addAll(((Disjunction) c).getDrs2().getAllPredicatesByRef(
							ref));
				} else {
					list.addAll(((CmplxStruct) c).getNestedDRS().getAllPredicatesByRef(
							ref));
				}
			}
			return list;
	}

	/*
	 * Return condition of a specific type
	 */

	public Condition getConditionByType(String type) {
		// Returns the first condition whose type matches exactly, or null when none does.
		for (Condition c : conditions) {
			if (c.getType().equals(type))
				return c;
		}
		return null;
	}

	/**
	 * Relies on Domain.toString and the list's own toString, so a DRS built from an empty Domain
	 * list and an empty condition list prints as drs([],[]).
	 */
	public String toString() {
		return "drs(" + domain + "," + conditions + ')';
	}
}
