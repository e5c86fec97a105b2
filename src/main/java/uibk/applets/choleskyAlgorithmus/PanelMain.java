/*
 * Shared base for the step-by-step Cholesky views. It holds the live matrix panel A and a stack of
 * History panels, each holding one snapshot of A. newGLS clears the history to a single entry and
 * calls the subclass initGLS, which rebuilds the layout through initPanels. Each step freezes the
 * live A into history and works on a clone through the subclass solveStep, and
 * removeStepFromHistory pops back to the previous snapshot. Subclasses supply the layout, the
 * single-step arithmetic and a step counter, which the three hook methods keep in step with the
 * history.
 */
package uibk.applets.choleskyAlgorithmus;

import java.awt.Color;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;

import uibk.mtk.exception.ExtendedException;
import uibk.mtk.lang.Messages;
import uibk.mtk.math.numberPanel.IrrationalNumber;
import uibk.mtk.math.numberPanel.MatrixEvent;
import uibk.mtk.math.numberPanel.MatrixPanelCholesky;
import uibk.mtk.math.numberPanel.RationalMatrixListener;
import uibk.mtk.math.numberPanel.RationalNumber;
import uibk.mtk.swing.base.MPanel;

/**
 * Listens for matrix edits (valueSet) and for being shown (componentShown), and both refresh the
 * step title in the control panel.
 */
public abstract class PanelMain extends MPanel implements RationalMatrixListener, ComponentListener {
    protected final AppletCholeskyAlgorithmus main;

    protected final PanelControl   panelControl;
    protected final MouseEvents    mouseEvents;

    protected MatrixPanelCholesky       A;

    /**
     * A fixed grid of 25 empty slots, recreated on every initPanels call; subclasses place labels
     * and matrices into chosen slots, e.g. slot 3 for A in the Cholesky view.
     */
    protected final MPanel[] panels = new MPanel[25];

    /**
     * Oldest entry first; the last entry is the one the live A belongs to and the only one whose
     * slots get filled.
     */
    protected Vector<History> history = new Vector<History>();

    public PanelMain(final AppletCholeskyAlgorithmus main, final PanelControl panelControl) {
        super();
        this.main = main;
        this.mouseEvents = new MouseEvents(main, this, panelControl);
        this.panelControl = panelControl;
        
        this.setBackground(main.COLOR_BGD);
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    }
    
    /**
     * Requires a non-empty history, since it fills history.lastElement(); newGLS adds the first
     * entry before calling initGLS, which calls this. The live entry is rebuilt as glue, 25 fresh
     * slots and glue, and every entry is then re-added to this panel.
     */
    protected void initPanels() {
        this.removeAll();
        history.lastElement().removeAll();
        history.lastElement().setBackground(main.COLOR_BGD);
        history.lastElement().setAlignmentX(0.0f);
        history.lastElement().add(Box.createGlue());
        
        for(int i=0; i < panels.length; i++) {
            panels[i] = new MPanel();
            panels[i].setBackground(main.COLOR_BGD);
            history.lastElement().add(panels[i]);
        }
        history.lastElement().add(Box.createGlue());
        
        // newest history entry on top
        for(int i=history.size(); i>0; i--) {
            this.add(history.get(i-1));
        }
        this.add(Box.createVerticalGlue());
    }
    
    /**
     * Builds two zero-filled rows×columns matrices, exact rationals for mainPanel[0] and
     * IrrationalNumber cells for mainPanel[1], and starts a new system in each; afterwards the
     * second matrix's L diagonal and Vec entries are replaced with new IrrationalNumber values
     * built from the argument 2.
     */
    public void newGLS(int rows, int columns) throws ExtendedException{
        MatrixPanelCholesky A = new MatrixPanelCholesky(rows, columns);
        for(int i=0; i<rows; i++) {
            for(int j=0; j<columns; j++) {
                A.setValueAt(i, j, new RationalNumber(0L, 1L, 1, main));
            }
        }
        main.mainPanel[0].A = A;
        main.mainPanel[0].newGLS(main.mainPanel[0].A);

        A = new MatrixPanelCholesky(rows, columns);
        for(int i=0; i<rows; i++) {
            for(int j=0; j<columns; j++) {
                A.setValueAt(i, j, new IrrationalNumber(0.0, 2, main, A.getPrecision()));
            }
        }

        main.mainPanel[1].A = A;
        main.mainPanel[1].newGLS(main.mainPanel[1].A);
        
        for(int i=0; i<A.getColumnDim(); i++) {
            A.getL().setValueAtIntern(i, i, new IrrationalNumber(2, A.getParent(), A.getPrecision()));
            A.getVec().setValueAtIntern(i, 0, new IrrationalNumber(2, A.getParent(), A.getPrecision()));
        }
    }

    /**
     * Order matters: A is set and the subclass counter reset first, then the history is cleared
     * and seeded with one entry holding A, so initGLS finds a live entry to fill; registering as
     * listener makes later edits of A call valueSet.
     */
    public void newGLS(MatrixPanelCholesky A) throws ExtendedException {
        this.A = A;
        this.newGLSImpl();
        this.history.removeAllElements();
        this.history.add(new History(A));
        this.initGLS(false);
        A.addRationalMatrixListener(this);
        
        this.setTitleStep();
        main.report.reportSuccess(Messages.getString(AppletCholeskyAlgorithmus.BUNDLE_NAME, "PanelMain.13"));
    }
    protected abstract void newGLSImpl();
    
    public abstract void initGLS(boolean permutX) throws ExtendedException;

