package uibk.mtk.math.numberPanel;

import java.awt.Component;

/**
 * Checks and constructions on MatrixPanels.
 */
public class MatrixUtil {
    private MatrixUtil() {
    }

    /**
     * Compares A(i,j) with A(j,i) by value.
     */
    public static boolean isSymmetric(MatrixPanel A) {
        for (int i = 0; i < A.getRowDim(); i++)
            for (int j = 0; j < i; j++)
                if (A.getVauleAt(i, j).getDoubleValue() != A.getVauleAt(j, i).getDoubleValue()) return false;
        return true;
    }

    /**
     * Checks only at index 0, before the first Cholesky step: afterwards the upper triangle of H
     * is no longer kept.
     */
    public static boolean isSymmetric(MatrixPanel A, int index) {
        return index != 0 || isSymmetric(A);
    }

    /**
     * An identity matrix of RationalNumbers or IrrationalNumbers.
     */
    public static MatrixPanel getIdentityMatrix(int columns, int rows, int view, Component parent, Class<?> numberClass) {
        MatrixPanel M = new MatrixPanel(rows, columns, view);
        for (int i = 0; i < rows; i++)
            for (int j = 0; j < columns; j++)
                M.setValueAtIntern(i, j, number(i == j ? 1 : 0, view, parent, numberClass));
        return M;
    }

    static MyNumber number(long value, int view, Component parent, Class<?> numberClass) {
        if (numberClass == RationalNumber.class) return new RationalNumber(value, 1, view, parent);
        return new IrrationalNumber(value, view, parent, 3);
    }
}
