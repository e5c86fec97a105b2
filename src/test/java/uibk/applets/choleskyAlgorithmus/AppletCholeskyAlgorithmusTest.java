/*
 * Starts the Cholesky program once through main and drives its live window from the test thread,
 * running each Swing access through invokeAndWait. Helpers find components by type in the
 * component tree, click buttons by their text and pick examples in the first combo box. Assertions
 * then read matrix cells as strings, along with the report line. Tabs 0 and 1 are the rational and
 * decimal decompositions, held in applet.mainPanel[0] and [1]. All tests share this one window, so
 * most begin by choosing a tab and loading an example.
 */
package uibk.applets.choleskyAlgorithmus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import uibk.mtk.math.numberPanel.MatrixPanel;
import uibk.mtk.math.numberPanel.MatrixPanelCholesky;
import uibk.mtk.swing.base.IntegerTextField;
import uibk.mtk.swing.base.RationalNumberTextField;

/**
 * Drives the program as main starts it, through its buttons, drop-down and editor.
 */
class AppletCholeskyAlgorithmusTest {
    /**
     * Set once in start and shared by every test.
     */
    static JFrame frame;
    static AppletCholeskyAlgorithmus applet;

    @BeforeAll
    static void start() throws Exception {
        AppletCholeskyAlgorithmus.main(new String[0]);
        // If several frames are showing, the last one listed is kept.
        for (Frame f : Frame.getFrames()) if (f.isShowing()) frame = (JFrame) f;
        applet = find(frame, AppletCholeskyAlgorithmus.class).get(0);
        // An empty task on the event thread returns only after the events queued during startup
        // have run.
        edt(() -> {});
    }

    interface Action { void run() throws Exception; }

    static void edt(Action a) throws Exception {
        // A one-element array lets the lambda hand an exception back; it is rethrown on the test
        // thread, so a failure inside Swing code fails the test.
        Exception[] thrown = new Exception[1];
        SwingUtilities.invokeAndWait(() -> { try { a.run(); } catch (Exception e) { thrown[0] = e; } });
        if (thrown[0] != null) throw thrown[0];
    }

