/*
 * Shows a modal dialog for editing one matrix cell, labelled with the given name and its 1-based
 * position. The entered value is written into each matrix in matrixSetValue, as an exact rational
 * or as an IrrationalNumber depending on the type already at (0,0). The "<<" and ">>" buttons move
 * to the previous or next cell in row-major order, wrapping at the ends, by calling getPopUp
 * again. The middle button returns the cell position, and closing the dialog returns null.
 */
package uibk.applets.choleskyAlgorithmus;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import uibk.mtk.exception.ExtendedException;
import uibk.mtk.lang.InputException;
import uibk.mtk.lang.Messages;
import uibk.mtk.lang.StandardOptions;
import uibk.mtk.math.numberPanel.IrrationalNumber;
import uibk.mtk.math.numberPanel.MatrixPanel;
import uibk.mtk.math.numberPanel.RationalNumber;
import uibk.mtk.swing.base.MPanel;
import uibk.mtk.swing.base.RationalNumberTextField;

public abstract class PopUpSetValue {
	private final static String title = Messages.getString(AppletCholeskyAlgorithmus.BUNDLE_NAME, "SetValuePopUp.0");
	
	public static int[] getPopUp(Component parentComponent, int rowIndex, int columnIndex, MatrixPanel A, String bez, Vector<MatrixPanel> matrixSetValue, AppletCholeskyAlgorithmus main) throws InputException, ExtendedException {

		// Example: bez "A" with rowIndex 0 and columnIndex 2 gives the label "A(1,3)=".
		String name = bez+"("+(rowIndex+1)+","+(columnIndex+1)+")=";
		JLabel labelName = new JLabel(name);
		RationalNumberTextField field = new RationalNumberTextField(15, null, null, name);
		field.setText(A.getVauleAt(rowIndex, columnIndex).toString());
		A.setBorderByIndex(rowIndex, columnIndex, null);
		Object[] array = { createSetValuePanel(labelName,field)} ;
		Object[] options = {"<<", Messages.getString(AppletCholeskyAlgorithmus.BUNDLE_NAME, "SetValuePopUp.3"), ">>"};
		// options[2] is the initial value, so ">>" starts as the selected button.
		JOptionPane optionPane = new JOptionPane(array, JOptionPane.QUESTION_MESSAGE,
				JOptionPane.YES_NO_OPTION, null, options, options[2]);
		
		optionPane.setBackground(StandardOptions.COMPONENTSCOLOR);
		JDialog dialog = optionPane.createDialog(parentComponent, title);
		// The dialog from createDialog is modal, so this call blocks until a button is pressed or
		// the window is closed.
		dialog.setVisible(true);

		// The value is read and written before the choice is examined, so it is stored even when
		// the dialog was closed without a button.
		RationalNumber r = field.getValue();
		r.setParentComponent(main);
		r.setView(1);

		for(MatrixPanel M: matrixSetValue) {
			// Each target picks the number type by its (0,0) entry; targets that are not rational
			// get the double value wrapped in a new IrrationalNumber.
			if(M.getVauleAt(0, 0) instanceof RationalNumber) {
				M.setValueAt(rowIndex, columnIndex, r.clone());
			} else {
				M.setValueAt(rowIndex, columnIndex, new IrrationalNumber(r.getDoubleValue(), 2, main, M.getPrecision()));
			}
		}
		main.setMainPanel();

		if(optionPane.getValue() == null) {
			return null;
		} else if (optionPane.getValue().equals(options[0])) {
			// previous cell, wrapping around
			int row = rowIndex;
			// With 3 columns, leaving (1,0) goes to (0,2), and leaving (0,0) wraps to (rows−1, 2).
			int column = columnIndex-1;
			if(column < 0) {
				column = A.getColumnDim()-1;
				row--;
			} 
			if(row < 0) {
				row = A.getRowDim()-1;
			}
			
			return getPopUp(parentComponent, row, column, A, bez, matrixSetValue, main);
		} else if (optionPane.getValue().equals(options[2])) {
			// next cell, wrapping around
			int row    = rowIndex;
			// With 3 columns, leaving (0,2) goes to (1,0), and leaving the last cell wraps to
			// (0,0).
			int column = columnIndex+1;
			if(column >= A.getColumnDim()) {
				column = 0;
				row++;
			} 
			if(row >= A.getRowDim()) {
				row = 0;
			}
			// Each move opens a new dialog through recursion, so the returned array comes from the
			// innermost call.
			return getPopUp(parentComponent, row, column, A, bez, matrixSetValue, main);
		} else {
			// The middle button ends editing and returns the position of the cell just edited.
			return new int[] {rowIndex, columnIndex};
		}
	}
	/**
	 * Places the label right-aligned next to the text field in a single grid row, with the panel
	 * height capped at 60.
	 */
	private static MPanel createSetValuePanel(JLabel labelName,RationalNumberTextField field) {
		MPanel p = new MPanel();
		p.setLayout(new GridBagLayout());
		p.setMaximumSize(new Dimension(2000, 60));
		p.add(labelName, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0,0), 0, 0));
		p.add(field, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0,0), 0, 0));
		return p;
	}

}
