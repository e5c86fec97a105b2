package uibk.mtk.math.numberPanel;

import java.awt.Component;
import java.util.Locale;

/**
 * A number shown in a MatrixPanel. The operations return a new number and leave both operands
 * unchanged; anything with an IrrationalNumber in it gives an IrrationalNumber. Views: 1 prints a
 * fraction, 2 a decimal with precision places, 3 is the view of a text number.
 */
public abstract class MyNumber implements Cloneable {
    protected int view;
    protected int precision;
    protected Component parent;

    protected MyNumber(int view, Component parent, int precision) {
        this.view = view;
        this.parent = parent;
        this.precision = precision;
    }

    public abstract double getDoubleValue();

    public MyNumber add(MyNumber n) {
        return irrational(getDoubleValue() + n.getDoubleValue());
    }

    public MyNumber sub(MyNumber n) {
        return irrational(getDoubleValue() - n.getDoubleValue());
    }

    public MyNumber mul(MyNumber n) {
        return irrational(getDoubleValue() * n.getDoubleValue());
    }

    public MyNumber div(MyNumber n) {
        return irrational(getDoubleValue() / n.getDoubleValue());
    }

    public MyNumber sqrt() {
        return irrational(Math.sqrt(getDoubleValue()));
    }

    public boolean isZero() {
        return getDoubleValue() == 0.0;
    }

    public void setView(int view) {
        this.view = view;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public void setParentComponent(Component parent) {
        this.parent = parent;
    }

    @Override
    public MyNumber clone() {
        try {
            return (MyNumber) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    private IrrationalNumber irrational(double value) {
        return new IrrationalNumber(value, view, parent, precision);
    }

    /**
     * The value with precision places after a decimal point.
     */
    protected String toDecimalString() {
        return String.format(Locale.ROOT, "%." + precision + "f", getDoubleValue());
    }
}
