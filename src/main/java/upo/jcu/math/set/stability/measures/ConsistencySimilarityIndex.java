package upo.jcu.math.set.stability.measures;

import upo.jcu.math.set.MathSubset;
import upo.jcu.math.set.Subset;
import upo.jcu.math.set.stability.StabilityMeasure;

/**
 * Implementation of Consistency Similarity Index<br>
 * 
 * @param <T>
 */
public class ConsistencySimilarityIndex<T extends Comparable<T>> implements StabilityMeasure<T> {

	/**
	 * n must differ from the larger subset cardinality, because the formula divides by n - k.
	 */
	private double n = -1;

	public ConsistencySimilarityIndex(double pn) {
		n = pn;
	}

	public void checkParameters(Object... params) throws IllegalArgumentException, ClassCastException {
		if (params.length != 1) {
			throw new IllegalArgumentException("Incorrect number of input parameters: (Subset, Subset, Integer)");
		}

		Integer value = null;

		try {
			value = (Integer) params[0];
		} catch (ClassCastException cex) {
			throw new ClassCastException("Third argument must be an integer");
		}
	}

	/**
	 * This method receives as parameters two sets and calculates its
	 * stability value as the <b>Consistency Similarity Index</b> value, using
	 * the number of elements given to the constructor.
	 * 
	 * @param subset1
	 * @param subset2
	 * @return
	 */
	@Override
	public double calculateStability(Subset<T> subset1, Subset<T> subset2)
			throws IllegalArgumentException, ClassCastException {
		double size1 = subset1.cardinality();
		double size2 = subset2.cardinality();

		// k is the larger of the two cardinalities.
		double k = size1 >= size2 ? size1 : size2;

		Subset intersection = subset1.intersection(subset2);

		double r = intersection.cardinality();

		// Example: {9,7,2,1} with {7,1,9} and n = 10 gives k = 4, r = 3, (30 - 16) / 24 ≈ 0.583.
		// With r = 0 the value is -k / (n - k), which is negative. Two empty subsets give NaN.
		return (r * n - k * k) / (k * (n - k));
	}

	/**
	 * Test method
	 * 
	 * @param args
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {
		StabilityMeasure<Integer> sm = new ConsistencySimilarityIndex<Integer>(10);
		Subset<Integer> s1 = new MathSubset<Integer>();
		Subset<Integer> s2 = new MathSubset<Integer>();

		s1.add(9);
		s1.add(7);
		s1.add(2);
		s1.add(1);

		s2.add(7);
		s2.add(1);
		s2.add(9);

		double val = sm.calculateStability(s1, s2);
		System.out.println("ci: " + val);
	}
}
