/*
 * Builds Sequence objects from a parsed formula whose variables are n and the lags a(n-k), then
 * checks computed terms and rejected initial values.
 */
package uibk.mtk.math;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import uibk.mtk.lang.InputException;
import uibk.mtk.parser.realparser.Parser;
import uibk.mtk.parser.realparser.Variable;

/**
 * Tests recursive and explicit sequences.
 */
class SequenceTest {
    private static Sequence sequence(String formula, int depth, Integer... lags) throws Exception {
        Hashtable<String, Variable> vars = new Hashtable<>();
        vars.put("n", new Variable("n"));
        for (int k : lags)
            vars.put("a(n-" + k + ")", new Variable("a(n-" + k + ")"));
        // Parsing with the same table puts these Variable objects into the formula's tree.
        return new Sequence(vars, Parser.parse(formula, vars), new Vector<>(List.of(lags)), depth);
    }

    @Test
    void computesTerms() throws Exception {
        Sequence fib = sequence("a(n-1)+a(n-2)", 2, 1, 2);
        // Terms 0 to 6 give seven values, starting from the two given ones.
        assertArrayEquals(new double[] {1, 1, 2, 3, 5, 8, 13}, fib.compute(new double[] {1, 1}, 0, 6));
        // Depth 0 needs no initial values, so null is passed, and n runs from 2 to 5.
        assertArrayEquals(new double[] {4, 9, 16, 25}, sequence("n^2", 0).compute(null, 2, 5));
    }

    @Test
    void rejectsMissingInitialValues() throws Exception {
        Sequence fib = sequence("a(n-1)+a(n-2)", 2, 1, 2);
        assertTrue(assertThrows(InputException.class, () -> fib.compute(null, 0, 6)).getMessage().contains("Anfangswerte"));
        // One value is too few for depth 2.
        String tooFew = assertThrows(InputException.class, () -> fib.compute(new double[] {1}, 0, 6)).getMessage();
        assertTrue(tooFew.contains("werden 2 Anfangswerte"), tooFew);
    }
}
