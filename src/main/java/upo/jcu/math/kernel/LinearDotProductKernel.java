/*
 * Linear kernel whose pairwise value is the inner product of the two vectors.
 */
package upo.jcu.math.kernel;

import upo.jcu.math.MatrixUtils;

public class LinearDotProductKernel extends NumericKernel{
	
	public LinearDotProductKernel(){
		super();
		
	}
	
	public double calculate(double[] x1,double[] x2) throws Exception{
		return MatrixUtils.innerProduct(x1,x2);
	}

	
	@Override
	public double[][] calculate(double[][] x1, double[][] x2) throws Exception {
		// Builds the whole matrix at once as x1 times the transpose of x2, so entry [r][c] is the
		// inner product of x1[r] and x2[c].
		return MatrixUtils.times(x1,MatrixUtils.transpose(x2));  
		
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("");
		sb.append("dot kernel");
		return sb.toString();
	}

	
}
