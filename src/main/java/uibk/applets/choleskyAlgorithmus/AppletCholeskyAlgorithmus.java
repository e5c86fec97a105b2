/*
 * Builds a Swing applet that shows two Cholesky demonstrations, each in its own tab: the rational
 * variant at index 0 and the ordinary one at index 1. Each tab holds a scroll pane whose viewport
 * shows the matching PanelMain. One PanelControl is shared by both panels and placed in the
 * command area through PanelCommand. PanelControl and the mouse handlers find their target through
 * getSelectedMainPanel, which checks which tab is showing, and then call setMainPanel to put the
 * panels back into their viewports.
 */
package uibk.applets.choleskyAlgorithmus;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import uibk.mtk.lang.Messages;
import uibk.mtk.lang.Reporter;
import uibk.mtk.swing.appletbase.AppletBase;
import uibk.mtk.swing.base.MPanel;

public class AppletCholeskyAlgorithmus extends AppletBase {

    /**
     * Bundle name used for every Messages.getString lookup in this package.
     */
    static final String BUNDLE_NAME = "uibk.applets.choleskyAlgorithmus.messages"; //$NON-NLS-1$

    public  static final Font   FONT                = new Font("f1", Font.BOLD, 14);
    public  static final Font   FONT_HISTORY        = new Font("f1", Font.PLAIN, 12);
    public  static final Color  COLOR_EDIT          = new Color(150,220,150);
    public  static final Color  COLOR_HISTORY       = new Color(220,220,220);
    public  static final Color  COLOR_NO_EDIT       = Color.LIGHT_GRAY;
    public  static final Color  COLOR_BGD           = Color.WHITE;
    public  static final Color  COLOR_PIVOT         = Color.RED;
    public  static final Color  COLOR_SOLVE         = Color.GREEN;

    /**
     * Upper limit for the dimension field in PanelControl.
     */
    public static final int MAX_DIM = 10;

    /**
     * Created during field initialisation with this applet, so it exists before initComponents
     * builds the main panels that receive it.
     */
    private final PanelControl panelControl= new PanelControl(this);
    /**
     * Index 0 is the rational panel and index 1 the Cholesky panel; PanelControl and
     * PanelExampleData index into it directly.
     */
    public final PanelMain[] mainPanel = new PanelMain[2];
    public Reporter report;
    
    /**
     * Parallel to mainPanel: scroll[i] shows mainPanel[i].
     */
    private JScrollPane[] scroll = new JScrollPane[2];
    private MPanel tab1 = new MPanel();
    private MPanel tab2 = new MPanel();


    @Override
    protected void initComponents() {
        // The reporter is taken from the base class label; the control panel and the mouse
        // handlers report exceptions through it.
        report = labelreports;
        
        super.initComponents();
        
        panelnav.enableTheoryButton(false);
        panelnav.setStrcopyright(Messages.getString(BUNDLE_NAME, "AppletGaussAlgorithmus.2")); //$NON-NLS-1$ //$NON-NLS-2$
        panelnav.setStrauthor(Messages.getString(BUNDLE_NAME, "AppletGaussAlgorithmus.3")); //$NON-NLS-1$ //$NON-NLS-2$
        // set home button
        panelnav.setHome("../indexP.html");
        
        mainPanel[0] = new PanelMainRationalCholesky(this, panelControl);
        scroll[0] = new JScrollPane();
        mainPanel[1] = new PanelMainCholesky(this,  panelControl);
        scroll[1] = new JScrollPane();
        
        tab1.setLayout(new BorderLayout());
        // Each main panel listens to its own tab's component events.
        tab1.addComponentListener(mainPanel[0]);
        tab2.setLayout(new BorderLayout());
        tab2.addComponentListener(mainPanel[1]);
        
        tab1.add(scroll[0], BorderLayout.CENTER);
        tab2.add(scroll[1], BorderLayout.CENTER);
        
        JTabbedPane tabbedpane = new JTabbedPane();
        tabbedpane.addTab("Rationale Cholesky Zerlegung", null, tab1, "Demonstration der rationalen Cholesky Zerlegung Schritt f\u00fcr Schritt");
        tabbedpane.addTab("Cholesky Zerlegung", null, tab2, "Demonstration des Cholesky Algorithmus Schritt f\u00fcr Schritt");

        super.setMainPanel(tabbedpane);
        // Fills the viewports created above; the viewports stay empty until this call.
        setMainPanel();
        super.setControlPanel(new PanelCommand(this,panelControl));
    }

    public AppletCholeskyAlgorithmus() {
        super();
    }

    public static void main(String[] args) {
        runmain(new AppletCholeskyAlgorithmus(), "Cholesky Algorithmus");
    }

    public void setMainPanel() {
        scroll[0].setViewportView(mainPanel[0]);
        scroll[1].setViewportView(mainPanel[1]);
    }

    public PanelControl getPanelControl() {
        return panelControl;
    }

    /**
     * Returns null when neither tab is showing, for example before the applet is visible.
     */
    public PanelMain getSelectedMainPanel() {
        if (tab1.isShowing()) return mainPanel[0];
        if (tab2.isShowing()) return mainPanel[1];
        return null;
    }
    /**
     * True only while the second tab, the ordinary Cholesky panel, is showing.
     */
    public boolean isCholesky() {
        if (tab2.isShowing()) return true;
        return false;
    } 
}
