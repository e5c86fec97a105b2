package uibk.mtk.lang;

import uibk.mtk.exception.ExceptionLevel;
import uibk.mtk.exception.ExtendedException;

/**
 * A wrong input, for example text that is not a number in the allowed range.
 */
@SuppressWarnings("serial")
public class InputException extends ExtendedException {
    public InputException(String message) {
        super(message, ExceptionLevel.ERROR);
    }
}