    static <T> List<T> find(Container c, Class<T> type) {
        List<T> found = new ArrayList<T>();
        // Depth-first, with each parent before its children, so get(0) is the first match in that
        // order.
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Container) found.addAll(find((Container) child, type));
        }
        return found;
    }

    static void press(Container c, String text) throws Exception {
        // Clicks every button under c whose text matches exactly; doClick(0) fires without a
        // visible press delay.
        edt(() -> { for (AbstractButton b : find(c, AbstractButton.class)) if (text.equals(b.getText())) b.doClick(0); });
    }

    static void tab(int i) throws Exception {
        edt(() -> find(frame.getContentPane(), JTabbedPane.class).get(0).setSelectedIndex(i));
        // Flushes the events queued by the tab change before the test reads any components.
        edt(() -> {});
    }

    static void load(String example) throws Exception {
        // setSelectedItem fires the combo's action listener, which runs the load action of that
        // example.
        edt(() -> find(frame, JComboBox.class).get(0).setSelectedItem(example));
    }

    static String at(MatrixPanel M, int i, int j) {
        return M.getVauleAt(i, j).toString();
    }

    static String report() {
        return applet.report.getText();
    }

    /** Waits for a shown dialog with a label of that text. */
    static JDialog dialog(String label) throws Exception {
        // Polls up to 100 times at 50 ms, about 5 s, because the dialog is opened asynchronously.
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing())
                    for (JLabel l : find((JDialog) w, JLabel.class))
                        if (label.equals(l.getText())) return (JDialog) w;
            Thread.sleep(50);
        }
        throw new AssertionError("no editor " + label);
    }

    @Test
    void startsAndCreatesZeroMatrix() throws Exception {
        assertEquals("Cholesky Algorithmus", frame.getTitle());
        JTabbedPane tabs = find(frame.getContentPane(), JTabbedPane.class).get(0);
        assertEquals("Rationale Cholesky Zerlegung", tabs.getTitleAt(0));
        assertEquals("Cholesky Zerlegung", tabs.getTitleAt(1));
        for (JLabel l : find(frame, JLabel.class)) assertFalse(l.getText().contains("!"), l.getText());
        for (AbstractButton b : find(frame, AbstractButton.class)) assertFalse(b.getText().contains("!"), b.getText());
        for (Component c : find(frame, Component.class))
            if (c instanceof javax.swing.JComponent && ((javax.swing.JComponent) c).getBorder() instanceof TitledBorder)
                assertFalse(((TitledBorder) ((javax.swing.JComponent) c).getBorder()).getTitle().contains("!"));

        tab(0);
        IntegerTextField dimension = find(frame, IntegerTextField.class).get(0);
        // Both an empty field and 11 are rejected, and the report then starts with the field's
        // name.
        for (String wrong : new String[] { "", "11" }) {
            edt(() -> dimension.setText(wrong));
            press(frame, "Matrix erzeugen");
            assertTrue(report().startsWith("Dimension"), report());
        }
        edt(() -> dimension.setText("3"));
        press(frame, "Matrix erzeugen");
        assertEquals("Neue Matrix erzeugt", report());
        // Creating a matrix resets both tabs: the rational tab prints "0" and the decimal tab
        // "0.000".
        MatrixPanelCholesky rational = applet.mainPanel[0].getA(), decimal = applet.mainPanel[1].getA();
        assertEquals(3, rational.getRowDim());
        assertEquals(3, decimal.getColumnDim());
        assertEquals("0", at(rational, 2, 1));
        assertEquals("0.000", at(decimal, 1, 2));
        assertEquals("0.000", at(decimal.getL(), 1, 1));
    }

    @Test
    void navigationShowsCopyrightAndAuthor() throws Exception {
        AbstractButton theory = find(frame, AbstractButton.class).stream().filter(b -> "Theorie".equals(b.getText())).findFirst().get();
        assertFalse(theory.isEnabled());
        for (String button : new String[] { "Copyright", "Autor" }) {
            // invokeLater rather than edt, because a modal message dialog would keep invokeAndWait
            // from returning until the dialog is closed.
            SwingUtilities.invokeLater(() -> { for (AbstractButton b : find(frame, AbstractButton.class)) if (button.equals(b.getText())) b.doClick(0); });
            // The texts come from the Cholesky bundle under these key names.
            String key = button.equals("Autor") ? "AppletGaussAlgorithmus.3" : "AppletGaussAlgorithmus.2";
            dialog(uibk.mtk.lang.Messages.getString(AppletCholeskyAlgorithmus.BUNDLE_NAME, key)).dispose();
        }
    }

    @Test
    void loadsExampleIntoBothTabs() throws Exception {
        load("3x3 positiv definit");
        MatrixPanelCholesky rational = applet.mainPanel[0].getA(), decimal = applet.mainPanel[1].getA();
        assertEquals("2", at(rational, 0, 1));
        assertEquals("2.000", at(decimal, 0, 1));
        assertEquals("0.000", at(decimal.getL(), 2, 2));
        // Loading fills A in both tabs and leaves L and the vector at zero.
        assertEquals("0.000", at(decimal.getVec(), 0, 0));
        load(" ");
        // Choosing " " must leave the existing matrix object in place.
        assertSame(rational, applet.mainPanel[0].getA());
    }

    @Test
    void editorSetsValuesAndWrapsAround() throws Exception {
        tab(1);
        load("3x3 positiv definit");
        MatrixPanelCholesky A = applet.mainPanel[1].getA();
        // Lays out the panel so getWidth and getHeight hold real sizes before the point is
        // computed.
        edt(frame::validate);
        // 12 pixels inside the bottom-right corner falls in cell (2,2) of the 3x3 matrix.
        int x = A.getWidth() - 12, y = A.getHeight() - 12;
        edt(() -> A.dispatchEvent(new MouseEvent(A, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false)));
        assertEquals(List.of(2, 2), List.of(applet.mainPanel[1].mouseEvents.getSelectedIndexA()[0], applet.mainPanel[1].mouseEvents.getSelectedIndexA()[1]));
        // The click opens the modal editor, hence invokeLater; its label is 1-based, A(3,3)=.
        SwingUtilities.invokeLater(() -> A.dispatchEvent(new MouseEvent(A, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1)));
        JDialog d = dialog("A(3,3)=");
        edt(() -> find(d, RationalNumberTextField.class).get(0).setText("3/4"));
        // ">>" from the last cell wraps to A(1,1) and "<<" wraps back; OK then stores the 3/4
        // typed earlier, while A(1,1) keeps its 4.
        press(d, ">>");
        press(dialog("A(1,1)="), "<<");
        press(dialog("A(3,3)="), "OK");
        edt(() -> {});
        assertEquals("0.750", at(A, 2, 2));
        assertEquals("4.000", at(A, 0, 0));
        assertEquals("Wert gesetzt", report());
    }

    @Test
    void rationalStepsAndSolve() throws Exception {
        tab(0);
        load("3x3 positiv definit");
        press(frame, "Schritt");
        MatrixPanelCholesky A = applet.mainPanel[0].getA();
        // One step eliminates only entry (1,0), with factor 2/4 = 1/2, clears (0,1) as well and
        // leaves A(1,2) = 5/2.
        assertEquals("0", at(A, 1, 0));
        assertEquals("5/2", at(A, 1, 2));
        assertEquals("1/2", at(A.getL(), 1, 0));
        assertEquals("1/2", at(A.getLT(), 0, 1));
        press(frame, "L\u00f6sen");
        A = applet.mainPanel[0].getA();
        assertEquals(List.of("4", "0", "0", "0", "5", "0", "0", "0", "5/2"), entries(A));
        assertEquals(List.of("1", "0", "0", "1/2", "1", "0", "1/4", "1/2", "1"), entries(A.getL()));
        // Four states: the start plus one for each of the three entries below the diagonal of a
        // 3x3 matrix.
        assertEquals(4, applet.mainPanel[0].history.size());
    }

    static List<String> entries(MatrixPanel M) {
        List<String> all = new ArrayList<String>();
        for (int i = 0; i < M.getRowDim(); i++)
            for (int j = 0; j < M.getColumnDim(); j++) all.add(at(M, i, j));
        return all;
    }

    @Test
    void choleskyStepsSolveAndPrecision() throws Exception {
        tab(1);
        assertTrue(find(frame, JSpinner.class).get(0).isEnabled());
        assertTrue(find(frame, JTextArea.class).get(0).isVisible());
        load("Bsp. 1, 3x3 positiv definit?");
        press(frame, "Schritt");
        assertEquals("2.000", at(applet.mainPanel[1].getA().getL(), 0, 0));
        assertEquals("N\u00e4chster Schritt", report());
        press(frame, "L\u00f6sen");
        MatrixPanelCholesky A = applet.mainPanel[1].getA();
        assertEquals(List.of("2.000", "0.000", "0.000", "3.000", "1.000", "0.000", "-1.000", "4.000", "2.236"), entries(A.getL()));
        assertEquals(List.of("4.000", "10.000", "22.000"), entries(A.getVec()));
        assertEquals(7, applet.mainPanel[1].history.size());
        // With 5 digits of precision the same L entry reprints as 2.23607.
        edt(() -> find(frame, JSpinner.class).get(0).setValue(5));
        assertEquals("2.23607", at(A.getL(), 2, 2));

        tab(0);
        // The precision spinner and the text area belong to the decimal tab only.
        assertFalse(find(frame, JSpinner.class).get(0).isEnabled());
        assertFalse(find(frame, JTextArea.class).get(0).isVisible());
    }

    @Test
    void undoTakesBackOneStepButNeverTheStart() throws Exception {
        tab(0);
        load("3x3 positiv definit");
        press(frame, "Schritt");
        press(frame, "Schritt");
        // After two steps, one undo returns to the state after the first step, where (2,0) is
        // still 1.
        press(frame, "Zur\u00fcck");
        assertEquals("Schritt zur\u00fcckgenommen", report());
        assertEquals(List.of("4", "0", "1", "0", "5", "5/2", "1", "5/2", "4"), entries(applet.mainPanel[0].getA()));
        // Further undos stop at the start state, which stays in the history.
        press(frame, "Zur\u00fcck");
        press(frame, "Zur\u00fcck");
        assertEquals(1, applet.mainPanel[0].history.size());
        assertEquals("2", at(applet.mainPanel[0].getA(), 0, 1));
    }

    @Test
    void failuresAreReported() throws Exception {
        tab(1);
        load("Bsp. 2, 3x3 positiv definit?");
        press(frame, "L\u00f6sen");
        assertEquals("Matrix nicht positiv definit", report());
        load("3x3 positiv definit");
        // Copying A(0,0) into A(0,1) breaks symmetry; clone gives the cell a value object of its
        // own.
        edt(() -> applet.mainPanel[1].getA().setValueAt(0, 1, applet.mainPanel[1].getA().getVauleAt(0, 0).clone()));
        press(frame, "Schritt");
        assertEquals("Matrix nicht symmetrisch", report());

        tab(0);
        load("3x3 singul\u00e4r");
        press(frame, "L\u00f6sen");
        assertEquals("Matrix singul\u00e4r", report());
        // A fresh 2x2 matrix is all zeros, so its first pivot is 0.
        edt(() -> find(frame, IntegerTextField.class).get(0).setText("2"));
        press(frame, "Matrix erzeugen");
        press(frame, "Schritt");
        assertEquals("Pivotelement ist 0", report());
        load("3x3 positiv definit");
        edt(() -> applet.mainPanel[0].getA().setValueAt(2, 0, applet.mainPanel[0].getA().getVauleAt(0, 0).clone()));
        press(frame, "Schritt");
        assertEquals("Matrix nicht symmetrisch", report());

        MatrixPanelCholesky A = applet.mainPanel[0].getA();
        // Point (12,12) lies in cell (0,0), whose editor is labelled A(1,1)=.
        edt(() -> A.dispatchEvent(new MouseEvent(A, MouseEvent.MOUSE_MOVED, 0, 0, 12, 12, 0, false)));
        SwingUtilities.invokeLater(() -> A.dispatchEvent(new MouseEvent(A, MouseEvent.MOUSE_CLICKED, 0, 0, 12, 12, 1, false, MouseEvent.BUTTON1)));
        JDialog d = dialog("A(1,1)=");
        edt(() -> find(d, RationalNumberTextField.class).get(0).setText("x"));
        press(d, "OK");
        edt(() -> {});
        // The field's name, here the editor label, leads the error message from
        // RationalNumberTextField.getValue.
        assertEquals("A(1,1)= keine rationale Zahl", report());
    }
}
