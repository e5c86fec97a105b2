/*
 * Keeps a reference to its titled border so the title can be changed later.
 */
package uibk.mtk.swing.base;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

/**
 * A panel with a titled border.
 */
@SuppressWarnings("serial")
public class TitledPanel extends MPanel {
    private final TitledBorder border;

    public TitledPanel(String title) {
        border = BorderFactory.createTitledBorder(title);
        setBorder(border);
    }

    public void setBorderTitle(String title) {
        border.setTitle(title);
        // The border does not redraw the panel by itself.
        repaint();
    }
}
