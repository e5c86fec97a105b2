package uibk.mtk.lang;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;

/**
 * The report line: the last success in black, a failure in red.
 */
@SuppressWarnings("serial")
public class Reporter extends JLabel {

    public Reporter() {
        super(" ");
    }

    public void reportSuccess(String text) {
        setForeground(Color.BLACK);
        setText(text);
    }

    /**
     * Shows the exception's message, after the title where one is given. The parent is the
     * component the failure belongs to; the line itself shows it.
     */
    public void reportException(String title, Exception e, Component parent) {
        setForeground(Color.RED);
        setText(title == null ? e.getMessage() : title + ": " + e.getMessage());
    }
}
