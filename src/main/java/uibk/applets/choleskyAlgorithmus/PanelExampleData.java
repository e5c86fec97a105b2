/*
 * Offers the ExampleData names in a PanelLoadExample and loads the chosen set into both tabs. The
 * same integers are built twice: as RationalNumber fractions for the rational panel (index 0) and
 * as IrrationalNumber doubles for the Cholesky panel (index 1). Each version is passed to its
 * panel's newGLS, and afterwards the L diagonal and the vector entries of the Cholesky copy are
 * reset. Choosing the blank entry changes nothing.
 */
package uibk.applets.choleskyAlgorithmus;

import javax.swing.BoxLayout;

import uibk.mtk.exception.ExtendedException;
import uibk.mtk.lang.Messages;
import uibk.mtk.math.numberPanel.IrrationalNumber;
import uibk.mtk.math.numberPanel.MatrixPanelCholesky;
import uibk.mtk.math.numberPanel.RationalNumber;
import uibk.mtk.swing.appletbase.PanelLoadExample;
import uibk.mtk.swing.base.MPanel;

public class PanelExampleData extends MPanel {

    private final AppletCholeskyAlgorithmus main;
    private final PanelControl controlPanel;
    
    public PanelExampleData(AppletCholeskyAlgorithmus main,
            PanelControl controlPanel) {
        this.main = main;
        this.controlPanel = controlPanel;
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(createPanelLoadDataExamples());
    }

    private MPanel createPanelLoadDataExamples() {
        // One handler serves every entry; it forwards the chosen name to loadexample.
        final PanelLoadExample.LoadAction action = new PanelLoadExample.LoadAction() {
            @Override
            public void execute(String item) {
                try {
                    loadexample(item);
                } catch (Exception e) {
                    // Load errors are only printed; they are not sent to the applet's reporter.
                    e.printStackTrace();
                }
            }
        };
        String[] names = ExampleData.getAllSetNames();
        // Every element is the same action, so each entry runs loadexample with its own name.
        PanelLoadExample.LoadAction[] actions = new PanelLoadExample.LoadAction[] { action, action, action,
                action, action, action, action, action, action, action };
        return new PanelLoadExample(Messages.getString(
                AppletCholeskyAlgorithmus.BUNDLE_NAME, "PanelExampleData.0"),
                Messages.getString(
                        AppletCholeskyAlgorithmus.BUNDLE_NAME,
                        "PanelExampleData.1"), names, actions);
    }

    private void loadexample(String item) throws ExtendedException {

        ExampleData.DataSet dataset = ExampleData.getByName(item);
        // The blank " " set has null arrays, so both panels keep their current matrices.
        if (dataset.zae_A==null) return;
        // The sizes come from the denominator array, the rows from its length and the columns from
        // its first row; this assumes zae_A has the same shape.
        int row = dataset.nen_A.length, colA = dataset.nen_A[0].length;
        RationalNumber[][] data = new RationalNumber[row][colA];
        for (int i = 0; i < row; i++) {
            for (int j = 0; j < colA; j++) {
                // For example, numerator 4 with denominator 1 becomes the fraction 4/1 in view 1.
                data[i][j] = new RationalNumber(dataset.zae_A[i][j],
                        dataset.nen_A[i][j], controlPanel.getView(), main);
            }
        }
        MatrixPanelCholesky A = new MatrixPanelCholesky(data);
        main.mainPanel[0].newGLS(A);
        
        IrrationalNumber[][] data1 = new IrrationalNumber[row][colA];
        for (int i = 0; i < row; i++) {
            for (int j = 0; j < colA; j++) {
                // Multiplying by 1.0 first forces floating-point division, so 1/3 would give
                // 0.333… rather than 0; the last argument 3 equals the spinner's initial
                // precision.
                data1[i][j] = new IrrationalNumber(
                        1.0 * dataset.zae_A[i][j] / dataset.nen_A[i][j], 2, main, 3);
            }
        }
        MatrixPanelCholesky A1 = new MatrixPanelCholesky(data1);
        main.mainPanel[1].newGLS(A1);
        // getColumnDim serves as the row count as well, since the matrix is square. Each diagonal
        // entry of L and each entry of the vector is set to zero in view 2 at A1's precision,
        // after A1 was passed to newGLS.
        for (int i = 0; i < A1.getColumnDim(); i++){
            A1.getL().setValueAtIntern(i, i, new IrrationalNumber(2, A1.getParent(), A1.getPrecision()));
            A1.getVec().setValueAt(i, 0, new IrrationalNumber(2, A1.getParent(), A1.getPrecision()));
        }
    }

}
