/*
 * Runs four separate demonstrations one after another from main. It prints a bisection result for
 * a typed-in function, the first terms of a recursive sequence and two values of a complex
 * function, then animates a sine curve in a window. The curve's points are appended from the main
 * thread to the Graph2D list that the already started RepaintThread was given for the panel.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.apache.commons.math3.complex.Complex;

import uibk.mtk.draw2d.base.MathPanel2D;
import uibk.mtk.draw2d.objects.Graph2D;
import uibk.mtk.geom.geom2d.Punkt2D;
import uibk.mtk.lang.RepaintThread;
import uibk.mtk.math.BisectionMethod;
import uibk.mtk.math.Interval;
import uibk.mtk.math.Sequence;
import uibk.mtk.math.functions.ComplexFunction;
import uibk.mtk.parser.realparser.Parser;
import uibk.mtk.parser.realparser.Variable;
import uibk.mtk.swing.base.ComplexFunctionTextField;
import uibk.mtk.swing.base.Function1DTextField;

/**
 * Shows the math toolkit: a root by bisection, a recursive sequence, a complex function and a
 * growing graph.
 */
public class MtkExample {
    public static void main(String[] args) throws Exception {
        Function1DTextField field = new Function1DTextField(20, 'x');
        field.setText("x^2-2");
        // x^2-2 is -2 at 0 and 2 at 2, so [0, 2] brackets its root √2 ≈ 1.4142.
        BisectionMethod bisection = new BisectionMethod(field.getFunction());
        bisection.setInterval(new Interval(0, 2));
        System.out.println("Nullstelle von x^2-2 in [0, 2]: " + bisection.compute());

        // The keys are the exact names the formula text uses, the term names a(n-1) and a(n-2)
        // included.
        Hashtable<String, Variable> vars = new Hashtable<>();
        for (String name : new String[] {"n", "a(n-1)", "a(n-2)"})
            vars.put(name, new Variable(name));
        Vector<Integer> lags = new Vector<>(Arrays.asList(1, 2));
        Sequence fib = new Sequence(vars, Parser.parse("a(n-1)+a(n-2)", vars), lags, 2);
        System.out.println("a(n) = " + fib.getFormula() + ", a(0..6): "
                + Arrays.toString(fib.compute(new double[] {1, 1}, 0, 6)));

        ComplexFunctionTextField cfield = new ComplexFunctionTextField(20, 'z');
        cfield.setText("z^2+1");
        ComplexFunction f = cfield.getFunction();
        // z^2+1 is 0 at i and 5 at 2.
        System.out.println("f(z) = z^2+1: f(i) = " + f.getValue(Complex.I) + ", f(2) = " + f.getValue(new Complex(2)));

        MathPanel2D panel = new MathPanel2D(-7, 7, -1.5, 1.5);
        JFrame frame = new JFrame("sin(x)");
        // The frame is built and shown on the event thread, and main waits for that before the
        // drawing thread starts.
        SwingUtilities.invokeAndWait(() -> {
            frame.add(panel);
            frame.setSize(600, 300);
            frame.setVisible(true);
        });
        Graph2D graph = new Graph2D(Color.red, new BasicStroke(2));
        RepaintThread thread = new RepaintThread(panel);
        thread.addGraph(graph);
        thread.start();
        // About 280 points at 10 ms each, so the curve grows over roughly three seconds.
        for (double x = -7; x <= 7; x += 0.05) {
            graph.getPoints().add(new Punkt2D(x, Math.sin(x)));
            Thread.sleep(10);
        }
        Thread.sleep(500);
        thread.stop();
        // The visible frame keeps the AWT event thread alive, so the program ends explicitly.
        System.exit(0);
    }
}
