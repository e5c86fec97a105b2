package uibk.mtk.exception;

/**
 * How serious an ExtendedException is.
 */
public enum ExceptionLevel {
    ERROR
}
