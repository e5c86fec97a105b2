package uibk.mtk.math.numberPanel;

import java.awt.Component;

/**
 * A decimal number, or a text number that prints its text whatever view it gets.
 */
public class IrrationalNumber extends MyNumber {
    private final double value;
    private final String text;

    public IrrationalNumber(double value, int view, Component parent, int precision) {
        super(view, parent, precision);
        this.value = value;
        this.text = null;
    }

    /**
     * A text number: its value is 0.
     */
    public IrrationalNumber(String text, int view, Component parent, int precision) {
        super(view, parent, precision);
        this.value = 0.0;
        this.text = text;
    }

    /**
     * Zero in that view.
     */
    public IrrationalNumber(int view, Component parent, int precision) {
        this(0.0, view, parent, precision);
    }

    @Override
    public double getDoubleValue() {
        return value;
    }

    @Override
    public String toString() {
        return text != null ? text : toDecimalString();
    }
}
