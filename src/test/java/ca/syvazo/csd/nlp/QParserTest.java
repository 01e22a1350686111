/*
 * Parses DRS text in the form the APE server returns and walks the resulting object tree. The
 * outer DRS holds a Question condition, found by the type QUES, whose DRS keeps its domain and its
 * conditions in source order. -drs is read as a Negation and v(...) as a Disjunction of two DRSs.
 * Text that is not a DRS is refused with the parser's own message.
 */
package ca.syvazo.csd.nlp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import ca.syvazo.csd.nlp.cmplx.Disjunction;
import ca.syvazo.csd.nlp.cmplx.Negation;
import ca.syvazo.csd.nlp.cmplx.Question;
import ca.syvazo.csd.nlp.pred.Verb;

import java.util.List;

import org.junit.Test;

public class QParserTest {

    @Test
    public void readsNegationAndDisjunctionInsideTheQuestion() throws Exception {
        DRS drs = new QParser().parse("drs([],[question(drs([A,B],[query(A,which),object(A,drug,countable,na,geq,2),"
                + "-drs([B],[predicate(B,cause,A,named('Symptom_Nausea'))]),"
                + "v(drs([C],[predicate(C,treat,A,named('Disease_Flu'))]),drs([D],[predicate(D,treat,A,named('Disease_Asthma'))]))]))])");
        DRS question = ((Question) drs.getConditionByType("QUES")).getDrs();
        assertEquals("[A,B]", question.getDomain().toString());
        List<Condition> conditions = question.getConditions();
        // Only the top-level conditions count: query, object, the negation and the disjunction.
        // Conditions nested inside these are not counted.
        assertEquals(4, conditions.size());
        Verb cause = (Verb) ((Negation) conditions.get(2)).getDrs().getConditions().get(0);
        assertEquals("cause", cause.getVerb());
        // The verb's object keeps the raw named(...) text and is not resolved to a plain name.
        assertEquals("named('Symptom_Nausea')", cause.getObjRef());
        Disjunction or = (Disjunction) conditions.get(3);
        // Each branch of the disjunction keeps its own DRS, and a Verb prints as
        // Verb(event,verb,subject,object).
        assertEquals("Verb(C,treat,A,named('Disease_Flu'))", or.getDrs1().getConditions().get(0).toString());
        assertEquals("Verb(D,treat,A,named('Disease_Asthma'))", or.getDrs2().getConditions().get(0).toString());
    }

    @Test
    public void refusesTextThatIsNoDrs() {
        try {
            // An <error .../> reply, the form the server sends when it cannot parse a sentence.
            new QParser().parse("<error value=\"what causes ?\"/>");
            fail();
        } catch (Exception ex) {
            assertEquals("APE failed to parse the given query.", ex.getMessage());
        }
    }
}
