package uibk.mtk.math.numberPanel;

import java.util.EventListener;

import uibk.mtk.exception.ExtendedException;

/**
 * Is told of every value set with MatrixPanel.setValueAt.
 */
public interface RationalMatrixListener extends EventListener {
    void valueSet(MatrixEvent ev) throws ExtendedException;
}
