package uibk.mtk.swing.appletbase;

import java.awt.Desktop;
import java.awt.FlowLayout;
import java.net.URL;
import java.nio.file.Paths;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import uibk.mtk.swing.base.MPanel;

/**
 * The navigation bar: Theorie, Copyright, Autor and Home.
 */
@SuppressWarnings({ "serial", "removal" })
public class PanelNavigation extends MPanel {
    private final AppletBase applet;
    private final JButton theory = new JButton("Theorie");
    // The texts start empty, so the dialogs stay blank until the setters run; home starts null.
    private String strcopyright = "", strauthor = "", home;

    public PanelNavigation(AppletBase applet) {
        this.applet = applet;
        setLayout(new FlowLayout(FlowLayout.LEFT));
        JButton copyright = new JButton("Copyright"), author = new JButton("Autor"), homeButton = new JButton("Home");
        copyright.addActionListener(e -> JOptionPane.showMessageDialog(applet, strcopyright, "Copyright", JOptionPane.INFORMATION_MESSAGE));
        author.addActionListener(e -> JOptionPane.showMessageDialog(applet, strauthor, "Autor", JOptionPane.INFORMATION_MESSAGE));
        homeButton.addActionListener(e -> openHome());
        add(theory);
        add(copyright);
        add(author);
        add(homeButton);
    }

    public void enableTheoryButton(boolean enabled) {
        theory.setEnabled(enabled);
    }

    public void setStrcopyright(String strcopyright) {
        this.strcopyright = strcopyright;
    }

    public void setStrauthor(String strauthor) {
        this.strauthor = strauthor;
    }

    public void setHome(String home) {
        this.home = home;
    }

    /**
     * In a page through the applet context; otherwise resolved against the working directory and
     * opened with the desktop's browser.
     */
    private void openHome() {
        try {
            // standalone is set by AppletBase.runmain before init.
            if (applet.standalone)
                Desktop.getDesktop().browse(Paths.get(home).toAbsolutePath().normalize().toUri());
            else
                applet.getAppletContext().showDocument(new URL(applet.getDocumentBase(), home));
        } catch (Exception e) {
            // A failure from either branch goes to the applet's report line instead of propagating
            // out of the button handler.
            applet.labelreports.reportException("Home", e, this);
        }
    }
}
