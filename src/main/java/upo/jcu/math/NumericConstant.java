/*
 * Groups numeric constants for double arithmetic as static fields that other code reads directly,
 * with no instance needed; all but one are final.
 */
package upo.jcu.math;

/**
 * Math numeric constants. These are a small subset of Math constants.
 */
public class NumericConstant {
	
	
	/**
	 * Not final, so any code can reassign this tolerance at run time and every later reader sees
	 * the new value; it is 1e-6 until then.
	 */
	public static double DOUBLE_TYPE_PRECISION = 1.e-6;

	
	public final static double DBL_EPSILON = 2.22044604925031308085e-16;

	public final static double DBL_MIN = 2.2250738585072014E-308;

	public final static int DBL_DIG = 15;

	public final static double RAC2 = 1.4142135623730950488;

	public final static double LN2 = 0.69314718055994530942;

	public final static double ILN2 = 1.4426950408889634074;

	public final static double LN_DBL_MIN = -708.3964185322641;

	public final static double[] AlnGamma = { 0.5285430369822346, 0.5498764461214141,
			0.02073980061613665, -0.0005691677042154384, 2.3245872104001686e-05,
			-1.13060758570393e-06, 6.065653098948e-08, -3.4628435777e-09,
			2.0624998806e-10, -1.266351116e-11, 7.9531007e-13, -5.082077e-14,
			3.29187e-15, -2.1556e-16, 1.424e-17, -9.5e-19 };

	public final static int DBL_MAX_10_EXP = 308;

	public final static int DBL_MAX_EXP = 1024;

	public final static int DBL_MIN_EXP = -1021;
}
