/*
 * Reads real functions from a field, checks one value for each, and checks the parse error for
 * incomplete text.
 */
package uibk.mtk.swing.base;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import uibk.mtk.lang.InputException;

/**
 * Tests reading a real function from the field.
 */
class Function1DTextFieldTest {
    @Test
    void readsFunction() throws Exception {
        Function1DTextField field = new Function1DTextField(10, 'x');
        field.setText("sin(x)");
        assertEquals(1, field.getFunction().getValue(Math.PI / 2), 1e-12);
        // Minus binds looser than ^, so at 3 this is -9 + 3*2/2 = -6.
        field.setText("-x^2+3*(x-1)/2");
        assertEquals(-6, field.getFunction().getValue(3), 1e-12);
    }

    @Test
    void rejectsUnreadableText() {
        Function1DTextField field = new Function1DTextField(10, 'x');
        field.setText("sin(");
        String message = assertThrows(InputException.class, field::getFunction).getMessage();
        // The argument is missing at the end of "sin(", at index 4, which is reported 1-based as
        // 5.
        assertTrue(message.contains("Position 5"), message);
    }
}
