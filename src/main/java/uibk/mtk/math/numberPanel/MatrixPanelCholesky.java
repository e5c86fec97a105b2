package uibk.mtk.math.numberPanel;

import java.awt.Component;

/**
 * The matrix of a Cholesky decomposition with its factors L and LT, the vector vec and the
 * position of the next step.
 */
@SuppressWarnings("serial")
public class MatrixPanelCholesky extends MatrixPanel {
    private MatrixPanel L, LT, vec;
    private int indexRow, indexColumn;
    private boolean solved;

    /**
     * Rational L, LT and vec; the entries are set afterwards.
     */
    public MatrixPanelCholesky(int rows, int columns) {
        this(rows, columns, 1, null, RationalNumber.class);
    }

    /**
     * L, LT and vec in the number class and view of data.
     */
    public MatrixPanelCholesky(MyNumber[][] data) {
        this(data.length, data[0].length, data[0][0].view, data[0][0].parent, data[0][0].getClass());
        for (int i = 0; i < data.length; i++)
            for (int j = 0; j < data[0].length; j++)
                setValueAtIntern(i, j, data[i][j]);
    }

    private MatrixPanelCholesky(int rows, int columns, int view, Component parent, Class<?> numberClass) {
        super(rows, columns, view);
        L = MatrixUtil.getIdentityMatrix(columns, rows, view, parent, numberClass);
        LT = MatrixUtil.getIdentityMatrix(columns, rows, view, parent, numberClass);
        vec = new MatrixPanel(rows, 1, view);
        for (int i = 0; i < rows; i++) vec.setValueAtIntern(i, 0, MatrixUtil.number(0, view, parent, numberClass));
    }

    public MatrixPanel getL() {
        return L;
    }

    public MatrixPanel getLT() {
        return LT;
    }

    public MatrixPanel getVec() {
        return vec;
    }

    public int getIndexRow() {
        return indexRow;
    }

    public void setIndexRow(int indexRow) {
        this.indexRow = indexRow;
    }

    public int getIndexColumn() {
        return indexColumn;
    }

    public void setIndexColumn(int indexColumn) {
        this.indexColumn = indexColumn;
    }

    /**
     * The column of the current pivot.
     */
    public int getIndexPivot() {
        return indexColumn;
    }

    public boolean isSolved() {
        return solved;
    }

    public void setSolved(boolean solved) {
        this.solved = solved;
    }

    @Override
    public void setPrecision(int precision) {
        super.setPrecision(precision);
        L.setPrecision(precision);
        LT.setPrecision(precision);
        vec.setPrecision(precision);
    }

    /**
     * A deep copy without the listeners.
     */
    @Override
    public MatrixPanelCholesky clone() {
        MatrixPanelCholesky c = new MatrixPanelCholesky(getRowDim(), getColumnDim());
        c.copy(this);
        c.L.copy(L);
        c.LT.copy(LT);
        c.vec.copy(vec);
        c.indexRow = indexRow;
        c.indexColumn = indexColumn;
        c.solved = solved;
        return c;
    }
}
