/*
 * Parses the field's text into a Function1D in the variable var and caches it, so getFunction
 * re-parses only when the text has changed.
 */
package uibk.mtk.swing.base;

import uibk.mtk.lang.InputException;
import uibk.mtk.math.functions.Function1D;
import uibk.mtk.math.parsing.Function1DParser;

public class Function1DTextField extends TextField {

	private String oldinput = null;
	private Function1D function = null;
	protected char var;

	public Function1DTextField(int cols, char var) {

		super(cols);
		this.var = var;
	}

	/**
	 * oldinput stays null until a parse succeeds, so the first call always reports a change.
	 */
	public boolean hasChanged() {

		if (oldinput == null || !getText().equals(oldinput))
			return true;
		else
			return false;
	}

	public void evaluateInput() throws InputException {

		if (hasChanged()) {
			function = Function1DParser.parse(String.valueOf(var), getText());
			oldinput = getText();
		}
	}

	public Function1D getFunction() throws InputException {

		evaluateInput();
		return function;
	}

}
