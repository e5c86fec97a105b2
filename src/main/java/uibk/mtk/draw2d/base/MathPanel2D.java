package uibk.mtk.draw2d.base;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * A panel showing a part of the plane with its coordinate axes.
 */
@SuppressWarnings("serial")
public class MathPanel2D extends JPanel {
    /** Set when the static part has to be drawn again. */
    public boolean repaintrequested = true;
    private final Scene2D scene2d;

    public MathPanel2D(double xmin, double xmax, double ymin, double ymax) {
        scene2d = new Scene2D(this, xmin, xmax, ymin, ymax);
        setBackground(Color.white);
    }

    public Scene2D getScene2d() {
        return scene2d;
    }

    public void requestRecompute(boolean b) {
        repaintrequested = b;
    }

    /** Draws the axes into the image and clears the request. */
    public void drawDrawables(BufferedImage image, Graphics2D g) {
        int x0 = scene2d.xToPixel(0), y0 = scene2d.yToPixel(0);
        g.setColor(Color.gray);
        g.drawLine(0, y0, image.getWidth() - 1, y0);
        g.drawLine(x0, 0, x0, image.getHeight() - 1);
        repaintrequested = false;
    }
}
