package uibk.mtk.swing.appletbase;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

import javax.swing.JApplet;
import javax.swing.JFrame;

import uibk.mtk.lang.Reporter;

/**
 * Base of the applets: the navigation bar on top, the main panel in the centre, the control panel
 * on the right and the report line at the bottom. runmain starts an applet in a window of its own.
 */
@SuppressWarnings({ "serial", "removal" })
public class AppletBase extends JApplet {
    protected Reporter labelreports = new Reporter();
    protected PanelNavigation panelnav;
    /** True when runmain started the applet outside a page. */
    boolean standalone;

    @Override
    public void init() {
        initComponents();
    }

    protected void initComponents() {
        panelnav = new PanelNavigation(this);
        Container pane = getContentPane();
        pane.setLayout(new BorderLayout());
        pane.add(panelnav, BorderLayout.NORTH);
        pane.add(labelreports, BorderLayout.SOUTH);
    }

    public void setMainPanel(Component c) {
        place(c, BorderLayout.CENTER);
    }

    public void setControlPanel(Component c) {
        place(c, BorderLayout.EAST);
    }

    private void place(Component c, String where) {
        Container pane = getContentPane();
        Component old = ((BorderLayout) pane.getLayout()).getLayoutComponent(where);
        if (old != null) pane.remove(old);
        pane.add(c, where);
        pane.revalidate();
    }

    public static void runmain(AppletBase applet, String title) {
        JFrame frame = new JFrame(title);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        applet.standalone = true;
        applet.init();
        applet.start();
        frame.add(applet);
        frame.setSize(1100, 750);
        frame.setVisible(true);
    }
}
