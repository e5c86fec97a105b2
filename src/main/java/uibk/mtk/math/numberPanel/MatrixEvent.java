package uibk.mtk.math.numberPanel;

import java.util.EventObject;

/**
 * Sent by MatrixPanel.setValueAt: an entry of the source matrix was set.
 */
@SuppressWarnings("serial")
public class MatrixEvent extends EventObject {
    public MatrixEvent(MatrixPanel source) {
        super(source);
    }
}
