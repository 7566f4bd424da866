/*
 * Kernel that adds two Gaussian terms of norm2 and subtracts a third, exp(-d/sigma1) +
 * exp(-d/sigma2) - exp(-d/sigma3); the defaults 1, 0 and 2 start with the second term dropped.
 */
package upo.jcu.math.kernel;

import upo.jcu.math.MatrixUtils;

public class GaussianCombinationKernel extends NumericKernel{
	
	private double sigma1;
	private double sigma2;
	private double sigma3;
	
	public GaussianCombinationKernel(){
		super();
		this.sigma1 = 1.0;
		this.sigma2 = 0.0;
		this.sigma3 = 2.0;
		
	}
	
	public void setSigma1(double sigma1){
		this.sigma1 = sigma1;
	}
	public void setSigma2(double sigma2){
		this.sigma2 = sigma2;
	}
	
	public void setSigma3(double sigma3){
		this.sigma3 = sigma3;
	}
	
	
	
	
	public double getSigma1(){
		return this.sigma1;
	}
	public double getSigma2(){
		return this.sigma2;
	}
	
	public double getSigma3(){
		return this.sigma3;
	}
	
	/**
	 * A sigma of zero drops its term.
	 */
	public double calculate(double[] x1,double[] x2) throws Exception{
		
		double norm2 = MatrixUtils.norm2(x1,x2);
		
		double exp1 = (this.sigma1 == 0.0) ? 0 : Math.exp((-1*norm2)/this.sigma1);
		double exp2 = (this.sigma2 == 0.0) ? 0 : Math.exp((-1*norm2)/this.sigma2);
		double exp3 = (this.sigma3 == 0.0) ? 0 : Math.exp((-1*norm2)/this.sigma3);
		
		// With the defaults, d = 0 gives 1 + 0 - 1 = 0, and d = 2 gives about 0.135 - 0.368 =
		// -0.233, so results can be negative.
		return exp1 + exp2 - exp3; 
		
	}

	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("");
		sb.append("gaussian combination kernel");
		return sb.toString();
	}

	public static void main(String[] args) throws Exception {
		GaussianCombinationKernel gcb = new GaussianCombinationKernel();
	}

}
