/*
 * Stores a fraction as two longs reduced by their greatest common divisor, with the sign moved
 * into the numerator. Arithmetic with another RationalNumber cross-multiplies exactly in long,
 * which wraps on overflow, and keeps this operand's view, parent and precision. Any other operand
 * sends the call to MyNumber's double-based version.
 */
package uibk.mtk.math.numberPanel;

import java.awt.Component;

/**
 * An exact fraction, kept reduced with the sign in the numerator.
 */
public class RationalNumber extends MyNumber {
    private final long numerator, denominator;

    public RationalNumber(long numerator, long denominator, int view, Component parent) {
        super(view, parent, 3);
        long gcd = gcd(Math.abs(numerator), Math.abs(denominator));
        // A negative gcd flips both signs: 2/-4 gets gcd -2 and becomes -1/2.
        if (denominator < 0) gcd = -gcd;
        this.numerator = numerator / gcd;
        this.denominator = denominator / gcd;
    }

    private static long gcd(long a, long b) {
        // Never returns 0, so the constructor's divisions are defined; 0/5 reduces to 0/1.
        return b == 0 ? Math.max(a, 1) : gcd(b, a % b);
    }

    private RationalNumber rational(long num, long den) {
        RationalNumber r = new RationalNumber(num, den, view, parent);
        // The constructor sets precision 3, so this number's precision is copied over afterwards.
        r.precision = precision;
        return r;
    }

    @Override
    public MyNumber add(MyNumber n) {
        if (!(n instanceof RationalNumber)) return super.add(n);
        RationalNumber r = (RationalNumber) n;
        // a/b + c/d = (ad + cb)/bd, for example 1/2 + 1/3 = 5/6.
        return rational(numerator * r.denominator + r.numerator * denominator, denominator * r.denominator);
    }

    @Override
    public MyNumber sub(MyNumber n) {
        if (!(n instanceof RationalNumber)) return super.sub(n);
        RationalNumber r = (RationalNumber) n;
        return rational(numerator * r.denominator - r.numerator * denominator, denominator * r.denominator);
    }

    @Override
    public MyNumber mul(MyNumber n) {
        if (!(n instanceof RationalNumber)) return super.mul(n);
        RationalNumber r = (RationalNumber) n;
        return rational(numerator * r.numerator, denominator * r.denominator);
    }

    @Override
    public MyNumber div(MyNumber n) {
        if (!(n instanceof RationalNumber)) return super.div(n);
        RationalNumber r = (RationalNumber) n;
        // 1/2 divided by -1/3 gives 3/-2, which the constructor stores as -3/2.
        return rational(numerator * r.denominator, denominator * r.numerator);
    }

    @Override
    public double getDoubleValue() {
        return (double) numerator / denominator;
    }

    @Override
    public RationalNumber clone() {
        return (RationalNumber) super.clone();
    }

    @Override
    public String toString() {
        // In view 2, 5/6 with precision 3 prints 0.833; otherwise whole numbers drop the
        // denominator.
        if (view == 2) return toDecimalString();
        return denominator == 1 ? String.valueOf(numerator) : numerator + "/" + denominator;
    }
}
