/*
 * Declares a serializable interval over any Comparable type. It has getters and setters for the
 * two bounds, and tests against another interval or bare bounds for adjacency, containment, subset
 * and overlap. It also widens the bounds through updateValues and offers single-bound comparisons
 * that the other tests can be built from.
 */
package upo.jcu.math;

import java.io.Serializable;

public interface IRange<T extends Comparable<T>>  extends Serializable {

	public void setMaximumValue(T value);
	public void setMinimumValue(T value);
	public T getMaximumValue();
	public T getMinimumValue();

	public boolean isAdjacentTo(T minmax, T maxRange);
	public boolean isAdjacentTo(IRange<T> extent );
	
	public boolean belongsTo(T min, T max);
	public boolean belongsTo(T minmax);
	public boolean belongsTo(IRange<T> extent);
	
	public boolean isSubsetOf(T minRange, T maxrange );
	public boolean isSubsetOf(IRange<T> extent);

	public boolean overlapsWith(T min, T max);
	public boolean overlapsWith(IRange<T> range);
	
	public boolean updateValues(T val);
	public boolean updateValues(T min, T max);
	
	public boolean minimumValueIsEqualTo(T value);
	public boolean minimumValueIsHigherThan(T value);
	public boolean minimumValueIsHigherOrEqualTo(T value);
	public boolean maximumValueIsEqualTo(T value);
	public boolean maximumValueIsLowerThan(T value);
	public boolean maximumValueIsLowerOrEqualTo(T value);	
	
		
}
