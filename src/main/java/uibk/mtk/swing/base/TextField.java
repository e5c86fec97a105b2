/*
 * A plain JTextField with a column count, serving as the toolkit's common field base.
 */
package uibk.mtk.swing.base;

import javax.swing.JTextField;

/**
 * The toolkit's text field.
 */
@SuppressWarnings("serial")
public class TextField extends JTextField {
    public TextField(int cols) {
        super(cols);
    }
}
