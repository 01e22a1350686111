/*
 * Checks Atom.postProcess on atoms built by the atom helper. A two-parameter name of the form
 * type_verb_type becomes the short form typeA_typeB, with its types and arguments put in the order
 * gene, drug, disease, symptom. Other names keep their form.
 */
package ca.syvazo.csd.nlp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AtomTest {

    /**
     * Sets the name once, then adds each parameter in the order given, so the parameters fill the
     * atom's argument list from left to right.
     */
    static Atom atom(boolean negated, String name, String... params) {
        Atom atom = new Atom(negated);
        atom.appendName(name);
        for (String p : params)
            atom.add(p);
        return atom;
    }

    @Test
    public void postProcessOrdersTheTypesGeneDrugDiseaseSymptom() {
        // Drug comes before disease, so (flu, aspirin) under disease_treated_by_drug swaps into
        // drug_disease(aspirin,flu).
        assertEquals("drug_disease(aspirin,flu)", atom(false, "disease_treated_by_drug", "flu", "aspirin").postProcess());
        assertEquals("gene_drug(C,A)", atom(false, "drug_target_gene", "A", "C").postProcess());
        assertEquals("not disease_symptom(flu,A)", atom(true, "symptom_of_disease", "A", "flu").postProcess());
        assertEquals("gene_gene(A,B)", atom(false, "gene_bind_gene", "A", "B").postProcess());
    }

    @Test
    public void postProcessKeepsAnAtomNotInShortcutForm() {
        assertEquals("drug_be_cheap(A,B)", atom(false, "drug_be_cheap", "A", "B").postProcess());
        assertEquals("gene_gene_drug(A,B)", atom(false, "gene_gene_drug", "A", "B").postProcess());
        // With only one parameter there is no pair of types to reorder, so the atom keeps its full
        // name and its not prefix.
        assertEquals("not drug_treat_disease(A)", atom(true, "drug_treat_disease", "A").postProcess());
    }
}
