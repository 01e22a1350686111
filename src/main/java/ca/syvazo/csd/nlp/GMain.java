/*
 * Swing window that takes a question in a text field and shows its answers on a Result tab and the
 * intermediate stages on a Detail tab. Pressing Enter or the Answer button sends the field text to
 * showResult, which runs it through the preprocessor, the APE interface, the parser, the DRS
 * translator and the Clingo interface in that order, building HTML for both tabs as it goes. The
 * preprocessor is created on the first query and then kept, and each preprocessed query is
 * remembered in lastQuery for the Show DRS in Browser menu item. Any exception in the chain is
 * caught, so the window stays open and the Detail tab shows what was built before the failure
 * followed by the exception message.
 */
package ca.syvazo.csd.nlp;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

public class GMain extends javax.swing.JFrame {

    /**
     * Pipeline stages shared by every query; all except preProcessor are built once in the
     * constructor and reused by each showResult call.
     */
    QueryPreProcessor preProcessor;
    Parser parser;
    DRSTranslator translator;
    APEInterface aPEInterface;
    ClingoInterface clingoInterface;
    /**
     * Holds the most recent query after preprocessing; stays null until a query has got through
     * preprocessing, and while null the Show DRS in Browser item does nothing.
     */
    String lastQuery;

    public GMain() {
        initComponents();
        lastQuery = null;
        // Both panes render HTML so the tags that showResult appends, such as b, hr and table,
        // show as formatting rather than as literal text.
        resultTextPane.setContentType("text/html");
        debugTextPane.setContentType("text/html");
        // the dictionaries are loaded lazily on the first query
        preProcessor = null;
        // The field is typed as the Parser interface, but the QParser behaviour applies here,
        // including its exception when the reply does not start with drs.
        parser = new QParser();
        translator = new DRSTranslator();
        aPEInterface = new APEInterface();
        clingoInterface = new ClingoInterface();
        // Enter in the focused query field is routed through the input and action maps to
        // showResult, so it starts the same path as the Answer button.
        KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
        queryTextField.getInputMap(JComponent.WHEN_FOCUSED).put(enter, "pressedReturn");
        AbstractAction enterAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                showResult(queryTextField.getText());
            }
        };
        queryTextField.getActionMap().put("pressedReturn", enterAction);
    }

   
    /**
     * Lays out the widgets with GroupLayout: the query field and Answer button sit in an etched
     * panel above a tabbed pane whose tabs, Result and Detail, each hold a text pane inside a
     * scroll pane.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jMenuBar1 = new javax.swing.JMenuBar();
        jMenu1 = new javax.swing.JMenu();
        jMenu2 = new javax.swing.JMenu();
        jPanel1 = new javax.swing.JPanel();
        queryTextField = new javax.swing.JTextField();
        answerButton = new javax.swing.JButton();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        resultPanel = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        resultTextPane = new javax.swing.JTextPane();
        debugPanel = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        debugTextPane = new javax.swing.JTextPane();
        jMenuBar2 = new javax.swing.JMenuBar();
        jMenu3 = new javax.swing.JMenu();
        jMenuItem2 = new javax.swing.JMenuItem();
        jMenu4 = new javax.swing.JMenu();
        jMenuItem1 = new javax.swing.JMenuItem();

        jMenu1.setText("File");
        jMenuBar1.add(jMenu1);

        jMenu2.setText("Edit");
        jMenuBar1.add(jMenu2);

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("BQAS");

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        queryTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                queryTextFieldActionPerformed(evt);
            }
        });

        answerButton.setText("Answer");
        answerButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                answerButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(61, 61, 61)
                .addComponent(queryTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 347, Short.MAX_VALUE)
                .addGap(32, 32, 32)
                .addComponent(answerButton)
                .addGap(20, 20, 20))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(28, 28, 28)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(queryTextField, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(answerButton))
                .addContainerGap(36, Short.MAX_VALUE))
        );

        jTabbedPane1.setTabPlacement(javax.swing.JTabbedPane.BOTTOM);

        jScrollPane1.setViewportView(resultTextPane);

        javax.swing.GroupLayout resultPanelLayout = new javax.swing.GroupLayout(resultPanel);
        resultPanel.setLayout(resultPanelLayout);
        resultPanelLayout.setHorizontalGroup(
            resultPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 768, Short.MAX_VALUE)
            .addGroup(resultPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 768, Short.MAX_VALUE))
        );
        resultPanelLayout.setVerticalGroup(
            resultPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 261, Short.MAX_VALUE)
            .addGroup(resultPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(resultPanelLayout.createSequentialGroup()
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 261, Short.MAX_VALUE)
                    .addGap(0, 0, 0)))
        );

        jTabbedPane1.addTab("Result", resultPanel);

        jScrollPane2.setViewportView(debugTextPane);

        javax.swing.GroupLayout debugPanelLayout = new javax.swing.GroupLayout(debugPanel);
        debugPanel.setLayout(debugPanelLayout);
        debugPanelLayout.setHorizontalGroup(
            debugPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 768, Short.MAX_VALUE)
        );
        debugPanelLayout.setVerticalGroup(
            debugPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(debugPanelLayout.createSequentialGroup()
                .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 261, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );

        jTabbedPane1.addTab("Detail", debugPanel);

        jMenu3.setText("File");

        jMenuItem2.setText("Exit");
        jMenuItem2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem2ActionPerformed(evt);
            }
        });
        jMenu3.add(jMenuItem2);

        jMenuBar2.add(jMenu3);

        jMenu4.setText("Show");

        jMenuItem1.setText("Show DRS in Browser");
        jMenuItem1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        jMenu4.add(jMenuItem1);

        jMenuBar2.add(jMenu4);

        // The installed bar is the one carrying File with Exit and Show with Show DRS in Browser.
        setJMenuBar(jMenuBar2);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(141, 141, 141)
                .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(119, 119, 119))
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabbedPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 773, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(60, 60, 60)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(36, 36, 36)
                .addComponent(jTabbedPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 289, Short.MAX_VALUE)
                .addGap(36, 36, 36))
        );

        // Sizes the frame from the preferred and default sizes given in the layout groups above.
        pack();
    }

    private void queryTextFieldActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Runs the query currently in the field; this is the same entry point the Enter key binding
     * uses.
     */
    private void answerButtonActionPerformed(java.awt.event.ActionEvent evt) {
        showResult(queryTextField.getText());
    }

    private void jMenuItem1ActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // Uses lastQuery rather than the field text, so the browser shows the DRS for the last
            // query that got through preprocessing even if the field was edited afterwards.
            if (lastQuery != null) {
                // The returned string is turned into a URI and opened in the default browser; an
                // IOException from opening it is caught and ignored, so a failed launch shows no
                // message.
                String url = aPEInterface.getLink(lastQuery, "drshtml");
                java.awt.Desktop.getDesktop().browse(java.net.URI.create(url));
            }
        } catch (IOException ex) {
        }
    }

    private void jMenuItem2ActionPerformed(java.awt.event.ActionEvent evt) {
        // Exit releases the frame through dispose rather than calling System.exit.
        setVisible(false);
        dispose();
    }

    private void showResult(String query) {
        // Result and Detail text are built separately and written to the panes only at the end, so
        // the panes change once per query whether it succeeds or fails.
        StringBuilder resultText = new StringBuilder();
        StringBuilder debugText = new StringBuilder();
        try {

            // A failed dictionary load throws before the assignment, leaving preProcessor null, so
            // the next query tries loading again.
            if (preProcessor == null) {
                preProcessor = new QueryPreProcessor("drug.dic", "disease.dic", "gene.dic", "symptoms.dic");
            }
            query = preProcessor.preProcess(query);
            // Recorded before the APE call so the menu item can still open the DRS view when a
            // later step fails.
            lastQuery = query;
            debugText.append("<b>Preprocessed Query:</b>&nbsp;&nbsp;" + query + "<br><br>");
            String queryDRS = aPEInterface.getDRS(query, "drs");
            // A reply starting with drs is shown as the DRS; any other reply is searched for an
            // error text, and parsing still runs on it below, where QParser throws and the catch
            // block reports the failure.
            if (queryDRS.startsWith("drs")) {
                debugText.append("<hr><b>DRS:</b> &nbsp;" + queryDRS + "<br><br>");
            } else {
                // Greedy match from the first value= to the last question mark on the same line;
                // for the reply a value="Why is?" b the group is value="Why is? and the code
                // appends the closing quote.
                Pattern pat = Pattern.compile("value=(.)*\\?");
                Matcher mat = pat.matcher(queryDRS);
                if (mat.find()) {
                    debugText.append("<hr><b>APE Error:</b> &nbsp;" + mat.group() + "\"<br><br>");
                }
            }
            DRS drs = parser.parse(queryDRS);
            ArrayList<ArrayList<Atom>> ruleList = translator.translate(drs);
            debugText.append("<hr><b>Translated ASP Rules:</b><br>");
            // Each rule list is shown with its first atom as the head and the rest as the body, so
            // a list of h, b1, b2 prints as h :- b1, b2.
            for (ArrayList<Atom> l : ruleList) {
                debugText.append(l.get(0) + " :- ");
                for (int i = 1; i < l.size(); i++) {
                    if (i > 1) {
                        debugText.append(", ");
                    }
                    debugText.append(l.get(i));
                }
                debugText.append("<br><br>");
            }
            debugText.append("<hr><b>After Postprocessing:</b><br>");
            // Same layout as the list above, but each body atom is shown through postProcess while
            // the head is printed as is, so both forms can be compared on the Detail tab.
            for (ArrayList<Atom> l : ruleList) {
                debugText.append(l.get(0) + " :- ");
                for (int i = 1; i < l.size(); i++) {
                    if (i > 1) {
                        debugText.append(", ");
                    }
                    debugText.append(l.get(i).postProcess());
                }
                debugText.append("<br><hr>");
            }
            // An empty list gives the plain No Result Found text instead of an empty table.
            ArrayList<String> result = clingoInterface.getResult(ruleList);
            if (result.isEmpty()) {
                resultText.append("No Result Found");
            } else {
                // Rows alternate background by index parity: rows 0 and 2 get F0F0F0, row 1 gets
                // FFFFFF.
                String[] color = {"F0F0F0", "FFFFFF"};
                resultText.append("<table width=100%>");
                for (int i = 0; i < result.size(); i++) {
                    String s = result.get(i);
                    resultText.append("<tr bgcolor='" + color[i % 2] + "'><td>" + s + "</td></tr>");
                }
                resultText.append("</table>");
            }
        } catch (Exception ex) {
            // The Result tab only points to Detail; the exception message is added after whatever
            // Detail text was built before the failure.
            resultText.append("No result found!(See Detail)");
            debugText.append(ex.getMessage());
        }
        // setText replaces the whole content, so output from the previous query is cleared on
        // every call.
        resultTextPane.setText(resultText.toString());
        debugTextPane.setText(debugText.toString());
    }

 
    public static void main(String args[]) {
        // The frame is created and shown on the event dispatch thread.
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                new GMain().setVisible(true);
            }
        });
    }
    private javax.swing.JButton answerButton;
    private javax.swing.JPanel debugPanel;
    private javax.swing.JTextPane debugTextPane;
    private javax.swing.JMenu jMenu1;
    private javax.swing.JMenu jMenu2;
    private javax.swing.JMenu jMenu3;
    private javax.swing.JMenu jMenu4;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JMenuBar jMenuBar2;
    private javax.swing.JMenuItem jMenuItem1;
    private javax.swing.JMenuItem jMenuItem2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JTextField queryTextField;
    private javax.swing.JPanel resultPanel;
    private javax.swing.JTextPane resultTextPane;
    
}
