/*
 * Checked toolkit exception for a computation that cannot finish; it always passes ERROR as its
 * level.
 */
package uibk.mtk.lang;

import uibk.mtk.exception.ExceptionLevel;
import uibk.mtk.exception.ExtendedException;

/**
 * A computation that cannot finish.
 */
@SuppressWarnings("serial")
public class ComputationException extends ExtendedException {
    public ComputationException(String message) {
        super(message, ExceptionLevel.ERROR);
    }
}
