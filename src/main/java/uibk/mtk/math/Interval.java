package uibk.mtk.math;

/**
 * A closed interval [a, b] of real numbers.
 */
public class Interval {
    public double a, b;

    public Interval(double a, double b) {
        this.a = a;
        this.b = b;
    }

    public double getLength() {
        return b - a;
    }

    @Override
    public Interval clone() {
        return new Interval(a, b);
    }
}
