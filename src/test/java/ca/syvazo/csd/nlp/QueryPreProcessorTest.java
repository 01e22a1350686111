/*
 * Builds QueryPreProcessor from four dictionary files and checks two things. Known names get a
 * type prefix, question words are lower-cased, punctuation is dropped and a spaced ? ends the
 * result. A missing dictionary makes the constructor throw an exception that names the file.
 */
package ca.syvazo.csd.nlp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class QueryPreProcessorTest {

    @Test
    public void tagsNamesLowersQuestionWordsAndDropsPunctuation() throws Exception {
        QueryPreProcessor preProcessor = new QueryPreProcessor("drug.dic", "disease.dic", "gene.dic", "symptoms.dic");
        assertEquals("does Drug_Aspirin or Gene_TP53 cause Disease_Flu and Symptom_Fever ?",
                preProcessor.preProcess("Does Aspirin, or TP53 cause Flu and Fever?"));
        // Zeta is in no dictionary, so it keeps its case and gets no prefix. ! and the trailing
        // dots are dropped, yet ? is still added.
        assertEquals("which Zeta are what is ?", preProcessor.preProcess("Which Zeta Are What! Is..."));
    }

    @Test
    public void missingDictionaryIsNamed() {
        try {
            new QueryPreProcessor("drug.dic", "missing.dic", "gene.dic", "symptoms.dic");
            fail();
        } catch (Exception ex) {
            // Only the start of the message is fixed; whatever follows the file name may vary.
            assertTrue(ex.getMessage(), ex.getMessage().startsWith("Could not read from file missing.dic."));
        }
    }
}
