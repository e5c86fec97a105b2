/*
 * Handles mouse input on a main panel's matrix A. mouseMoved asks the matrix to highlight the cell
 * under the pointer and keeps the returned [row, col]. A left click on a valid cell opens
 * PopUpSetValue so that entry can be edited, but only before any elimination step has run. Leaving
 * the component clears the highlight.
 */
package uibk.applets.choleskyAlgorithmus;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import uibk.mtk.math.numberPanel.MatrixPanel;

public class MouseEvents extends MouseAdapter implements MouseMotionListener {
    private final AppletCholeskyAlgorithmus main;
    private final PanelMain panelMain;
    /**
     * {-1,-1} means that no cell is under the pointer; mouseClicked requires both indices to be >=
     * 0.
     */
    private int[] selectedIndexA = {-1,-1},selectedIndexb = {-1,-1};
    
    public MouseEvents(AppletCholeskyAlgorithmus main, PanelMain panelMain, 
    		PanelControl panelControl) {
        this.panelMain = panelMain;
        this.main = main;
    }

    public void mouseDragged(MouseEvent ev) {
    }

    public void mouseMoved(MouseEvent ev) {
        MatrixPanel A = panelMain.getA();
        if (ev.getSource().equals(A)) {
            // setBorder highlights the hovered cell and returns its index, which is the index the
            // next click will edit.
            selectedIndexA = A.setBorder(ev.getX(),ev.getY(),null);
        }
    }
    public void mouseClicked(MouseEvent ev) {
        try {
            if (ev.getButton() != MouseEvent.BUTTON1) return;
            // no edit
            if (panelMain.getA().getIndexPivot() != 0) return;
            
            // go to the first history entry when clicked (to edit)
            panelMain.goToFirstHistroyEntry();
            
            MatrixPanel A    = panelMain.getA();
            // edit in A
            if (ev.getSource() == A) {
                if (selectedIndexA[0] >= 0 && selectedIndexA[1] >= 0) {
                    Vector<MatrixPanel> matrix = new Vector<MatrixPanel>();
                    // The list is built from the currently selected tab's A, which can differ from
                    // this handler's panelMain.
                    matrix.add(main.getSelectedMainPanel().getA());
                    // The popup's return value replaces the stored selection.
                    selectedIndexA = PopUpSetValue.getPopUp(panelMain, selectedIndexA[0], selectedIndexA[1], A, "A", matrix,  main); //$NON-NLS-1$
                }          
            }
        } catch (Exception e){
        	// Failures go to the applet's reporter and are also printed.
        	main.report.reportException(null, e, main);
            e.printStackTrace();
        }
    }

    public void mouseEntered(MouseEvent ev) { 
    }

    public void mouseExited(MouseEvent ev) { 
        // Clears the cell highlight when the pointer leaves.
        panelMain.setBorder();
    }

    public void mousePressed(MouseEvent ev) {
    }

    public void mouseReleased(MouseEvent ev) { 
    }
    
    public int[] getSelectedIndexA() {
		return selectedIndexA;
	}
    public int[] getSelectedIndexb() {
		return selectedIndexb;
	}

}
