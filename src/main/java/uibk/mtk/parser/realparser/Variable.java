package uibk.mtk.parser.realparser;

import org.apache.commons.math3.complex.Complex;

/**
 * A named variable of a formula, holding a real and a complex value.
 */
public class Variable extends Expr {
    private double value;
    private Complex complex = Complex.ZERO;

    public Variable(String name) {
        super(name, 0);
    }

    /** Sets the real value and the complex one to the same number. */
    public void setValue(double v) {
        value = v;
        complex = new Complex(v);
    }

    public void setValue(Complex z) {
        complex = z;
    }

    @Override
    public double value() {
        return value;
    }

    @Override
    public Complex complexValue() {
        return complex;
    }
}
