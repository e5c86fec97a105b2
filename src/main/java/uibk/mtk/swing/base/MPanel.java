package uibk.mtk.swing.base;

import javax.swing.JPanel;

/**
 * The toolkit's panel.
 */
@SuppressWarnings("serial")
public class MPanel extends JPanel {
}
