package uibk.mtk.draw2d.objects;

import java.awt.Color;
import java.awt.Stroke;
import java.util.Vector;

import uibk.mtk.geom.geom2d.Punkt2D;

/**
 * A curve through a growing list of points, drawn in one colour and stroke.
 */
public class Graph2D {
    private final Color color;
    private final Stroke stroke;
    private boolean visible = true;
    private final Vector<Punkt2D> points = new Vector<>();

    public Graph2D(Color color, Stroke stroke) {
        this.color = color;
        this.stroke = stroke;
    }

    public Color getColor() {
        return color;
    }

    public Stroke getStroke() {
        return stroke;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** The live list: points added to it become part of the curve. */
    public Vector<Punkt2D> getPoints() {
        return points;
    }
}
