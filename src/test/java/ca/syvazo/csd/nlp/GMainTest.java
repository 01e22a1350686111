/*
 * Before each test, opens a real GMain window on the event thread, and disposes of it afterwards.
 * Each test drives private Swing parts, which it reads by reflection, and then checks the text of
 * the result and detail panes. One test replaces the window's aPEInterface so that the link the
 * DRS menu item builds is captured instead of opened.
 */
package ca.syvazo.csd.nlp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.MalformedURLException;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * GMain's jobs, run in its window as main opens it: Answer, Enter, Show DRS in Browser and
 * File > Exit.
 */
public class GMainTest {

    /**
     * Assigned inside open on the event thread. invokeAndWait returns only after that task has
     * run, so every test finds the window already built and shown.
     */
    GMain window;

    @Before
    public void open() throws Exception {
        // Swing components are created and changed on the event dispatch thread, and invokeAndWait
        // blocks the test thread until the task is done.
        EventQueue.invokeAndWait(() -> {
            window = new GMain();
            window.setVisible(true);
        });
    }

    @After
    public void close() throws Exception {
        EventQueue.invokeAndWait(window::dispose);
    }

    /**
     * Reads a private GMain field by its name. Renaming the field makes this fail with
     * NoSuchFieldException, and a wrong expected type fails with ClassCastException at the
     * caller's assignment.
     */
    @SuppressWarnings("unchecked")
    <T> T part(String name) throws Exception {
        Field field = GMain.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(window);
    }

    /**
     * Sets the text and clicks Answer in one event-thread task. doClick runs the button's
     * listeners before returning, and the tests read the panes right after, so they expect the
     * answer to be written during that click.
     */
    void ask(String question) throws Exception {
        JTextField field = part("queryTextField");
        JButton answer = part("answerButton");
        EventQueue.invokeAndWait(() -> {
            field.setText(question);
            answer.doClick();
        });
    }

    String text(String pane) throws Exception {
        return ((JTextPane) part(pane)).getText();
    }

    @Test
    public void answerFillsResultAndDetailTabs() throws Exception {
        ask("Which genes cause Asthma?");
        String result = text("resultTextPane");
        // Splitting on "<tr" yields one more piece than there are rows, so 2 here means exactly
        // two table rows.
        assertEquals(2, result.split("<tr").length - 1);
        assertTrue(result, result.contains("il13") && result.contains("adam33"));
        String detail = text("debugTextPane");
        assertTrue(detail, detail.contains("which genes cause Disease_Asthma ?"));
        assertTrue(detail, detail.contains("drs([],[question(drs([A,B],[query(A,which)"));
        assertTrue(detail, detail.contains("which_gene(A) :- gene_cause_disease(A,asthma)"));
        // The detail pane lists both forms of the rule, the full atom name and its shortcut
        // gene_disease, as Atom.postProcess produces.
        assertTrue(detail, detail.contains("which_gene(A) :- gene_disease(A,asthma)"));
    }

    @Test
    public void enterInTheFieldAnswersAndAnEmptyFieldFails() throws Exception {
        JTextField field = part("queryTextField");
        EventQueue.invokeAndWait(() -> {
            field.setText("Does Aspirin treat Flu?");
            // dispatchEvent delivers this Enter key press at once on the event thread, so the
            // panes hold the answer when the task ends.
            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
                    KeyEvent.VK_ENTER, '\n'));
        });
        assertTrue(text("resultTextPane").contains("yes"));
        assertTrue(text("debugTextPane").contains("wh(yes) :- drug_disease(aspirin,flu)"));

        // An empty question cannot be parsed: the result pane shows the no-result text, and the
        // detail pane shows the parser's error.
        ask("");
        assertTrue(text("resultTextPane").contains("No result found!(See Detail)"));
        String detail = text("debugTextPane");
        assertTrue(detail, detail.contains("APE Error") && detail.contains("APE failed to parse the given query."));
    }

    @Test
    public void showDrsOpensTheDrsPageOfTheLastQuery() throws Exception {
        ask("Which drugs treat Flu?");
        String[] opened = new String[1];
        // Records the link that super.getLink builds from the last query, then throws before the
        // menu item can use that link.
        window.aPEInterface = new APEInterface() {
            @Override
            public String getLink(String query, String output) throws UnsupportedEncodingException, MalformedURLException {
                opened[0] = super.getLink(query, output);
                // stops the menu item before it starts a browser
                throw new MalformedURLException("not opened in a test");
            }
        };
        JMenuItem show = part("jMenuItem1");
        EventQueue.invokeAndWait(show::doClick);
        // lastQuery holds the pre-processed text, with the name tag and the spaced question mark,
        // not the words typed in.
        assertEquals("which drugs treat Disease_Flu ?", window.lastQuery);
        // The query is form-encoded, with spaces as + and ? as %3F, and solo=drshtml asks for the
        // HTML page of the DRS.
        assertEquals("http://localhost:8000/?text=which+drugs+treat+Disease_Flu+%3F&guess=on&solo=drshtml", opened[0]);
    }

    @Test
    public void fileExitDisposesTheWindow() throws Exception {
        JMenuItem exit = part("jMenuItem2");
        EventQueue.invokeAndWait(exit::doClick);
        // Exit only disposes of the window, which leaves it no longer displayable; the test JVM
        // keeps running.
        assertFalse(window.isDisplayable());
    }
}
