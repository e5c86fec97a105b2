/*
 * Shows a MathPanel2D in a real frame, lets a RepaintThread draw a thick red sine curve into it,
 * then counts the exactly red pixels in a screen capture of the panel.
 */
package uibk.mtk.lang;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import uibk.mtk.draw2d.base.MathPanel2D;
import uibk.mtk.draw2d.objects.Graph2D;
import uibk.mtk.geom.geom2d.Punkt2D;

/**
 * Tests that the thread paints a graph into a shown panel (needs a display, e.g. xvfb-run).
 */
class RepaintThreadTest {
    @Test
    void paintsGraph() throws Exception {
        MathPanel2D panel = new MathPanel2D(-4, 4, -2, 2);
        JFrame frame = new JFrame();
        SwingUtilities.invokeAndWait(() -> {
            frame.add(panel);
            frame.setSize(300, 300);
            frame.setVisible(true);
        });
        Graph2D graph = new Graph2D(Color.red, new BasicStroke(3));
        // About 80 sample points across the visible x range.
        for (double x = -4; x <= 4; x += 0.1)
            graph.getPoints().add(new Punkt2D(x, Math.sin(x)));
        RepaintThread thread = new RepaintThread(panel);
        thread.addGraph(graph);
        thread.start();
        // Gives the thread half a second to paint before the capture.
        Thread.sleep(500);
        BufferedImage shot = new Robot().createScreenCapture(new Rectangle(panel.getLocationOnScreen(), panel.getSize()));
        thread.stop();
        SwingUtilities.invokeAndWait(frame::dispose);
        int red = 0;
        for (int x = 0; x < shot.getWidth(); x++)
            for (int y = 0; y < shot.getHeight(); y++)
                if (shot.getRGB(x, y) == Color.red.getRGB())
                    red++;
        // More than 100 exactly red pixels show that the curve was drawn; pixels blended at the
        // edges are not counted.
        assertTrue(red > 100, "red pixels: " + red);
    }
}
