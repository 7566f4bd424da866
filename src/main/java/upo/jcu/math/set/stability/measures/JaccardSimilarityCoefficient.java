package upo.jcu.math.set.stability.measures;

import upo.jcu.math.set.MathSubset;
import upo.jcu.math.set.Subset;
import upo.jcu.math.set.stability.StabilityMeasure;

public class JaccardSimilarityCoefficient<T extends Comparable<T>> implements StabilityMeasure<T> {

	/**
	 * This method receives as parameters two sets and calculates its stability
	 * of that SetOfIntegers as the <b>Jaccard's Similarity Coefficient</b>
	 * measures.
	 * 
	 * @param subset1
	 * @param subset2
	 * @return
	 */
	@Override
	public double calculateStability(Subset<T> subset1, Subset<T> subset2)
			throws IllegalArgumentException, ClassCastException {
		double intSize = subset1.intersection(subset2).cardinality();
		double unionSize = subset1.union(subset2).cardinality();

		// The value lies in [0, 1]. Example: {9,7,2} with {7,9} gives 2 / 3 ≈ 0.667. Two empty
		// subsets give 0 / 0, which is NaN.
		return intSize / unionSize;
	}

	/**
	 * Test method
	 * 
	 * @param args
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {
		StabilityMeasure<Integer> sm = new JaccardSimilarityCoefficient<Integer>();
		Subset<Integer> s1 = new MathSubset<Integer>();
		Subset<Integer> s2 = new MathSubset<Integer>();

		s1.add(9);
		s1.add(7);
		s1.add(2);

		s2.add(7);
		s2.add(9);

		double val = sm.calculateStability(s1, s2);
		System.out.println("ci: " + val);

		// The same sets built from String elements show the measure depends only on equality of
		// Comparable elements, giving 2 / 3 again.
		StabilityMeasure<String> ssm = new JaccardSimilarityCoefficient<String>();
		Subset<String> ss1 = new MathSubset<String>();
		Subset<String> ss2 = new MathSubset<String>();

		ss1.add("9");
		ss1.add("7");
		ss1.add("2");

		ss2.add("7");
		ss2.add("9");

		double sval = ssm.calculateStability(ss1, ss2);
		System.out.println("ci: " + sval);
	}
}
