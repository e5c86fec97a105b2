/*
 * Finds a root of a one-variable function by bisection on an interval whose ends give function
 * values of opposite sign. compute calls nextApproximation, which halves the stored interval in
 * place, until half its length falls below eps, and returns the midpoint. A function and an
 * interval must be set before compute or nextApproximation is called.
 */
package uibk.mtk.math;

import uibk.mtk.lang.ComputationException;
import uibk.mtk.lang.Messages;
import uibk.mtk.math.functions.Function1D;

public class BisectionMethod {
	private double eps = 1e-5;
	static final int MAXSTEPS = 1000;
	Interval interval;
	Function1D function;
	double error;
	static final String BUNDLE_NAME = "uibk.mtk.math.messages";

	public BisectionMethod() {
	}

	public BisectionMethod(Function1D function) {
		setFunction(function);
	}

	public void setFunction(Function1D f) {
		function = f;
	}

	public Function1D getFunction() {
		return function;
	}

	public double getError() {
		return error;
	}

	public void setEps(double d) {
		if (d < 0)
			throw new IllegalArgumentException("");
		eps = d;
	}

	public void setInterval(Interval i) {
		// Stores a copy, so the halving done in nextApproximation leaves the caller's interval
		// unchanged.
		interval = i.clone();
	}

	public Interval getInterval() {
		if (interval == null)
			return null;
		return interval.clone();
	}

	public double compute() throws ComputationException {
		int i = 0;
		do {
			if (i >= MAXSTEPS)
				throw new ComputationException(
						Messages.getString(BUNDLE_NAME, "BisectionMethod.1")
								+ MAXSTEPS
								+ Messages.getString(BUNDLE_NAME,
										"BisectionMethod.2"));
			nextApproximation();
			i++;
			// Recomputed from the interval because nextApproximation leaves error unchanged when
			// the midpoint is an exact root. With eps 0, error < eps never holds, so the loop ends
			// only with the step-limit exception.
			error = Math.abs(interval.getLength()) / 2;
		} while (!(error < eps));
		// The middle of the final interval lies within error of the root.
		return (interval.a + interval.b) / 2;
	}

	public double getEps() {
		return eps;
	}

	public double nextApproximation() throws ComputationException {
		double a = interval.a;
		double b = interval.b;
		double fa = function.getValue(a);
		double fb = function.getValue(b);
		// A root at an end collapses the interval onto it, so compute stops there.
		if (fa == 0.0) {
			interval.b = a;
			error = 0.0;
			return a;
		}
		if (fb == 0.0) {
			interval.a = b;
			error = 0.0;
			return b;
		}
		if (MathUtil.sign(fa) == MathUtil.sign(fb))
			throw new ComputationException(Messages.getString(BUNDLE_NAME,
					"BisectionMethod.3"));

		// Keeps the half whose ends still differ in sign. Example: x*x-2 on [1,2] gives
		// f(1.5)=0.25, the same sign as f(2)=2, so the interval becomes [1,1.5] and error 0.25.
		double newlimit = (a + b) / 2;
		double fnewlimit = function.getValue(newlimit);
		if (MathUtil.sign(fnewlimit) == MathUtil.sign(fb))
			interval.b = newlimit;
		else
			interval.a = newlimit;
		// An exact root at the midpoint collapses the interval onto it, overriding the half chosen
		// above.
		if (fnewlimit == 0.0) {
			interval.a = newlimit;
			interval.b = newlimit;
			return newlimit;
		}

		error = Math.abs(interval.a - interval.b) / 2;
		return newlimit;
	}
}
