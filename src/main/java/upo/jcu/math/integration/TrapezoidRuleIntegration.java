/*
 * Approximates the integral under sampled points with the trapezoid rule, so the steps between x
 * values may differ.
 */
package upo.jcu.math.integration;

public class TrapezoidRuleIntegration {

	/**
	 * Takes the sampled points (x[i], y[i]) and sums (x[i+1] - x[i])(y[i] + y[i+1])/2 over them.
	 */
	public static double integrate(double[] x, double[] y) {
		double sum = 0.0;
		for(int i=0; i < x.length-1 ; i++)
			sum += (x[i+1] - x[i])*(y[i] + y[i+1])/2.0;
		return sum;
	}

}
