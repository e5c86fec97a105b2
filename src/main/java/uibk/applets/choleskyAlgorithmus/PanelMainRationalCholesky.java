/*
 * Runs an exact rational decomposition step by step. Each step divides the entry below the current
 * pivot by the pivot, stores the quotient in L and in the mirrored cell of LT, then removes that
 * entry from both sides of A by using two elementary matrices and copying the product back. The
 * cursor walks down each column below the diagonal. The step count index is stored in every
 * history entry so undo can restore it.
 */
package uibk.applets.choleskyAlgorithmus;

import java.awt.Color;

import uibk.mtk.exception.ExceptionLevel;
import uibk.mtk.exception.ExtendedException;
import uibk.mtk.math.numberPanel.MatrixException;
import uibk.mtk.math.numberPanel.MatrixPanel;
import uibk.mtk.math.numberPanel.MatrixPanelCholesky;
import uibk.mtk.math.numberPanel.MatrixUtil;
import uibk.mtk.math.numberPanel.MyNumber;
import uibk.mtk.math.numberPanel.RationalNumber;
import uibk.mtk.swing.base.MPanel;

public class PanelMainRationalCholesky extends PanelMain {
    /**
     * Number of finished elimination steps, restored from history on undo.
     */
    private int index = 0;
    
    public PanelMainRationalCholesky(final AppletCholeskyAlgorithmus main, final PanelControl panelControl) {
        super(main, panelControl);
    }
    
    @Override
    public synchronized void initGLS(boolean permutX) throws ExtendedException{
        this.initPanels();
        for(MPanel p: panels) {
            p.removeAll();
        }
        if(A != null) {
            A.setFont(main.FONT);
            A.addMouseListener(mouseEvents);
            A.addMouseMotionListener(mouseEvents);
            A.setBackground(main.COLOR_EDIT);
            A.setBorderByIndex(A.getIndexRow()+1, A.getIndexColumn(), Color.BLACK);
            panels[2].add(A);
            A.getLT().setFont(main.FONT);
            A.getLT().setBackground(main.COLOR_NO_EDIT);
            A.getL().setFont(main.FONT);
            A.getL().setBackground(main.COLOR_NO_EDIT);
            panels[0].add(A.getL());
        }
        this.setView(1);
        main.setMainPanel();

    }

    @Override
    protected void solveStep() throws ExtendedException {
        if(A == null)
            return;

        if(!MatrixUtil.isSymmetric(A)) {
            throw new MatrixException("Matrix nicht symmetrisch",
                    ExceptionLevel.ERROR);
        }

        // When the cursor row reaches the last row, nothing is left to eliminate, and a zero in
        // the last diagonal cell means the matrix is singular.
        if((A.getIndexRow() >= A.getColumnDim()-1) && (A.getIndexRow() >= A.getColumnDim()-1)) {
            if(A.getVauleAt(A.getRowDim()-1, A.getColumnDim()-1).isZero())
                throw new MatrixException("Matrix singul\u00e4r", ExceptionLevel.ERROR);
            A.setSolved(true);
        } else {
            panels[2].add(A);
            // The pivot is checked before the snapshot, so a zero pivot leaves the history
            // unchanged.
            if(A.getVauleAt(A.getIndexColumn(), A.getIndexColumn()).isZero())
                throw new MatrixException("Pivotelement ist 0", ExceptionLevel.ERROR);
            addSteppToHistory(index, index, main.COLOR_SOLVE);
            this.solveStep(A);
            this.initGLS(false);
        }

        this.history.lastElement().A = A;
        this.history.lastElement().index = index;
    }

    private void solveStep(MatrixPanelCholesky A) throws ExtendedException {
        // The stored row is the last eliminated row, so the one to eliminate now lies one below
        // it. With a 3×3 matrix, starting at cursor (0,0) the step eliminates (1,0), then (2,0)
        // moves the cursor to (1,1), and (2,1) moves it to (2,2), which ends the run.
        int row    = A.getIndexRow()+1;
        int column = A.getIndexColumn();

        if(A.getVauleAt(column, column).isZero())
            throw new MatrixException("Pivotelement ist 0", ExceptionLevel.ERROR);
        // r is the multiplier A[row][column] / A[column][column]; for example, pivot 4 and entry 2
        // give r = 1/2.
        MyNumber r =  A.getVauleAt(row, column).clone().div(A.getVauleAt(column, column));
        A.getL().setValueAtIntern(row, column, r.clone());
        A.getLT().setValueAtIntern(column, row, r);

        // eliminate the entry from both sides via elementary matrices
        MatrixPanel temp = MatrixUtil.getIdentityMatrix(A.getColumnDim(),A.getRowDim(), A.getView(), main, A.getVauleAt(0,0).getClass());
        // The two identity matrices carry −r at mirrored positions, (column,row) and (row,column),
        // one for the row operation and one for the column operation.
        temp.setValueAt(column, row, r.clone().mul(new RationalNumber(-1L, 1L, temp.getView(), main)));
        MatrixPanel temp2 = MatrixUtil.getIdentityMatrix(A.getColumnDim(),A.getRowDim(), A.getView(), main, A.getVauleAt(0,0).getClass());
        temp2.setValueAt(row, column, r.clone().mul(new RationalNumber(-1L, 1L, temp.getView(), this.A)));
        temp.mulLeft(A);
        temp.mulLeft(temp2);

        System.out.println(temp);

        // Copies the product back cell by cell, so A remains the same object the newest history
        // entry refers to.
        for(int i=0; i < A.getColumnDim(); i++) {
            for(int j=0; j < A.getRowDim(); j++) {
                A.setValueAtIntern(j, i, temp.getVauleAt(j,i));
            }
        }

        if(row+1 == A.getColumnDim()) {
            A.setIndexColumn(column+1);
            A.setIndexRow(column+1);
        }  else {
            A.setIndexRow(row);
        }

        index++;
    }

    @Override
    protected void newGLSImpl() {
        index = 0;
    }

    @Override
    protected void removeStepFromHistoryImpl() {
        index = history.lastElement().index;
    }

    @Override
    protected void addSteppToHistory() {
        history.lastElement().index = index;
    }

    @Override
    public void setBorder() {
        // Outlines the entry that the next step will eliminate.
        A.setBorderByIndex(A.getIndexRow()+1, A.getIndexColumn(), Color.BLACK);
    }
}
