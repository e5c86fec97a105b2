/*
 * A formula tree whose op string selects the behaviour. value and complexValue evaluate the
 * children recursively in real or complex arithmetic. toString prints the tree back with only the
 * parentheses that precedence needs. An unknown op makes both evaluators throw
 * IllegalStateException.
 */
package uibk.mtk.parser.realparser;

import org.apache.commons.math3.complex.Complex;

/**
 * A node of a parsed formula: a number ("#"), the constant pi, a variable, unary minus ("neg"),
 * a binary operator + - * / ^ or a function applied to its arguments.
 */
public class Expr {
    private final String op;
    private final double number;
    private final Expr[] args;

    Expr(String op, double number, Expr... args) {
        this.op = op;
        this.number = number;
        // The argument array is kept as passed; leaves have none.
        this.args = args;
    }

    public double value() {
        return switch (op) {
            case "#" -> number;
            case "pi" -> Math.PI;
            case "neg" -> -args[0].value();
            case "+" -> args[0].value() + args[1].value();
            case "-" -> args[0].value() - args[1].value();
            case "*" -> args[0].value() * args[1].value();
            case "/" -> args[0].value() / args[1].value();
            // Math.pow gives NaN for a negative base with a non-whole exponent, for example
            // (-8)^(1/3).
            case "^" -> Math.pow(args[0].value(), args[1].value());
            case "sin" -> Math.sin(args[0].value());
            case "cos" -> Math.cos(args[0].value());
            case "tan" -> Math.tan(args[0].value());
            case "exp" -> Math.exp(args[0].value());
            case "ln" -> Math.log(args[0].value());
            case "sqrt" -> Math.sqrt(args[0].value());
            case "abs" -> Math.abs(args[0].value());
            default -> throw new IllegalStateException(op);
        };
    }

    public Complex complexValue() {
        return switch (op) {
            case "#" -> new Complex(number);
            case "pi" -> new Complex(Math.PI);
            case "neg" -> args[0].complexValue().negate();
            case "+" -> args[0].complexValue().add(args[1].complexValue());
            case "-" -> args[0].complexValue().subtract(args[1].complexValue());
            case "*" -> args[0].complexValue().multiply(args[1].complexValue());
            case "/" -> args[0].complexValue().divide(args[1].complexValue());
            case "^" -> power(args[0].complexValue(), args[1].complexValue());
            case "sin" -> args[0].complexValue().sin();
            case "cos" -> args[0].complexValue().cos();
            case "tan" -> args[0].complexValue().tan();
            case "exp" -> args[0].complexValue().exp();
            case "ln" -> args[0].complexValue().log();
            case "sqrt" -> args[0].complexValue().sqrt();
            // The modulus as a complex number with no imaginary part: 3+4i gives 5.
            case "abs" -> new Complex(args[0].complexValue().abs());
            default -> throw new IllegalStateException(op);
        };
    }

    /** Whole exponents by repeated products, so that 0^2 is 0 and i^2 exactly -1. */
    private static Complex power(Complex base, Complex exponent) {
        // Whole exponents up to 64 in size are repeated products; other exponents go to
        // Complex.pow, which works through the logarithm of the base. A negative whole exponent
        // takes the reciprocal, for example z^-2 = 1/(z*z).
        double n = exponent.getReal();
        if (exponent.getImaginary() != 0 || n != Math.rint(n) || Math.abs(n) > 64)
            return base.pow(exponent);
        Complex r = Complex.ONE;
        for (int k = 0; k < Math.abs(n); k++)
            r = r.multiply(base);
        return n < 0 ? Complex.ONE.divide(r) : r;
    }

    /** Binding strength: + - 1, * / 2, unary minus 3, ^ 4, everything else 5. */
    private int precedence() {
        return switch (op) {
            case "+", "-" -> 1;
            case "*", "/" -> 2;
            case "neg" -> 3;
            case "^" -> 4;
            default -> 5;
        };
    }

    /** Argument i, in parentheses where the formula would otherwise read differently. */
    private String part(int i) {
        int p = precedence(), q = args[i].precedence();
        // A child that binds more loosely always gets parentheses; at equal strength only the
        // right side of - or / and the left side of ^ get them. So a-(b+c) and (a^b)^c keep their
        // parentheses, a+b+c and a^b^c have none, and neg over ^ prints -a^b.
        boolean paren = q < p || q == p && (i == 1 ? "-/".contains(op) : op.equals("^"));
        return paren ? "(" + args[i] + ")" : args[i].toString();
    }

    @Override
    public String toString() {
        // Whole values below 1e15 print without a fraction, so 2.0 prints as 2; other values keep
        // Double's form, for example 0.5.
        if (op.equals("#"))
            return number == Math.rint(number) && Math.abs(number) < 1e15
                    ? String.valueOf((long) number) : String.valueOf(number);
        if (args.length == 0)
            return op;
        if (op.equals("neg"))
            return "-" + part(0);
        if (args.length == 2)
            return part(0) + op + part(1);
        // Functions print only args[0], the one argument both evaluators read.
        return op + "(" + args[0] + ")";
    }
}
