/*
 * Runs the Cholesky decomposition one entry at a time in floating-point numbers, showing the
 * diagonal vector D, the working matrix H (A) and the factor C (A.getL()). Each solveStep
 * snapshots A, computes one entry of L at the current (row, column) cursor, updates the rest of
 * that row, blanks the used cell and moves the cursor down the column, then rebuilds the layout.
 * The step count index is stored in every history entry so undo restores it.
 */
package uibk.applets.choleskyAlgorithmus;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;

import uibk.mtk.exception.ExceptionLevel;
import uibk.mtk.exception.ExtendedException;
import uibk.mtk.math.numberPanel.IrrationalNumber;
import uibk.mtk.math.numberPanel.MatrixException;
import uibk.mtk.math.numberPanel.MatrixPanelCholesky;
import uibk.mtk.math.numberPanel.MatrixUtil;
import uibk.mtk.swing.base.MPanel;

public class PanelMainCholesky extends PanelMain {
    
    /**
     * Number of finished steps; zero means D has not been filled yet.
     */
    private int index = 0;
    
    public PanelMainCholesky(final AppletCholeskyAlgorithmus main, final PanelControl panelControl) {
        super(main, panelControl);
    }
    
    @Override
    public synchronized void initGLS(boolean permutX) throws ExtendedException{
        this.initPanels();
        for(MPanel p: panels) {
            p.removeAll();
        }
        if(A != null) {

            JLabel text = new JLabel("D:");
            text.setFont(new Font("Dialog", Font.PLAIN, 24));
            panels[0].add(text);
            A.getVec().setFont(main.FONT);
            A.getVec().setBackground(main.COLOR_NO_EDIT);
            panels[1].add(A.getVec());

            text = new JLabel("H:");
            text.setFont(new Font("Dialog", Font.PLAIN, 24));
            panels[2].add(text);
            A.setFont(main.FONT);
            A.addMouseListener(mouseEvents);
            A.addMouseMotionListener(mouseEvents);
            A.setBackground(main.COLOR_NO_EDIT);
            A.setRowBorder(A.getIndexRow(), A.getIndexColumn()+1, A.getIndexRow()+1, Color.BLACK);
            panels[3].add(A);

            A.getL().setFont(main.FONT);
            A.getL().setBackground(main.COLOR_EDIT);
            A.getL().setBorderByIndex(A.getIndexRow(), A.getIndexColumn(), Color.BLACK);
            text = new JLabel("C:");
            text.setFont(new Font("Dialog", Font.PLAIN, 24));
            panels[6].add(text);
            panels[7].add(A.getL());
        }
        this.setView(2);
        main.setMainPanel();

    }

    @Override
    protected void solveStep() throws ExtendedException {
        if(A == null)
            return;

        //Initialisieren von D.
        if(index == 0) {
            // Copies the input diagonal before any step overwrites it, so D keeps the original
            // values.
            for(int i=0; i < A.getRowDim(); i++) {
                A.getVec().setValueAtIntern(i, 0, A.getVauleAt(i, i).clone());
            }
        }


        // The step count is passed along with A to the symmetry check.
        if(!MatrixUtil.isSymmetric(A, index)) {
            throw new MatrixException("Matrix nicht symmetrisch",
                    ExceptionLevel.ERROR);
        }

        // The run is finished once both cursor indices have passed the last column, which happens
        // right after the last diagonal entry is processed.
        if((A.getIndexColumn() >= A.getColumnDim())
                && (A.getIndexRow() >= A.getColumnDim())) { 
            A.setSolved(true);
        } else {
            addSteppToHistory(index, index, main.COLOR_SOLVE);
            this.solveStep(A);
            this.initGLS(false);
        }

        System.out.println(A);
        // Stores the updated clone and the new count in the newest entry so undo can return to
        // this state.
        this.history.lastElement().A = A;
        this.history.lastElement().index = index;
    }

    /**
     * Off the diagonal: L[r][c] = A[r][c] / L[c][c], then A[r][i] -= L[r][c]·L[i][c] for i from
     * c+1 to r; on the diagonal: L[k][k] = sqrt(A[k][k]), rejected when A[k][k] ≤ 0. Example A =
     * [[4,2],[2,5]]: (0,0) gives L00 = 2; (1,0) gives L10 = 1 and A11 = 5 − 1 = 4; (1,1) gives L11
     * = 2.
     */
    private void solveStep(final MatrixPanelCholesky A) throws ExtendedException {
        int row    = A.getIndexRow();
        int column = A.getIndexColumn();

        System.out.println(A.getIndexRow()+" , "+A.getIndexColumn());

        if(row != column) {
            A.getL().setValueAt(row, column, A.getVauleAt(row, column).div(A.getL().getVauleAt(column, column)));
            for(int i=column+1; i <=row; i++) {
                A.setValueAtIntern(row, i, A.getVauleAt(row, i).clone().sub(A.getL().getVauleAt(row, column).clone().mul(A.getL().getVauleAt(i, column))));
            }
            // The used cell is replaced with a blank placeholder, so it shows as consumed.
            A.setValueAtInternKeepView(row, column, new IrrationalNumber("   ", 3, main, A.getPrecision()));
        } else {
            if(A.getVauleAt(row, row).getDoubleValue() <= 0)     {
                throw new MatrixException("Matrix nicht positiv definit", ExceptionLevel.ERROR);
            }
            A.getL().setValueAtIntern(row, column, A.getVauleAt(row, row).clone().sqrt());
            A.setValueAtInternKeepView(row, column, new IrrationalNumber(" ", 3, main, A.getPrecision()));
        }

        System.out.println("Pecision: "+A.getPrecision());
        // The cursor moves down the current column, and after the last row it jumps to the next
        // diagonal cell; with 3 columns, (2,0) is followed by (1,1).
        if(row+1 == A.getColumnDim()) {
            A.setIndexColumn(column+1);
            A.setIndexRow(column+1);
        }
        else
            A.setIndexRow(row+1);

        index++;
        this.A = A;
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
        A.setBorderByIndex(-1, -1, Color.BLACK);
        A.setRowBorder(A.getIndexRow(), A.getIndexColumn()+1, A.getIndexRow()+1,
                Color.BLACK);
    }
}
