package upo.jcu.math.set.stability;

import upo.jcu.math.set.Subset;

/**
 * Stability measure interface to compare two sets and get the value of
 * similarity/distance between them.
 * 
 * @param <T>
 */
public interface StabilityMeasure<T extends Comparable<T>> {
	/**
	 * Every implementation here gives the same value for either argument order.
	 */
	double calculateStability(Subset<T> subset1, Subset<T> subset2);
}
