package upo.jcu.math.set.stability.measures;

import upo.jcu.math.set.MathSubset;
import upo.jcu.math.set.Subset;
import upo.jcu.math.set.stability.StabilityMeasure;

/**
 * Returns a similarity in [0, 1], where 1 means the sets are equal.
 */
public class TanimotosDistance<T extends Comparable<T>> implements StabilityMeasure<T> {

	/**
	 * This method receives as parameters two sets and calculates its
	 * similarity as the <b>Tanimoto</b> measure: |A n B| / (|A| + |B| - |A n B|).
	 * 
	 * @param subset1
	 * @param subset2
	 * @return
	 */
	@Override
	public double calculateStability(Subset<T> subset1, Subset<T> subset2)
			throws IllegalArgumentException, ClassCastException {
		// Sizes of the sets:
		// |A| and |B|
		double s1size = subset1.cardinality();
		double s2size = subset2.cardinality();

		// |A (intersection) B|
		Subset<T> subsetInt = subset1.intersection(subset2);
		double sint = subsetInt.cardinality();

		// The denominator equals the union size, so this matches the Jaccard value without
		// building the union. Example: {9,7,2,1} with {7,1,9,2,21} gives 4 / (4 + 5 - 4) = 0.8.
		// Two empty subsets give NaN.
		return sint / (s1size + s2size - sint);
	}

	/**
	 * Test method
	 * 
	 * @param args
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {
		StabilityMeasure<Integer> sm = new TanimotosDistance<Integer>();
		Subset<Integer> s1 = new MathSubset<Integer>();
		Subset<Integer> s2 = new MathSubset<Integer>();

		s1.add(9);
		s1.add(7);
		s1.add(2);
		s1.add(1);

		s2.add(7);
		s2.add(1);
		s2.add(9);
		s2.add(2);
		s2.add(21);

		double val = sm.calculateStability(s1, s2);
		System.out.println("ci: " + val);
	}
}
