package upo.jcu.math.set.stability;

import java.util.List;

import upo.jcu.math.set.Subset;

/**
 * Stability index interface to calculate stabilities of a collection of sets
 * using an stability measure.
 * 
 * @see upo.jcu.math.set.stability.StabilityMeasure
 * 
 * @param <T>
 */
public interface StabilityIndex<T extends Comparable<T>> {
	/**
	 * Both implementations here throw NullPointerException when the measure is null.
	 */
	double calculateIndex(StabilityMeasure<T> measure, List<Subset<T>> subsets)
			throws NullPointerException, IllegalArgumentException, ClassCastException;
}
