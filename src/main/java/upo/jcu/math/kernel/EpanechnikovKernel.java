/*
 * Kernel equal to (1 - norm2/sigma) raised to degree, falling from 1 at zero to 0 once norm2
 * reaches sigma, and cut to 0 beyond that.
 */
package upo.jcu.math.kernel;

import upo.jcu.math.MatrixUtils;

public class EpanechnikovKernel extends NumericKernel{

	private double sigma = 1.0;
	private double degree = 1.0;

	public EpanechnikovKernel(){
		super();

	}



	public void setSigma(double sigma){
		this.sigma = sigma;
	}

	public double getSigma(){
		return this.sigma;
	}
	public double getDegree(){
		return this.degree;
	}
	public void setDegree(double degree){
		this.degree=degree;
	}

	
	public double calculate(double[] x1,double[] x2) throws Exception{

		double expression = MatrixUtils.norm2(x1,x2)/this.sigma ;
		// The cutoff keeps the base non-negative, so Math.pow never gets a negative base with a
		// fractional degree.
		if(expression > 1) return 0.0 ;
		double minus = (1.0-expression);
		return Math.pow(minus, this.degree);
	}



	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("");
		sb.append("epanechnikov kernel");
		return sb.toString();
	}

	
}
