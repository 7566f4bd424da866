/*
 * Approximates a definite integral from equally spaced samples by the composite Simpson rule; main
 * samples the constant 1 at 101 points on [0,1] with h = 0.01 and prints the result beside the
 * trapezoid rule's.
 */
package upo.jcu.math.integration;

import java.util.Arrays;

public class ExtendedSimpsonRuleIntegration {
	
	/**
	 * The weights 1,4,2,...,4,1 times h/3 assume an odd sample count; with 3 samples the even loop
	 * never runs and the result is h/3*(y[0] + 4*y[1] + y[2]).
	 */
	public static double integrate(double[] y, double h) throws Exception{
		int n = y.length;
		double sodd=0.0;
		for(int i=1; i < n-1 ; i+=2)
			sodd += y[i] ;
		double seven=0.0;
		for(int i=2; i < n-2 ; i+=2)
			seven += y[i] ;
		
		return ((h/3.0)*((y[0] + 4.0*sodd + 2.0*seven + y[n-1])));
				
	}
	
	public static void main(String argv[]) throws Exception{
		int n  = 100 ;//num intervals
		double x0 = 0.0;
		double y0 = 1.0;
		double h = 1.0/n;
		System.out.println("h: "+h+"\t::"+(h*100));
		double x[] = new double[n+1] ;
		double y[] = new double[n+1] ;
		x[0] = 0.0 ; 
		y[0] = 1.0 ;
		for(int p=1 ; p < x.length ; p++){
			System.out.println("p: "+p+"\tn: "+n+"\tx.length: "+x.length+"\tph: "+p*h);
			x[p]  = p*h ;
			y[p] = 1.0 ;
		}
		System.out.println(x[x.length-1]);
		
		System.out.println("x: "+Arrays.toString(x));
		System.out.println("y: "+Arrays.toString(y));
		
		System.out.println("Trapezoid: "+TrapezoidRuleIntegration.integrate(x, y)+"\tSimpson: "+ExtendedSimpsonRuleIntegration.integrate(y, h));
		
		
	}

}
