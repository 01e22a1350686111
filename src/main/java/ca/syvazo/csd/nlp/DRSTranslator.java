package ca.syvazo.csd.nlp;

import ca.syvazo.csd.nlp.cmplx.CmplxStruct;
import ca.syvazo.csd.nlp.cmplx.Disjunction;
import ca.syvazo.csd.nlp.cmplx.Negation;
import ca.syvazo.csd.nlp.cmplx.Question;
import ca.syvazo.csd.nlp.pred.ModifierAdv;
import ca.syvazo.csd.nlp.pred.ModifierPP;
import ca.syvazo.csd.nlp.pred.NObject;
import ca.syvazo.csd.nlp.pred.Predicate;
import ca.syvazo.csd.nlp.pred.Property;
import ca.syvazo.csd.nlp.pred.Query;
import ca.syvazo.csd.nlp.pred.Relation;
import ca.syvazo.csd.nlp.pred.Verb;

import java.util.ArrayList;

public class DRSTranslator {

	Atom head;

	/*
	 * Main method translates the question in the DRS to a list of rules.
	 * Every rule is a list of atoms whose first element is the head atom,
	 * followed by the atoms of the body.
	 */
	public ArrayList<ArrayList<Atom>> translate(DRS drs) throws Exception {

		// Throws ClassCastException if a condition of type QUES is not a Question.
		Question q = (Question) drs.getConditionByType("QUES");
		if (q == null) {
			throw new Exception("No question in DRS.");
		}
		Atom headAtom = getHeadAtom(q);

		// Stored so processObject can fall back on the head's type and referent.
		head = headAtom; // make it global
		ArrayList<ArrayList<Atom>> bodyList = new ArrayList<ArrayList<Atom>>();

		// Starts with an empty predicate list and no negation; each leaf DRS adds one rule body.
		getBodies(q.getDrs(), new ArrayList<Predicate>(), bodyList, false);

		for (ArrayList<Atom> l : bodyList)
			l.add(0, headAtom);

		return bodyList;
	}

	/*
	 * Process q and returns the head atom of resulting rules
	 */
	private Atom getHeadAtom(Question q) {

		DRS drs = q.getNestedDRS();
		Atom headAtom = new Atom(false); 
		
		ArrayList<Predicate> queryList = drs.getPredicatesByType("QRY");
		
		// Yes/no question: head is wh(yes).
		if (queryList == null || queryList.isEmpty()){
			//Question of type of does a cat have a head? 			
			headAtom.appendName("wh");
			headAtom.add("yes");
			return headAtom;			
		}
			
		Query query = (Query) queryList.get(0); // Hopes only one query in the
												// q
		headAtom.appendName(query.getqWord());
	
		// For "which", the head gets the type of the queried object and its referent, e.g.
		// wh_which_gene(X).
		if (query.getqWord().equalsIgnoreCase("which")){
			headAtom.appendName(getNObjectType(drs, query.getRef()));
			headAtom.add(query.getRef());
		}
		else{	//type what is....					
			headAtom.appendName("be");
			ArrayList<Predicate> verbList = drs.getAllPredicatesByType("VRB");			
			for (Predicate p : verbList){
				Verb v = (Verb) p;
				if (v.getVerb().equalsIgnoreCase("be") && v.getSubRef().equalsIgnoreCase(query.getRef())){
					headAtom.add(v.getObjRef());
					// The matched "be" verb is marked so getBodies leaves it out of the body.
					v.setMarked(true);
					headAtom.appendName(getNObjectType(drs, v.getObjRef()));
					break;
				}
			}
		}	
		return headAtom;
	}
	
