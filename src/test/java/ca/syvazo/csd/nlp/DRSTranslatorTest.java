/*
 * Feeds question DRS text through QParser and then DRSTranslator, and compares the string of the
 * returned rule list. Each inner list is one rule: a head atom first, then its body atoms. The
 * cases cover which, what and yes/no heads, negation, disjunction, and names built from
 * properties, adverbs, prepositions and of-relations. The last case covers the error raised for a
 * referent that gives no head.
 */
package ca.syvazo.csd.nlp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class DRSTranslatorTest {

    /**
     * Wraps the given inner DRS in drs([],[question(...)]), the outer shape the parser expects, so
     * each test passes only the question's own DRS.
     */
    static String rules(String question) throws Exception {
        return new DRSTranslator().translate(new QParser().parse("drs([],[question(" + question + ")])")).toString();
    }

    @Test
    public void headsOfWhichWhatAndYesNoQuestions() throws Exception {
        // query(A,which) together with object(A,gene,...) gives the head which_gene(A).
        // named('Disease_Asthma') becomes the constant asthma, with its type prefix dropped and
        // the rest lower-cased.
        assertEquals("[[which_gene(A), gene_cause_disease(A,asthma)]]",
                rules("drs([A,B],[query(A,which),object(A,gene,countable,na,geq,2),predicate(B,cause,A,named('Disease_Asthma'))])"));
        // With what and a be predicate, the head takes the noun of the be-object C, giving
        // what_be_gene(C) rather than a head on A.
        assertEquals("[[what_be_gene(C), gene_of_disease(C,asthma)]]",
                rules("drs([A,B,C],[query(A,what),predicate(B,be,A,C),object(C,gene,countable,na,eq,1),relation(C,of,named('Disease_Asthma'))])"));
        // A DRS with no query condition is a yes/no question, whose head is the fixed atom
        // wh(yes).
        assertEquals("[[wh(yes), drug_treat_disease(aspirin,flu)]]",
                rules("drs([A],[predicate(A,treat,named('Drug_Aspirin'),named('Disease_Flu'))])"));
    }

    @Test
    public void negationPutsNotOnItsAtoms() throws Exception {
        // Every atom drawn from inside -drs, including the of-relation on the outer referent A,
        // gets the not prefix, while atoms outside it stay positive.
        assertEquals("[[which_drug(A), drug_treat_disease(A,flu), not drug_cause_symptom(A,nausea), not drug_of_gene(A,tp53)]]",
                rules("drs([A,B],[query(A,which),object(A,drug,countable,na,geq,2),predicate(B,treat,A,named('Disease_Flu')),"
                        + "-drs([C],[predicate(C,cause,A,named('Symptom_Nausea')),relation(A,of,named('Gene_Tp53'))])])"));
    }

    @Test
    public void disjunctionGivesOneRuleABranchWithOuterAtomsAsTheyWere() throws Exception {
        // The two branches of v(...) give two rules. Each rule repeats the head and the outer
        // atoms, then adds the atoms of its own branch, one of them negated.
        assertEquals("[[which_drug(A), drug_treat_disease(A,flu), not drug_cause_symptom(A,nausea)], "
                        + "[which_drug(A), drug_treat_disease(A,flu), drug_treat_disease(A,migraine)]]",
                rules("drs([A,B],[query(A,which),object(A,drug,countable,na,geq,2),predicate(B,treat,A,named('Disease_Flu')),"
                        + "v(drs([],[-drs([C],[predicate(C,cause,A,named('Symptom_Nausea'))])]),"
                        + "drs([D],[predicate(D,treat,A,named('Disease_Migraine'))]))])"));
    }

    @Test
    public void namesTakePropertyAdverbPrepositionAndOfRelation() throws Exception {
        // The be predicate, the property effective and modifier_pp against join into a single atom
        // name, drug_be_effective_against_disease.
        assertEquals("[[which_drug(A), drug_be_effective_against_disease(A,flu)]]",
                rules("drs([A,B,C],[query(A,which),object(A,drug,countable,na,geq,2),predicate(B,be,A,C),"
                        + "property(C,effective,pos),modifier_pp(B,against,named('Disease_Flu'))])"));
        // The adverb is appended to the verb's name. Object C of treat is a referent rather than a
        // name, so its of-relation adds a second body atom, disease_of_gene(C,tp53).
        assertEquals("[[which_drug(A), drug_treat_disease_effectively(A,C), disease_of_gene(C,tp53)]]",
                rules("drs([A,B,C],[query(A,which),object(A,drug,countable,na,geq,2),predicate(B,treat,A,C),"
                        + "object(C,disease,countable,na,eq,1),relation(C,of,named('Gene_Tp53')),modifier_adv(B,effectively,pos)])"));
    }

    @Test
    public void referentWithNeitherNounNorHeadReferentIsAnError() throws Exception {
        try {
            // A has neither an object nor a be predicate to another referent, so no head can be
            // built and translate throws.
            rules("drs([A,B],[query(A,what),predicate(B,cause,A,named('Disease_Asthma'))])");
            fail();
        } catch (Exception ex) {
            assertEquals("Error reading head atom from getbodies", ex.getMessage());
        }
    }
}
