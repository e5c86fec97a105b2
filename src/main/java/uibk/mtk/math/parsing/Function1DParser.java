/*
 * Parses a formula in one named real variable and returns a Function1D over the parsed tree.
 */
package uibk.mtk.math.parsing;

import java.util.Hashtable;

import uibk.mtk.lang.InputException;
import uibk.mtk.math.functions.Function1D;
import uibk.mtk.parser.realparser.Expr;
import uibk.mtk.parser.realparser.Parser;
import uibk.mtk.parser.realparser.Variable;

/**
 * Reads a real function of one variable from a formula.
 */
public class Function1DParser {
    private Function1DParser() {
    }

    public static Function1D parse(String var, String text) throws InputException {
        Variable x = new Variable(var);
        Hashtable<String, Variable> variables = new Hashtable<>();
        variables.put(var, x);
        Expr e = Parser.parse(text, variables);
        return t -> {
            // Each call writes t into the shared Variable that the tree reads and then evaluates
            // it.
            x.setValue(t);
            return e.value();
        };
    }
}
