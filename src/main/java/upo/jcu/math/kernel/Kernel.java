/*
 * Scores one pair of points, a point against each member of an array, or every cross pair of two
 * arrays.
 */
package upo.jcu.math.kernel;

import java.io.Serializable;

public interface Kernel<P> extends Serializable{
	public double calculate(P x1, P x2) throws Exception;
	public double[] calculate(P[] M, P x) throws Exception ;
	public double[][] calculate(P[] x1, P[] x2) throws Exception;
	
}
