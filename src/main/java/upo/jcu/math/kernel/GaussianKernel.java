/*
 * Gaussian-shaped kernel exp(-norm2(x, mean)/sigma2) with sigma2 fixed at construction; a zero
 * sigma2 makes every value 0 instead of dividing by zero.
 */
package upo.jcu.math.kernel;

import upo.jcu.math.MatrixUtils;

public class GaussianKernel extends NumericKernel{

	private double sigma2;
	
	public GaussianKernel(double sigma2){
		super();
		this.sigma2 = sigma2;
	}

	@Override
	public double calculate(double[] x, double[] mean) throws Exception {
		
		double norm2 = MatrixUtils.norm2(x,mean);
		double exp = (this.sigma2 == 0.0) ? 0 : Math.exp((-1*norm2)/this.sigma2);
		return exp;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("");
		sb.append("gaussian kernel");
		return sb.toString();
	}

	public static void main(String[] args) throws Exception {
		
	}

}
