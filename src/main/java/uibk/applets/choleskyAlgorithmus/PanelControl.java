/*
 * Builds the side control column that both tabs share. It stacks, in order: the example loader,
 * the dimension field with its create button, the step and back buttons, the precision spinner, a
 * read-only listing of the Cholesky algorithm and the solve button. Each button sends its action
 * command to whichever main panel is currently selected, then refreshes the viewports through
 * main.setMainPanel. The spinner changes the precision only of the ordinary Cholesky panel,
 * mainPanel[1].
 */
package uibk.applets.choleskyAlgorithmus;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import uibk.mtk.lang.Messages;
import uibk.mtk.swing.base.IntegerTextField;
import uibk.mtk.swing.base.MPanel;
import uibk.mtk.swing.base.TitledPanel;

@SuppressWarnings("serial")
public class PanelControl extends MPanel implements ActionListener, ChangeListener {
    private final          AppletCholeskyAlgorithmus main;
    /**
     * Built with the bounds 1 and MAX_DIM; on create its value is used for both the row count and
     * the column count.
     */
    private       final    IntegerTextField             rows            = new IntegerTextField(10,1,AppletCholeskyAlgorithmus.MAX_DIM, Messages.getString(AppletCholeskyAlgorithmus.BUNDLE_NAME, "PanelControl.14")); //$NON-NLS-1$ //$NON-NLS-2$
    private       final    TitledPanel             panelGauss;
    private               JTextArea algorithmus;
    private               JSpinner spinner;
    
    public PanelControl( AppletCholeskyAlgorithmus main ){
        this.main       = main;
        // Created before initPanel because algoText fills it and setAlgoVisible toggles it.
        this.algorithmus= new JTextArea(12,10);
        // Must exist before initPanel runs: initPanel adds it, and algoText copies its background.
        this.panelGauss = this.buttonsStep();
        initPanel();
    }
    
