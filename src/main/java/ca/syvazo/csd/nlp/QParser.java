/*
 * Recursive reader for a DRS term written as drs(Domain,Conditions). parse checks the drs prefix
 * and splits domain from condition list with find, which stops only at commas outside every
 * parenthesis and bracket; parseConditions splits the list the same way and picks a predicate or
 * nested structure class by each item's prefix. Question, negation and disjunction items hold
 * whole DRS terms, so parseCmplxStruct calls parse on them again, allowing nesting. Bad input
 * surfaces as the explicit Exception or as string index exceptions from substring.
 */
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
import java.util.StringTokenizer;

public class QParser implements Parser {

    public DRS parse(String ACEText) throws Exception {
        if (!ACEText.startsWith("drs")) {
            throw new Exception("APE failed to parse the given query.");
        }
        // Index 4 skips drs and its opening parenthesis. For drs([A,B],[object(A,x)]) find returns
        // 9, the domain is [A,B] and the conditions are [object(A,x)] with the final parenthesis
        // dropped; with no top-level comma, i is -1 and substring throws.
        int i = find(ACEText, ',', 4);
        Domain d = parseDomain(ACEText.substring(4, i));
        ArrayList<Condition> conditions = parseConditions(ACEText.substring(i + 1, ACEText.length() - 1));
        return new DRS(d, conditions);
    }

    //parse a condition list enclosed in [ and ]
    private ArrayList<Condition> parseConditions(String s) throws Exception {
        ArrayList<Condition> conditions = new ArrayList<Condition>();
        if (s.equals("[]")) {
            return conditions;
        }
        ArrayList<String> tokens = new ArrayList<String>();
        // Strips the outer brackets, then cuts at each top-level comma, so a,b(c,d),e gives a,
        // b(c,d) and e; the text after the last comma is added after the loop.
        s = s.substring(1, s.length() - 1);
        int startIndex = 0;
        int i = -1;
        while ((i = find(s, ',', startIndex)) != -1) {
            tokens.add(s.substring(startIndex, i));
            startIndex = i + 1;
        }
        tokens.add(s.substring(startIndex));
        // Items are matched by prefix; one that matches none of them is dropped without an error.
        for (int j = 0; j < tokens.size(); j++) {
            if (tokens.get(j).startsWith("query")) {
                conditions.add(parsePredicate("QRY", tokens.get(j)));
            } else if (tokens.get(j).startsWith("object")) {
                conditions.add(parsePredicate("NOBJ", tokens.get(j)));
            } else if (tokens.get(j).startsWith("property")) {
                conditions.add(parsePredicate("PROP", tokens.get(j)));
            } else if (tokens.get(j).startsWith("relation")) {
                conditions.add(parsePredicate("REL", tokens.get(j)));
            } else if (tokens.get(j).startsWith("modifier_adv")) {
                conditions.add(parsePredicate("MADV", tokens.get(j)));
            } else if (tokens.get(j).startsWith("modifier_pp")) {
                conditions.add(parsePredicate("MPP", tokens.get(j)));
            } else if (tokens.get(j).startsWith("predicate")) {
                conditions.add(parsePredicate("VRB", tokens.get(j)));
            } else if (tokens.get(j).startsWith("question")) {
                conditions.add(parseCmplxStruct("QUES", tokens.get(j)));
            } else if (tokens.get(j).startsWith("-")) {
                conditions.add(parseCmplxStruct("NEG", tokens.get(j)));
            } else if (tokens.get(j).startsWith("v")) {
                conditions.add(parseCmplxStruct("DISJ", tokens.get(j)));
            }
        }
        return conditions;
    }

    private Predicate parsePredicate(String type, String s) {
        // Keeps the text between the first opening and the last closing parenthesis, so anything
        // after the last closing parenthesis is dropped; object(A,x,y) gives the tokens A, x and
        // y.
        s = s.substring(s.indexOf('(') + 1, s.lastIndexOf(')'));
        // StringTokenizer splits on every comma regardless of nesting and yields no empty tokens
        // for adjacent commas.
        StringTokenizer tokenizer = new StringTokenizer(s, ",");
        ArrayList<String> tokens = new ArrayList<String>();
        while (tokenizer.hasMoreTokens()) {
            tokens.add(tokenizer.nextToken());
        }
        if (type.equals("QRY")) {
            return new Query(tokens);
        }
        if (type.equals("NOBJ")) {
            return new NObject(tokens);
        }
        if (type.equals("PROP")) {
            return new Property(tokens);
        }
        if (type.equals("REL")) {
            return new Relation(tokens);
        }
        if (type.equals("MADV")) {
            return new ModifierAdv(tokens);
        }
        if (type.equals("MPP")) {
            return new ModifierPP(tokens);
        }
        if (type.equals("VRB")) {
            return new Verb(tokens);
        }
        return null;
    }

    private CmplxStruct parseCmplxStruct(String type, String s) throws Exception {
        // A negation is written -drs(...), so its nested term is all that follows the minus sign.
        s = type.equals("NEG") ? s.substring(1) : s.substring(s.indexOf('(') + 1, s.lastIndexOf(')'));
        // For a question item the inner text is the nested term, e.g. question(drs([],[])) gives
        // drs([],[]), which parse reads again.
        if (type.equals("QUES")) {
            return new Question(parse(s));
        }
        if (type.equals("NEG")) {
            return new Negation(parse(s));
        }
        if (type.equals("DISJ")) {
            // The two operands of v(drs(...),drs(...)) are split at the first top-level comma and
            // each is parsed as a full DRS.
            int i = find(s, ',', 0);
            return new Disjunction(parse(s.substring(0, i)), parse(s.substring(i + 1)));
        }
        return null;
    }

    /**
     * An empty list gives an empty Domain; otherwise the text inside the brackets, such as A,B, is
     * passed on.
     */
    private Domain parseDomain(String s) {
        if (s.equals("[]")) {
            return new Domain();
        } else {
            return new Domain(s.substring(1, s.length() - 1));
        }
    }

    private int find(String str, char ch, int startIndex) {
        // Depths are tracked separately for parentheses and brackets; find("a(b,c),d", ',', 0)
        // skips the inner comma and returns 6, and -1 means no comma at depth zero.
        int parenDepth = 0, bracketDepth = 0;
        for (int i = startIndex; i < str.length(); i++) {
            if (str.charAt(i) == '(') {
                parenDepth++;
            } else if (str.charAt(i) == ')') {
                parenDepth--;
            } else if (str.charAt(i) == '[') {
                bracketDepth++;
            } else if (str.charAt(i) == ']') {
                bracketDepth--;
            } else if (parenDepth == 0 && bracketDepth == 0 && str.charAt(i) == ch) {
                return i;
            }
        }
        return -1;
    }
}
