package uibk.mtk.lang;

/**
 * An input component whose text is read on demand.
 */
public interface Inputable {
    void evaluateInput() throws InputException;

    boolean hasChanged();
}
