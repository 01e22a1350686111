/*
 * Keeps the referent names of a DRS and checks membership against them.
 */
package ca.syvazo.csd.nlp;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class Domain {
	
	private ArrayList<String> referents;
	
	public Domain(){		
		referents = null;
	}
	
	public Domain(ArrayList<String> referents){		
		this.referents = referents;
	}
	
	/**
	 * Splits on commas without trimming and skips empty tokens, so "A,,B" gives [A, B].
	 */
	public Domain(String rawStr) {		
		referents = new ArrayList<String>();
		StringTokenizer tokenizer = new StringTokenizer(rawStr, ",");
		while (tokenizer.hasMoreTokens()){
			referents.add(tokenizer.nextToken());
		}
	}

	/**
	 * Throws NullPointerException when built with the no-argument constructor.
	 */
	public boolean isReferent(String ref){
		return referents.contains(ref);
	}
	
	
	public String toString(){	
		if (referents == null)
			return "[]";
		StringBuilder builder = new StringBuilder("[");
		for (int i=0; i<referents.size(); i++){
			if (i!=0)
				builder.append(",");
			builder.append(referents.get(i));
		}
		builder.append("]");
		return builder.toString();
	}
}
