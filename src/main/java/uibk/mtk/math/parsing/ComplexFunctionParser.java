/*
 * Parses a formula in the variable var and the constant i, and wraps the parsed tree as a
 * ComplexFunction.
 */
package uibk.mtk.math.parsing;

import java.util.Hashtable;

import org.apache.commons.math3.complex.Complex;

import uibk.mtk.lang.InputException;
import uibk.mtk.math.functions.ComplexFunction;
import uibk.mtk.parser.realparser.Expr;
import uibk.mtk.parser.realparser.Parser;
import uibk.mtk.parser.realparser.Variable;

/**
 * Reads a complex function of one variable from a formula in which i is the imaginary unit.
 */
public class ComplexFunctionParser {
    private ComplexFunctionParser() {
    }

    public static ComplexFunction parse(char var, String text) throws InputException {
        Variable i = new Variable("i");
        // i is a Variable preset to the imaginary unit, so the formula uses it like a constant.
        i.setValue(Complex.I);
        Variable z = new Variable(String.valueOf(var));
        Hashtable<String, Variable> variables = new Hashtable<>();
        variables.put("i", i);
        variables.put(z.toString(), z);
        Expr e = Parser.parse(text, variables);
        return w -> {
            // Each call stores w in the one Variable the tree reads, then evaluates the tree.
            z.setValue(w);
            return e.complexValue();
        };
    }
}
