package ca.syvazo.csd.nlp;

import java.util.ArrayList;

/*
 * Short form of atom statement-->  atom(name,param1,param2,....)
 */
public class Atom {
	
	private String name;
	private ArrayList<String> paramList;
	boolean negated;
	
	public Atom (boolean b){
		name = null;
		paramList = new ArrayList<String>();	
		negated = b;
	}
	
	public void add (String p){
		paramList.add(p);
	}
	
	/**
	 * Successive parts are joined with "_", e.g. "gene" then "cause" gives "gene_cause".
	 */
	public void appendName(String s){
		if (name == null)
			name = s;
		else
			name += "_" + s;
	}
	
	/**
	 * Gives name(p1,p2,...) with "not " in front when negated; a name never set prints as "null(".
	 */
	public String toString(){
		StringBuilder tmp = new StringBuilder();
		if (negated)
			tmp.append("not ");
		tmp.append(name + "(");
		for (int i=0; i<paramList.size(); i++){
			if (i!=0)
				tmp.append(",");
			tmp.append(paramList.get(i));
		}
		tmp.append(")");
		return tmp.toString();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns null rather than throwing when index is past the end.
	 */
	public String getParam(int index) {
		if (index>=paramList.size())
			return null;
		else
			return paramList.get(index);
	}
	
	/*
	 * Post processing method transforms the atom into a shortcut format
	 * type1_type2(obj1,obj2), where the types are taken from the name parts
	 * gene, disease, drug and symptom. Returns the atom as toString gives it
	 * if it does not contain exactly two such types and two parameters.
	 * */
	public String postProcess(){		
		String tmp;
		// Throws NullPointerException if no name part was ever appended.
		String[] parts = name.split("_");
		ArrayList<String> tokens = new ArrayList<String>();
		for (int i=0; i<parts.length; i++){
			if (parts[i].equalsIgnoreCase("gene") || parts[i].equalsIgnoreCase("disease") ||
					parts[i].equalsIgnoreCase("drug") || parts[i].equalsIgnoreCase("symptom"))
				tokens.add(parts[i]);
		}
		// Kept as it is both for fewer and for more than two typed parts, e.g. gene_gene_drug.
		if (tokens.size() != 2 || paramList.size()!= 2)
			return toString(); //non shortcut format
		String s1 = tokens.get(0);
		String s2 = tokens.get(1);		
		String p1 = paramList.get(0);
		String p2 = paramList.get(1);
		// Orders the pair so symptom never comes first and gene comes first unless both are gene;
		// disease_drug becomes drug_disease. The parameters swap along with the types.
		if (s1.equalsIgnoreCase("symptom") || (s2.equalsIgnoreCase("gene") && !s1.equalsIgnoreCase("gene"))
				||  (s1.equalsIgnoreCase("disease") && s2.equalsIgnoreCase("drug"))){
			tmp = s1;
			s1 = s2;
			s2 = tmp;
			tmp = p1;
			p1 = p2;
			p2 = tmp;
		}
		String result = "";
		if (negated)
			result = "not ";
		result += s1 + "_" + s2 + "(" + p1 + "," + p2 + ")" ;
		
		return result;		
	}
	
}