	/*
	 * Collects the predicates of the drs and its nested structures and adds
	 * the resulting rule bodies to bodyList. A disjunction produces one body
	 * per branch, a negation negates the verbs and relations inside it.
	 * predicateList carries the predicates collected on the outer levels.
	 */
	private void getBodies(DRS drs, ArrayList<Predicate> predicateList, ArrayList<ArrayList<Atom>> bodyList, boolean negated)
			throws Exception {
		
		Condition extension = null;
		ArrayList<Condition> condList = drs.getConditions();		
		for (Condition c: condList){
			// Only the last complex structure in a DRS is followed; earlier ones are overwritten.
			if (c instanceof CmplxStruct)
				extension = c;
			else{			
				Predicate p = (Predicate) c;
				// Negation is set on every visit, so a verb shared across branches keeps the last
				// branch's flag unless restored.
				if (p.getType().equalsIgnoreCase("VRB"))
					((Verb)p).setNegated(negated);
				else if (p.getType().equalsIgnoreCase("REL"))
					((Relation)p).setNegated(negated);
				predicateList.add(p);
			}
		}
		if (extension == null){			
			ArrayList<Atom> atomList = new ArrayList<Atom>(); //final rule			 
			for (Predicate p: predicateList) {
				if (p.getType().equalsIgnoreCase("VRB")){
					Verb v = (Verb) p;
					if (v.isMarked())
						continue;
					Atom atom = new Atom(v.isNegated());
					processObject(v.getSubRef(),atom,predicateList);					
					atom.appendName(v.getVerb());
					if (v.getObjRef() != null){
						Predicate prop = findPredicateByRefAndType(v.getObjRef(),"PROP", predicateList);						
						if (prop==null) //no property, object is processed as a noun					
							processObject(v.getObjRef(),atom,predicateList);
						else atom.appendName(((Property)prop).getAdj());
					}
					Predicate mod = findPredicateByRefAndType(v.getRef(),"MADV", predicateList);
					if (mod != null)
						atom.appendName(((ModifierAdv)mod).getAdverb());					
					mod = findPredicateByRefAndType(v.getRef(),"MPP", predicateList);
					if (mod != null){								
						atom.appendName(((ModifierPP)mod).getPrep());
						processObject(((ModifierPP)mod).getRef2(),atom,predicateList);
					}
					atomList.add(atom);					
				}
				else if (p.getType().equalsIgnoreCase("REL")){	
					Relation r = (Relation) p;
					Atom atom = new Atom(r.isNegated());
					processObject(r.getRef1(), atom, predicateList);			
					atom.appendName("of");
					processObject(r.getRef2(), atom, predicateList);
					atomList.add(atom);
				}
			}
			bodyList.add(atomList);
		}
		else if (extension.getType().equalsIgnoreCase("DISJ")) {
			
			// Copied before the first branch appends to predicateList, so the second branch sees
			// only the outer predicates.
			ArrayList<Predicate> predicateList2 = new ArrayList<Predicate>(predicateList); 
			// Saves negation flags because the first branch may change them on shared predicate
			// objects.
			boolean [] negInfo = new boolean [predicateList.size()];
			
				for (int i=0; i<predicateList.size(); i++){
					Predicate p = predicateList.get(i);
					if (p.getType().equalsIgnoreCase("VRB"))
						negInfo[i] = ((Verb)p).isNegated();
					else if (p.getType().equalsIgnoreCase("REL"))
						negInfo[i] = ((Relation)p).isNegated();
				}
				
				getBodies(((Disjunction) extension).getDrs1(), predicateList,bodyList, negated);
			
				// restore the negation flags changed by the first branch
				for (int i=0; i<predicateList2.size(); i++){
					Predicate p = predicateList2.get(i);
					if (p.getType().equalsIgnoreCase("VRB"))
						((Verb)p).setNegated(negInfo[i]);
					else if (p.getType().equalsIgnoreCase("REL"))
						((Relation)p).setNegated(negInfo[i]);
				}
				
				getBodies(((Disjunction) extension).getDrs2(), predicateList2,bodyList, negated);
			
			} else if (extension.getType().equalsIgnoreCase("NEG")) {
				
				getBodies(((Negation) extension).getDrs(), predicateList,
						bodyList,!negated);
				
		}
	}
	
	/**
	 * A named reference such as named('Gene_X') is split at the first "_": "gene" goes into the
	 * name and "x" becomes the parameter; a single part becomes the parameter only.
	 */
	private void processObject(String ref, Atom atom, ArrayList<Predicate> predicateList) throws Exception{
		
		if (ref.startsWith("named")) { //if name of object is given
			// Assumes one quote character after '(' and before ')'.
			ref = ref.substring(ref.indexOf('(') + 2, ref.indexOf(')') - 1);
			String[] parts = ref.split("_");
			if (parts.length == 1){
				atom.add(parts[0].toLowerCase());
			}
			else{
				atom.appendName(parts[0].toLowerCase());
				String param = "";
				for (int i=1; i<parts.length; i++)
				{
					if (i>1)
						param+="_";
					param+=parts[i];
				}
				atom.add(param.toLowerCase());
			}
			return;			
		}				
		
		NObject ob = (NObject) findPredicateByRefAndType(ref,"NOBJ", predicateList);
	
		// With no noun for ref, the referent is taken as the wh object of the head, using the last
		// "_" part of the head name as its type.
		if (ob == null){  
			String type = head.getName();
			type = type.substring(type.lastIndexOf('_')+1);
			String headRef = head.getParam(0); //assumes the ref of the wh in head atom is stored as param[0]
			if (headRef == null)
				throw new Exception("Error reading head atom from getbodies");
			atom.appendName(type);
			atom.add(headRef);						
		}
		else{
			atom.appendName(ob.getNoun());
			atom.add(ref);
		}
	}
	
	private Predicate findPredicateByRef (String ref, ArrayList<Predicate> predicateList){
		for (Predicate p : predicateList)
			if (p.getRef().equalsIgnoreCase(ref))
				return p;		
		return null;
	}
	
	private Predicate findPredicateByRefAndType (String ref, String type, ArrayList<Predicate> predicateList){
		
		for (Predicate p : predicateList)
			if (p.getRef().equalsIgnoreCase(ref) && p.getType().equalsIgnoreCase(type))
				return p;		
		return null;
		
	}
	
	
	private String getNObjectType(DRS drs, String ref){
		
		ArrayList<Predicate> nObjList = drs.getAllPredicatesByRef(ref);
		// getAllPredicatesByRef never returns null; a missing noun yields null here.
		if (nObjList == null)
			return null;
		for (Predicate p : nObjList){
			if (p.getType().equals("NOBJ"))
				return ((NObject)p).getNoun();
		}
		return null;
	}
}
