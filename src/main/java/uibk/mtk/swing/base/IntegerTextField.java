package uibk.mtk.swing.base;

import uibk.mtk.lang.InputException;

/**
 * A field for a whole number in [min, max]; it starts empty.
 */
@SuppressWarnings("serial")
public class IntegerTextField extends TextField {
    private final int min, max;
    private final String name;

    public IntegerTextField(int cols, int min, int max, String name) {
        super(cols);
        this.min = min;
        this.max = max;
        this.name = name;
    }

    /**
     * Empty, non-integer or out-of-range text throws an InputException naming the field and the
     * range.
     */
    public int getValue() throws InputException {
        try {
            int value = Integer.parseInt(getText().trim());
            if (value >= min && value <= max) return value;
        } catch (NumberFormatException e) {
            // reported below
        }
        throw new InputException(name + ": ganze Zahl von " + min + " bis " + max + " erwartet");
    }
}
