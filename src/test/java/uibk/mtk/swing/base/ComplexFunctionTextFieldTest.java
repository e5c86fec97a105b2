/*
 * Reads z^2+1 from a complex function field and checks it at two points.
 */
package uibk.mtk.swing.base;

import static org.junit.jupiter.api.Assertions.*;

import org.apache.commons.math3.complex.Complex;
import org.junit.jupiter.api.Test;

import uibk.mtk.math.functions.ComplexFunction;

/**
 * Tests reading a complex function from the field.
 */
class ComplexFunctionTextFieldTest {
    @Test
    void readsFunction() throws Exception {
        ComplexFunctionTextField field = new ComplexFunctionTextField(10, 'z');
        field.setText("z^2+1");
        ComplexFunction f = field.getFunction();
        // i^2+1 = -1+1 = 0, so its absolute value is zero.
        assertEquals(0, f.getValue(Complex.I).abs(), 1e-12);
        // At 2 the value is 5, so the difference is zero within 1e-12.
        assertEquals(0, f.getValue(new Complex(2)).subtract(new Complex(5)).abs(), 1e-12);
    }
}
