package uibk.mtk.math.numberPanel;

import uibk.mtk.exception.ExceptionLevel;
import uibk.mtk.exception.ExtendedException;

/**
 * A matrix the algorithm cannot work on.
 */
@SuppressWarnings("serial")
public class MatrixException extends ExtendedException {
    public MatrixException(String message, ExceptionLevel level) {
        super(message, level);
    }
}
