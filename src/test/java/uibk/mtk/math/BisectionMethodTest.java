/*
 * Runs BisectionMethod on a function and an interval, checking the root within getEps, an exact
 * root at an endpoint and the error when both ends share a sign.
 */
package uibk.mtk.math;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import uibk.mtk.lang.ComputationException;

/**
 * Tests the bisection of x^2-2, and of x^2-4 with its root at an end.
 */
class BisectionMethodTest {
    @Test
    void findsRoot() throws Exception {
        BisectionMethod b = new BisectionMethod(x -> x * x - 2);
        b.setInterval(new Interval(0, 2));
        assertEquals(Math.sqrt(2), b.compute(), b.getEps());
        b.setFunction(x -> x * x - 4);
        b.setInterval(new Interval(2, 3));
        // f(2) = 0 exactly, so 2 is expected with zero tolerance.
        assertEquals(2, b.compute(), 0);
    }

    @Test
    void rejectsSameSign() {
        BisectionMethod b = new BisectionMethod(x -> x * x - 2);
        // x^2-2 is 2 at x = 2 and 7 at x = 3, so both ends are positive.
        b.setInterval(new Interval(2, 3));
        Exception e = assertThrows(ComputationException.class, b::compute);
        assertTrue(e.getMessage().contains("Vorzeichen"), e.getMessage());
    }
}
