/*
 * Base for kernels on double vectors: subclasses supply the pairwise calculate, and the array
 * forms apply it to each row or each pair of rows.
 */
package upo.jcu.math.kernel;

public abstract class NumericKernel implements Kernel<double[]>{
	
	public abstract double calculate(double[] x1, double[] x2) throws Exception;
	
	
	public double[][] calculate(double[][] x1, double[][] x2) throws Exception{
		double[][] mdist = new double[x1.length][x2.length];
		// Only the first row of each side is checked for width, so an empty x1 or x2 fails here
		// with an index error.
		if(x1[0].length != x2[0].length) throw new Exception("dimensions of x1 columns and x2 ows do not match!");
		for(int r=0 ; r < x1.length ; r++){
			for(int c=0 ; c < x2.length ; c++){
				mdist[r][c] = calculate(x1[r],x2[c]);
			}
			
		}
		return mdist;
		
	}
	public double[] calculate(double[][] x1, double[] x2) throws Exception{
		double[] mdist = new double[x1.length];
		for(int r=0 ; r < x1.length ; r++){
			mdist[r] = calculate(x1[r],x2);
			
		}
		return mdist;
	
	}

}
