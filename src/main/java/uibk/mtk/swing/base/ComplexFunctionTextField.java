/*
 * Parses the field's text into a ComplexFunction of the variable var and caches it, so getFunction
 * re-parses only when the text differs from the last successfully parsed input.
 */
package uibk.mtk.swing.base;

import uibk.mtk.lang.InputException;
import uibk.mtk.lang.Inputable;
import uibk.mtk.math.functions.ComplexFunction;
import uibk.mtk.math.parsing.ComplexFunctionParser;

public class ComplexFunctionTextField extends TextField implements Inputable {

	private ComplexFunction function = null;
	protected char var;
	private String oldinput = null;

	public ComplexFunctionTextField(int cols, char var) {

		super(cols);
		this.var = var;
	}

	@Override public void evaluateInput() throws InputException {

		if (hasChanged()) {
			function = ComplexFunctionParser.parse(var, getText());
			// Recorded only after the parse returns, so input that fails to parse is parsed again
			// on the next call.
			oldinput = getText();
		}
	}

	@Override public boolean hasChanged() {

		if (oldinput == null || !getText().equals(oldinput))
			return true;
		else
			return false;
	}

	public ComplexFunction getFunction() throws Exception {

		evaluateInput();
		return function;
	}

}