    private void initPanel(){
        setLayout( new BoxLayout( this, BoxLayout.Y_AXIS ) );
         
        // Receives this panel, whose getView supplies the view for the rational numbers it builds.
        add( new PanelExampleData( main, this ) );
        add( createEmtyMatrixPanel  ());
        add( panelGauss                  );
        add( this.spinnerPre()            );
        add( this.algoText()              );
        add( Box.createVerticalGlue() );
        add( this.buttonsControl()    );
    }
    private TitledPanel createEmtyMatrixPanel (){

        TitledPanel     titlePanel  = new TitledPanel (Messages.getString(AppletCholeskyAlgorithmus.BUNDLE_NAME, "PanelControl.13"));           //$NON-NLS-1$ //$NON-NLS-2$
        JButton         creat       = new JButton     (Messages.getString(AppletCholeskyAlgorithmus.BUNDLE_NAME, "PanelControl.0"));            //$NON-NLS-1$ //$NON-NLS-2$
        JLabel          labelRows   = new JLabel      ("Dimension");          //$NON-NLS-1$
        
        titlePanel.setLayout  ( new GridBagLayout     (  ));
        titlePanel.setMaximumSize ( new Dimension(2000,120) );
        this.setMaximumSize( new Dimension(2000,120) );
        
        titlePanel.add(labelRows,
                new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));
        titlePanel.add(rows,
                new GridBagConstraints(1, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,5,0,0), 0, 0));
        titlePanel.add(creat,
                new GridBagConstraints(0, 4, 2, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(20,0,0,0), 0, 0));
        
        creat.addActionListener(this);
        // These command strings are the ones that actionPerformed tests against.
        creat.setActionCommand("create");
        
        return titlePanel;
    }

    private TitledPanel buttonsStep(){
        TitledPanel    panel   = new TitledPanel(Messages.getString(AppletCholeskyAlgorithmus.BUNDLE_NAME, "PanelControl.5"));               //$NON-NLS-1$ //$NON-NLS-2$
        JButton step   = new JButton(Messages.getString(AppletCholeskyAlgorithmus.BUNDLE_NAME, "PanelControl.2"));                //$NON-NLS-1$ //$NON-NLS-2$
        JButton rev   = new JButton(Messages.getString(AppletCholeskyAlgorithmus.BUNDLE_NAME, "PanelControl.4"));                //$NON-NLS-1$ //$NON-NLS-2$
        
        panel.setMaximumSize(new Dimension(1000,20));
        panel.add ( step );
        panel.add ( rev );
        
        step.addActionListener(this);
        step.setActionCommand("step");
        step.setPreferredSize(new Dimension(100,23));
        
        rev.addActionListener(this);
        rev.setActionCommand("rev");
        rev.setPreferredSize(new Dimension(100,23));
        
        return panel;
    }
    
    private MPanel spinnerPre(){
        MPanel panel= new TitledPanel("Genauigkeit");
        panel.setMaximumSize(new Dimension(1000, 100));
        panel.setLayout(new GridBagLayout());
        
        // Starts at 3 decimal places, allows 1 to 15, and steps by 1.
        SpinnerModel model = new SpinnerNumberModel(3, 1, 15, 1);
        spinner= new JSpinner(model); 
        spinner.addChangeListener(this);
        JLabel labelRows   = new JLabel      ("Anzahl der Nachkommerstellen");          //$NON-NLS-1$ //$NON-NLS-2$
        
        panel.add(labelRows,
                new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));
        panel.add(spinner, new GridBagConstraints(1, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,5,0,0), 0, 0));
            
        return panel;
    }
    
    private MPanel algoText(){
        MPanel panel= new MPanel();
        panel.setMaximumSize(new Dimension(1000, 20));
        
        algorithmus.setFont(new Font("Dialog", Font.PLAIN, 14));
        algorithmus.setEditable(false);
        // Pseudocode of the column-wise Cholesky factorisation: stop if a diagonal entry of H is
        // not positive, take its square root, divide the column below by it, then update the lower
        // triangle of the remaining block.
        algorithmus.append("for k = 1:n \n"
                            + "  if H(k,k) <= 0 \n"
                            + "    error;\n"
                            + "  end \n"
                            + "  C(k,k) = sqrt(H(k,k)); \n"
                            + "  for i = k+1:n \n"
                            + "    C(i,k) = H(i,k)/C(k,k); \n"
                            + "    for j = k+1:i \n"
                            + "      H(i,j) = H(i,j)-C(i,k)*C(j,k); \n"
                            + "    end \n"
                            + "  end \n"
                            + "end");
        // Matches the step panel's background so that the text blends in.
        algorithmus.setBackground(panelGauss.getBackground());
        
        panel.add(algorithmus);
        return panel;
    }
    
    private MPanel buttonsControl(){
        MPanel    panel   = new MPanel();
        panel.setMaximumSize(new Dimension(1000,100));
        JButton solve  = new JButton(Messages.getString(AppletCholeskyAlgorithmus.BUNDLE_NAME, "PanelControl.3"));               //$NON-NLS-1$ //$NON-NLS-2$
        
        
        panel.add( solve );
        
        solve.addActionListener(this);
        solve.setActionCommand("solve"); //$NON-NLS-1$

        return panel;
    }
    
    public void actionPerformed ( ActionEvent ev )  {
        try {
            // Each command goes to the selected tab's panel; "create" passes the same value twice,
            // so the new matrix is square, for example 4x4 when the field holds 4.
            if      (ev.getActionCommand() == "create")
                main.getSelectedMainPanel().newGLS(rows.getValue(), rows.getValue());
            else if (ev.getActionCommand() == "step")
                main.getSelectedMainPanel().step();
            else if (ev.getActionCommand() == "solve")
                main.getSelectedMainPanel().solve();
            else if (ev.getActionCommand() == "rev")
            	main.getSelectedMainPanel().removeStepFromHistory();
        } catch (Exception e) {
        	// Errors are shown through the applet's reporter and printed to the console.
        	main.report.reportException(null, e, main);
        	e.printStackTrace();
        }
        
        // Runs after every command, including one that threw, so the viewports are always
        // refreshed.
        main.setMainPanel();
    }
    
    /**
     * Constant view id passed to every RationalNumber built for the examples.
     */
    public int getView() {
        return 1;
    }
    
    /**
     * Sets the step panel's border title and repaints it so the new title shows.
     */
    public void setTitleStep(String title){
        panelGauss.setBorderTitle(title);
        panelGauss.repaint();
    }
    
    /**
     * The spinner and the algorithm text are shown or hidden together.
     */
    public void setAlgoVisible(boolean vis){
        spinner.setEnabled(vis);
        algorithmus.setVisible(vis);
    }
    
    public void stateChanged(ChangeEvent e){
        if (e.getSource().equals(spinner)){
            int i= (Integer)spinner.getValue();
            // Only the Cholesky panel gets the new precision, whichever tab is showing.
            main.mainPanel[1].setPrecision(i);
            // refresh the displayed panels
            main.setMainPanel();
        }
    }
}
