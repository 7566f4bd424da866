package upo.jcu.math.set.stability;

import java.util.ArrayList;
import java.util.List;

import upo.jcu.math.Range;
import upo.jcu.math.set.MathSubset;
import upo.jcu.math.set.Subset;
import upo.jcu.math.set.stability.measures.ConsistencySimilarityIndex;

/**
 * Stability index taken as the mean of the measure's values over every unordered pair of subsets.
 */
public class AverageBasedStabilityIndex<T extends Comparable<T>> implements StabilityIndex<T> {

	/**
	 * This method receives as parameters an stability measure and a set of
	 * subsets, and calculates its stability index as the average of the
	 * similarity values between instances of the source SetOfIntegers.
	 * 
	 * @param measure
	 *            the stability measure
	 * @param subsets
	 *            a list containing at least two subsets of the same
	 *            SetOfIntegers
	 * @return the stability index expressed as the result of comparing subsets
	 *         two by two using the stability measure provided
	 */
	@Override
	public double calculateIndex(StabilityMeasure<T> measure, List<Subset<T>> subsets)
			throws NullPointerException, IllegalArgumentException, ClassCastException {
		// With fewer than two subsets the final division is zero by zero, so the result is NaN. A
		// null list fails here only after the measure check.
		double sum = 0.0;

		if (measure == null) {
			throw new NullPointerException("Stability measure not set.");
		}

		// Each pair (i, j) with i < j is visited once. A subset is never compared with itself, and
		// only one argument order is used.
		for (int i = 0; i < subsets.size() - 1; i++) {
			Subset<T> subset1 = subsets.get(i);

			for (int j = i + 1; j < subsets.size(); j++) {
				Subset<T> subset2 = subsets.get(j);
				sum += measure.calculateStability(subset1, subset2);
			}
		}
		// Average over the n * (n - 1) / 2 distinct pairs
		return 2.0 * sum / (subsets.size() * (subsets.size() - 1.0));
	}

	/**
	 * Demo with one pair, so the index equals that pair's measure value: k = 3, r = 2, n = 10
	 * gives (20 - 9) / 21 ≈ 0.524.
	 */
	public static void main(String[] args) throws Exception {
		Subset<Integer> s1 = new MathSubset<Integer>();
		Subset<Integer> s2 = new MathSubset<Integer>();

		s1.add(9);
		s1.add(7);
		s1.add(2);

		s2.add(7);
		s2.add(9);

		List<Subset<Integer>> subsetsList = new ArrayList<Subset<Integer>>(100);
		subsetsList.add(s1);
		subsetsList.add(s2);

		StabilityMeasure<Integer> stab = new ConsistencySimilarityIndex<Integer>(10.0);
		AverageBasedStabilityIndex<Integer> stabIndex = new AverageBasedStabilityIndex<Integer>();
		int n = 10;

		double stabIndexValue = stabIndex.calculateIndex(stab, subsetsList);

		System.out.println("Value: " + stabIndexValue);

		Subset<Range<Double>> s1b = new MathSubset<Range<Double>>();
		Subset<Range<Double>> s2b = new MathSubset<Range<Double>>();

		s1b.add(new Range<Double>(9.0, 9.0));
		s1b.add(new Range<Double>(7.0, 7.0));
		s1b.add(new Range<Double>(2.0, 2.0));

		s2b.add(new Range<Double>(9.0, 9.0));
		s2b.add(new Range<Double>(7.0, 7.0));

		List<Subset<Range<Double>>> subsetsListb = new ArrayList<Subset<Range<Double>>>(100);
		subsetsListb.add(s1b);
		subsetsListb.add(s2b);

		StabilityMeasure<Range<Double>> stabb = new ConsistencySimilarityIndex<Range<Double>>(n);
		AverageBasedStabilityIndex<Range<Double>> stabIndexb = new AverageBasedStabilityIndex<Range<Double>>();

		double stabIndexValueb = stabIndexb.calculateIndex(stabb, subsetsListb);

		System.out.println("Value: " + stabIndexValueb);
	}
}
