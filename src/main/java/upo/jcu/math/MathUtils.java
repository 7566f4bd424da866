/*
 * Scalar helpers shared by the statistics and classification code, built as stateless static
 * functions on java.lang.Math and on the constants in NumericConstant.
 */
package upo.jcu.math;

/**
 * Elementary functions used by the statistics and classification code.
 */
public class MathUtils {

	/**
	 * v·ln v, the term of the entropy sums, taken as 0 for v <= 0 (its limit at 0).
	 */
	public static double xlogx(double v) {
		return (v <= 0) ? 0.0 : v * Math.log(v);
	}

	/**
	 * True when a and b differ by no more than NumericConstant.DOUBLE_TYPE_PRECISION.
	 */
	public static boolean eq(double a, double b) {
		return Math.abs(a - b) <= NumericConstant.DOUBLE_TYPE_PRECISION;
	}

	public static double log2(double v) {
		// A v of 0 or below follows Math.log, so the result is infinite or NaN and no error is
		// raised.
		return Math.log(v) / NumericConstant.LN2;
	}

	public static double max(double a, double b) {
		return Math.max(a, b);
	}

	/**
	 * Index of the largest value; on ties the first one wins.
	 */
	public static int maxValueIndex(double[] values) {
		// Because idx starts at 0, an empty array returns 0 and does not fail; strict > keeps the
		// first of equal maxima, so {1, 3, 3} gives 1.
		int idx = 0;
		for (int i = 1; i < values.length; i++) {
			if (values[i] > values[idx])
				idx = i;
		}
		return idx;
	}
}
