package upo.jcu.math.set.stability;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import upo.jcu.math.Range;
import upo.jcu.math.set.MathSubset;
import upo.jcu.math.set.Subset;
import upo.jcu.math.set.stability.measures.TanimotosDistance;
import upo.jcu.math.stat.StatUtils;

/**
 * Stability index based on the fuzzy entropy of the pairwise similarity
 * matrix of a collection of subsets.
 *
 * @param <T>
 */
public class FuzzyEntropyBasedStabilityIndex<T extends Comparable<T>> implements StabilityIndex<T> {

	/**
	 * This method receives as parameters an stability measure and a set of
	 * subsets, and calculates its stability index as the fuzzy entropy measure
	 * of that collections of subsets using the measure provided.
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
		double sum = 0.0;

		if (measure == null) {
			throw new NullPointerException("Stability measure not set.");
		}
		// To create the matrix
		double[][] mtr = new double[subsets.size()][subsets.size()];
		double size;
		double val;
		double lsum = 0.0;
		// Builds the full n×n matrix, including the diagonal and both orders of each pair, so the
		// measure runs n² times.
		for (int i = 0; i < subsets.size(); i++) {
			// The row sum is reset for each subset.
			sum = 0.0;
			Subset<T> subset1 = subsets.get(i);

			for (int j = 0; j < subsets.size(); j++) {
				Subset<T> subset2 = subsets.get(j);
				val = measure.calculateStability(subset1, subset2);
				mtr[i][j] = val;
				sum += val;
			}
			// Row contribution: (1 / n) * log2(|row sum| / n)
			size = subsets.size();
			// Abs lets negative measure values count by magnitude. A zero row sum gives log of 0,
			// so the index becomes +Infinity. Example: two identical subsets under Tanimoto give
			// rows [1, 1], log2(2 / 2) = 0, so the index is 0.
			lsum += (1.0 / size) * (Math.log(Math.abs(sum) / size) / Math.log(2));
			// Every call prints each matrix row to standard output.
			System.out.println("i: " + i + "::" + Arrays.toString(mtr[i]));
		}
		// Multiply by -1
		if (lsum != 0.0) {
			// Negation is skipped at zero so the method returns 0.0 rather than -0.0. An empty
			// list never enters the loop and returns 0.0.
			lsum = -1.0 * lsum;
		}
		return lsum;
	}

	// Fuzzy entropy of a similarity matrix, computed from its row sums
	public static double entropy(double[][] aux) {
		// Same formula as calculateIndex, applied to an existing matrix. The divisor is the row
		// count, not the row length. An empty matrix gives -0.0.
		double value = 0;
		int a = aux.length;

		for (int i = 0; i < a; i++) {
			double sum = StatUtils.sum(aux[i]);
			double si = (1.0 / a) * (Math.log(Math.abs(sum) / a) / Math.log(2));
			value += si;
		}
		// The result
		return -1 * value;
	}

	/**
	 * Demo of two pairs of identical subsets, so both indices report full agreement.
	 */
	public static void main(String[] args) throws Exception {
		Subset<Integer> s1 = new MathSubset<Integer>();
		Subset<Integer> s2 = new MathSubset<Integer>();

		s1.add(9);
		s1.add(7);
		s1.add(2);

		s2.add(2);
		s2.add(7);
		s2.add(9);

		List<Subset<Integer>> subsetsList = new ArrayList<Subset<Integer>>(100);
		subsetsList.add(s1);
		subsetsList.add(s2);

		StabilityMeasure<Integer> tanimoto = new TanimotosDistance<Integer>();
		FuzzyEntropyBasedStabilityIndex<Integer> stabIndex = new FuzzyEntropyBasedStabilityIndex<Integer>();
		int n = 10;

		double stabIndexValue = stabIndex.calculateIndex(tanimoto, subsetsList);

		System.out.println("Value: " + stabIndexValue);

		Subset<Range<Double>> s1b = new MathSubset<Range<Double>>();
		Subset<Range<Double>> s2b = new MathSubset<Range<Double>>();

		s1b.add(new Range<Double>(9.0, 9.0));
		s1b.add(new Range<Double>(7.0, 7.0));
		s1b.add(new Range<Double>(2.0, 2.0));

		s2b.add(new Range<Double>(9.0, 9.0));
		s2b.add(new Range<Double>(7.0, 7.0));
		s2b.add(new Range<Double>(2.0, 2.0));

		List<Subset<Range<Double>>> subsetsListb = new ArrayList<Subset<Range<Double>>>(100);
		subsetsListb.add(s1b);
		subsetsListb.add(s2b);

		StabilityMeasure<Range<Double>> tanimotob = new TanimotosDistance<Range<Double>>();
		StabilityIndex<Range<Double>> stabIndexa = new AverageBasedStabilityIndex<Range<Double>>();

		double siValuea = stabIndexa.calculateIndex(tanimotob, subsetsListb);

		FuzzyEntropyBasedStabilityIndex<Range<Double>> stabIndexb = new FuzzyEntropyBasedStabilityIndex<Range<Double>>();

		double stabIndexValueb = stabIndexb.calculateIndex(tanimotob, subsetsListb);

		System.out.println("Fuzzy entropy: " + stabIndexValueb + "\tsi: " + siValuea);

		double mtr[][] = { { 1, 0.50, 0.80 }, { 0.7, 0.65, 0.90 }, { 0.980, 0.770, 0.53 } };
		double mtrC[][] = { { 1, 0.8, 0.2, 0.1 }, { 0.8, 1, 0.8, 0.2 }, { 0.2, 0.8, 1, 0.7 }, { 0.1, 0.2, 0.7, 1.0 } };
		// mtrC is symmetric with a unit diagonal, the shape calculateIndex builds for a symmetric
		// measure.
		System.out.println("stat: " + entropy(mtrC));
	}
}
