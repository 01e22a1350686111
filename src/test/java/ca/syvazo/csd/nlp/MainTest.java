/*
 * Runs Main.main with standard input and output replaced by byte streams, feeds it four questions
 * and checks every printed line. Main has no normal return: it ends with NoSuchElementException
 * once the input runs out, so the test takes that exception as success and fails if main returns.
 */
package ca.syvazo.csd.nlp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.NoSuchElementException;

import org.junit.Test;

/**
 * Main's job: one question a line on standard input, answered from database.lp through the APE
 * server and clingo, until the input ends.
 */
public class MainTest {

    @Test
    public void answersEachLineUntilInputEnds() throws Exception {
        // The real streams are saved so that the finally block restores them even when main throws
        // something else; later tests would otherwise keep using the byte streams.
        InputStream stdin = System.in;
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream("Which genes cause Asthma?\nDoes Aspirin treat Flu?\nWhat causes Asthma?\nWhich drugs are effective?\n".getBytes()));
        // Autoflush is on so that every println reaches the buffer before it is read.
        System.setOut(new PrintStream(out, true));
        try {
            Main.main(new String[0]);
            fail("Main ends when its input does");
        } catch (NoSuchElementException end) {
        } finally {
            System.setIn(stdin);
            System.setOut(stdout);
        }
        // \R matches any line break, so the split works with both \n and \r\n output.
        String[] lines = out.toString().split("\\R");
        assertEquals("After pre processing: which genes cause Disease_Asthma ?", lines[0]);
        assertEquals("[[which_gene(A), gene_cause_disease(A,asthma)]]", lines[1]);
        // The order of the two genes is not fixed, so either order is accepted.
        assertTrue(lines[2], lines[2].matches("\\[(il13, adam33|adam33, il13)\\]"));
        assertEquals("After pre processing: does Drug_Aspirin treat Disease_Flu ?", lines[3]);
        assertEquals("[[wh(yes), drug_treat_disease(aspirin,flu)]]", lines[4]);
        assertEquals("[yes]", lines[5]);
        assertEquals("After pre processing: what causes Disease_Asthma ?", lines[6]);
        // "what causes" has no is or are after what, so the server refuses the sentence and Main
        // prints the parser's message.
        assertEquals("Error occured: APE failed to parse the given query.", lines[7]);
        assertEquals("[[which_drug(A), drug_be_effective(A)]]", lines[9]);
        assertEquals("No result found", lines[10]);
        assertEquals(11, lines.length);
    }
}
