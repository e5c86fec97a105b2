package uibk.mtk.exception;

/**
 * Checked exception of the toolkit: a message and its level.
 */
@SuppressWarnings("serial")
public class ExtendedException extends Exception {
    private final ExceptionLevel level;

    public ExtendedException(String message, ExceptionLevel level) {
        super(message);
        this.level = level;
    }

    public ExceptionLevel getLevel() {
        return level;
    }
}
