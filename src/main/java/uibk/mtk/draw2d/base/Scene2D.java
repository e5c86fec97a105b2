package uibk.mtk.draw2d.base;

import java.awt.Component;

/**
 * Maps the world rectangle [xmin, xmax] x [ymin, ymax] onto a component's current pixel size,
 * with y pointing up.
 */
public class Scene2D {
    private final Component component;
    private final double xmin, xmax, ymin, ymax;

    public Scene2D(Component component, double xmin, double xmax, double ymin, double ymax) {
        this.component = component;
        this.xmin = xmin;
        this.xmax = xmax;
        this.ymin = ymin;
        this.ymax = ymax;
    }

    public int xToPixel(double x) {
        return (int) Math.floor((x - xmin) / (xmax - xmin) * (component.getWidth() - 1) + 0.5);
    }

    public int yToPixel(double y) {
        return (int) Math.floor((ymax - y) / (ymax - ymin) * (component.getHeight() - 1) + 0.5);
    }
}
