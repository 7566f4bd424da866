/*
 * Radial basis kernel exp(-gamma * norm2(x1, x2)); gamma can be given directly or derived from a
 * sigma or a variance.
 */
package upo.jcu.math.kernel;

import upo.jcu.math.MatrixUtils;

public class RBFKernel extends NumericKernel{

	// stored negated, so calculate can use it directly as the exponent factor
	private double gamma = -1;

	
	public RBFKernel(double g){
		super();
		setGamma(g); 
	}

	
	
	
	public double getGamma(){
		return -gamma;
	}
	
	public void setGamma(double gamma){
		this.gamma=-gamma;
	}
	
	public void setGammaFromSigma(double sigma){
		// gamma = 1/(2*sigma^2), so sigma = 2 stores -0.125.
		this.gamma = (-1)/(2.0*sigma*sigma);
	}
	
	public void setGammaFromSigma2(double sigma2){
		// The same from a variance: sigma2 = 4 stores -0.125.
		this.gamma = (-1)/(2.0*sigma2);
		
	}
	
	@Override
	public double calculate(double[] x1, double[] x2) throws Exception {
		return Math.exp(gamma*MatrixUtils.norm2(x1,x2));
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("");
		return sb.toString();
	}

}