    @Override
    public void valueSet(MatrixEvent ev) throws ExtendedException {
        this.setTitleStep();
        main.report.reportSuccess(Messages.getString(AppletCholeskyAlgorithmus.BUNDLE_NAME, "PanelMain.14"));//$NON-NLS-1$
    }
    
    /**
     * Freezes the current A as a history picture: it detaches the mouse handlers and gives A, L,
     * LT and Vec the history colour and font, then continues on a clone that becomes the newest
     * entry.
     */
    protected void addSteppToHistory(Integer rowIndex, Integer columnIndex, Color c) throws ExtendedException{
        A.removeMouseListener(mouseEvents);
        A.removeMouseMotionListener(mouseEvents);
        A.setBackground(main.COLOR_HISTORY);
        A.setFont(main.FONT_HISTORY);
        A.getL().setBackground(main.COLOR_HISTORY);
        A.getL().setFont(main.FONT_HISTORY);
        A.getLT().setBackground(main.COLOR_HISTORY);
        A.getLT().setFont(main.FONT_HISTORY);
        A.getVec().setBackground(main.COLOR_HISTORY);
        A.getVec().setFont(main.FONT_HISTORY);

        // The old object stays inside the previous History entry, so the coming step changes only
        // the clone.
        A = A.clone();
        history.add(new History(A));
        this.addSteppToHistory();
    }
    
    protected abstract void addSteppToHistory();
    
    /**
     * Does nothing while only the initial entry remains; otherwise it drops the newest entry, lets
     * the subclass restore its counter from the now-last entry and makes that entry's matrix live
     * again before the layout is rebuilt.
     */
    public void removeStepFromHistory() throws ExtendedException {
        if(history.size() > 1){
            history.remove(history.lastElement());
            this.removeStepFromHistoryImpl();
            A = history.lastElement().A;
            A.setBorderByIndex(-1, -1, null);
            this.initGLS(false);
            this.setTitleStep();
            main.report.reportSuccess(Messages.getString(AppletCholeskyAlgorithmus.BUNDLE_NAME, "PanelMain.12"));
        }
    }
    
    /**
     * Pops one entry at a time so each pop runs the same restore logic, ending at the single entry
     * created by newGLS.
     */
    public void goToFirstHistroyEntry() throws ExtendedException {
        while(history.size() > 1) {
            this.removeStepFromHistory();
        }
    }
    
    protected abstract void removeStepFromHistoryImpl();

    /**
     * Applies the view mode to the matrix, L and LT of every history entry, not only the live one;
     * Vec is left as it is.
     */
    public void setView(final int view) throws ExtendedException{
        MatrixPanelCholesky A = null;
        for(History h : history) {
            A = h.A;
            if(A != null) {
                A.setView(view);
                if(A.getL() != null)    A.getL().setView(view);
                if(A.getLT() != null)    A.getLT().setView(view);
            }
        }
    }

    /**
     * Clears the solved flag and steps until the subclass solveStep marks A solved, so each step
     * must move the cursor towards the end.
     */
    public void choleskyAlgorithmus() throws ExtendedException{
        if(A == null) return;
        A.setSolved(false);
        while(!A.isSolved()) {
            this.step();
        }
    }

    public void solve() throws ExtendedException{
        if(A == null) return;
        choleskyAlgorithmus();
    }

    /**
     * The title is reported before the step and set again afterwards, so the control panel shows
     * the state after solveStep.
     */
    public void step() throws ExtendedException {
        if(A == null) return;
        main.report.reportSuccess(this.setTitleStep());
        this.solveStep();
        this.setTitleStep();
    };

    /**
     * Picks one of two message keys depending on whether a matrix is loaded, pushes it to the
     * control panel and returns it so step can report it too.
     */
    public String setTitleStep() throws ExtendedException {
        String msg;
        if(A ==null) {
            msg = Messages.getString(AppletCholeskyAlgorithmus.BUNDLE_NAME, "PanelControl.5");    //$NON-NLS-1$
        } else {
            msg = Messages.getString(AppletCholeskyAlgorithmus.BUNDLE_NAME, "PanelMain.11");    //$NON-NLS-1$
        }
        this.panelControl.setTitleStep(msg);
        return msg;
    }
    
    
    public abstract void setBorder();
    
    protected abstract void solveStep() throws ExtendedException;


    public MatrixPanelCholesky getA() {
        return this.A;
    }

    @Override
    public void componentHidden(ComponentEvent arg0) {
    }

    @Override
    public void componentMoved(ComponentEvent arg0) {
    }

    @Override
    public void componentResized(ComponentEvent arg0) {}

    /**
     * Refreshes the title and shows the algorithm controls only when the applet is in Cholesky
     * mode; exceptions are printed and not passed on.
     */
    @Override
    public void componentShown(ComponentEvent arg0) {
        try {
            this.setTitleStep();
            if(main.isCholesky()) {
                main.getPanelControl().setAlgoVisible(true);
            } else {
                main.getPanelControl().setAlgoVisible(false);
            }
        } catch (ExtendedException e1) {
            e1.printStackTrace();
        }

    }

    /**
     * One stacked panel per step: A is the matrix snapshot and index the subclass step counter at
     * that snapshot, read back on undo.
     */
    protected class History extends MPanel {
        MatrixPanelCholesky A;
        int index = 0;
        public History(final MatrixPanelCholesky A){
            super();
            this.A = A;
        }
    }

    /**
     * Sets the precision on the live matrix and on every history snapshot; the live A is normally
     * also the last snapshot, so it may be set twice.
     */
    public void setPrecision(int i) {
        if(A != null) {
            A.setPrecision(i);
        }
        for(History h : history) {
            if(h.A != null) {
                h.A.setPrecision(i);
            }
        }
    }
}
