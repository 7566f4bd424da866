/*
 * Linear algebra on plain arrays: distances and dot products between vectors, and products and
 * transposes of row-major matrices. No method keeps state, and each builds its result in a newly
 * allocated array.
 */
package upo.jcu.math;

import upo.jcu.metric.SquareEuclideanDistance;

/**
 * Vector and matrix operations on plain arrays; matrices are stored row by row.
 */
public class MatrixUtils {

	/**
	 * Squared Euclidean distance between x1 and x2, the square of the norm of their difference.
	 */
	public static double norm2(double[] x1, double[] x2) throws Exception {
		return new SquareEuclideanDistance().distance(x1, x2);
	}

	public static double innerProduct(double[] x1, double[] x2) {
		double sum = 0.0;
		// The loop runs over x1's length, so x2 must be at least that long.
		for (int i = 0; i < x1.length; i++)
			sum += x1[i] * x2[i];
		return sum;
	}

	/**
	 * Matrix product a·b; the columns of a must match the rows of b.
	 */
	public static double[][] times(double[][] a, double[][] b) {
		// The result width comes from b[0], so an empty b gives rows of width 0. The r, k, c loop
		// order walks the rows of b and of product in sequence.
		double[][] product = new double[a.length][b.length == 0 ? 0 : b[0].length];
		for (int r = 0; r < a.length; r++) {
			for (int k = 0; k < b.length; k++) {
				for (int c = 0; c < product[r].length; c++)
					product[r][c] += a[r][k] * b[k][c];
			}
		}
		return product;
	}

	/**
	 * The column count is read from row 0, so every row must be that long.
	 */
	public static double[][] transpose(double[][] a) {
		// A 2×3 input gives a 3×2 t with t[c][r] = a[r][c]; an empty a gives an empty result.
		double[][] t = new double[a.length == 0 ? 0 : a[0].length][a.length];
		for (int r = 0; r < a.length; r++) {
			for (int c = 0; c < t.length; c++)
				t[c][r] = a[r][c];
		}
		return t;
	}

	public static int[][] transpose(int[][] a) {
		int[][] t = new int[a.length == 0 ? 0 : a[0].length][a.length];
		for (int r = 0; r < a.length; r++) {
			for (int c = 0; c < t.length; c++)
				t[c][r] = a[r][c];
		}
		return t;
	}
}
