package uibk.mtk.exception;

/**
 * Checked exception of the toolkit: a message and its level.
 */
@SuppressWarnings("serial")
public class ExtendedException extends Exception {

    public ExtendedException(String message, ExceptionLevel level) {
        super(message);
    }
}
