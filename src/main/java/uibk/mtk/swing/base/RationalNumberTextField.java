/*
 * Parses the field's text into a RationalNumber, either as a fraction p/q or as a decimal turned
 * into an integer over a power of ten, then checks it against the optional bounds.
 */
package uibk.mtk.swing.base;

import java.math.BigDecimal;
import java.math.BigInteger;

import uibk.mtk.lang.InputException;
import uibk.mtk.math.numberPanel.RationalNumber;

/**
 * A field for a rational number such as "3", "-3/4" or "-0.25", within [min, max]; null bounds
 * mean none.
 */
@SuppressWarnings("serial")
public class RationalNumberTextField extends TextField {
    private final RationalNumber min, max;
    private final String name;

    public RationalNumberTextField(int cols, RationalNumber min, RationalNumber max, String name) {
        super(cols);
        this.min = min;
        this.max = max;
        this.name = name;
    }

    public RationalNumber getValue() throws InputException {
        RationalNumber r;
        try {
            String text = getText().trim();
            int slash = text.indexOf('/');
            long numerator, denominator;
            if (slash >= 0) {
                numerator = Long.parseLong(text.substring(0, slash).trim());
                denominator = Long.parseLong(text.substring(slash + 1).trim());
            } else {
                // "-0.25" gives unscaled value -25 and scale 2, so -25/100. A negative scale, as
                // in "1E+3", makes pow throw, which rejects the text.
                BigDecimal d = new BigDecimal(text);
                // A numerator or denominator that does not fit a long also throws
                // ArithmeticException.
                numerator = d.unscaledValue().longValueExact();
                denominator = BigInteger.TEN.pow(d.scale()).longValueExact();
            }
            // A zero denominator takes the same rejection path.
            if (denominator == 0) throw new ArithmeticException();
            r = new RationalNumber(numerator, denominator, 1, this);
        } catch (NumberFormatException | ArithmeticException e) {
            throw new InputException(name + " keine rationale Zahl");
        }
        // Bounds are compared as doubles and are inclusive at both ends.
        if ((min != null && r.getDoubleValue() < min.getDoubleValue())
                || (max != null && r.getDoubleValue() > max.getDoubleValue()))
            throw new InputException(name + " nicht zwischen " + min + " und " + max);
        return r;
    }
}
