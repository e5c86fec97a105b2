/*
 * Wraps the shared PanelControl in a single-tab tabbed pane, stacked vertically, whose title and
 * tooltip come from the message bundle.
 */
package uibk.applets.choleskyAlgorithmus;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JTabbedPane;

import uibk.mtk.lang.Messages;
import uibk.mtk.swing.base.MPanel;

public class PanelCommand extends MPanel{
    
    public PanelCommand(AppletCholeskyAlgorithmus main, PanelControl panelControl){
        
        MPanel tab1= new MPanel();
        tab1.setLayout(new BorderLayout());
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        
        tab1.add(panelControl, BorderLayout.CENTER);
        
        JTabbedPane tabbedpane= new JTabbedPane();
        
        tabbedpane.addTab(Messages.getString(AppletCholeskyAlgorithmus.BUNDLE_NAME, "PanelCommand.0"), null, tab1, Messages.getString(AppletCholeskyAlgorithmus.BUNDLE_NAME, "PanelCommand.1")); //$NON-NLS-1$ //$NON-NLS-2$
        
        add ( tabbedpane );
    }

}
