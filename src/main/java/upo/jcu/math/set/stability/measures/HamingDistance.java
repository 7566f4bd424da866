package upo.jcu.math.set.stability.measures;

import upo.jcu.math.set.MathSubset;
import upo.jcu.math.set.Subset;
import upo.jcu.math.set.stability.StabilityMeasure;

/**
 * Returns 1 minus the symmetric-difference size over the larger cardinality, so equal sets give 1
 * and the value stays within [-1, 1].
 */
public class HamingDistance<T extends Comparable<T>> implements StabilityMeasure<T> {

	/**
	 * This method receives as parameters two sets and calculates its distance
	 * as the <b>Hamming</b> measure does.
	 */
	@Override
	public double calculateStability(Subset<T> subset1, Subset<T> subset2)
			throws IllegalArgumentException, ClassCastException {
		// Difference between sets
		Subset<T> diff1 = subset1.difference(subset2);
		Subset<T> diff2 = subset2.difference(subset1);

		double diffMax = Math.max(subset1.cardinality(), subset2.cardinality());
		// Example: {9,7,2} with {7,9} gives 1 - (1 + 0) / 3 ≈ 0.667. Two empty subsets make the
		// divisor zero and give NaN.
		return 1.0 - ((diff1.cardinality() + diff2.cardinality()) / diffMax);
	}

	/**
	 * Test method
	 * 
	 * @param args
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {
		StabilityMeasure<Integer> sm = new HamingDistance<Integer>();
		Subset<Integer> s1 = new MathSubset<Integer>();
		Subset<Integer> s2 = new MathSubset<Integer>();

		s1.add(9);
		s1.add(7);
		s1.add(2);

		s2.add(7);
		s2.add(9);

		double val = sm.calculateStability(s1, s2);

		System.out.println("ci: " + val);
	}
}
