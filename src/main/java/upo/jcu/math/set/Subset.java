/*
 * Defines the set algebra shared by MathSubset and MathBitSubset: membership, inclusion tests,
 * iteration, and operations returning the caller-chosen type C. Implementations cast their result
 * to C unchecked, so the runtime class comes from the implementation. Assigning to a mismatched
 * type throws ClassCastException at the call site.
 */
package upo.jcu.math.set;

import java.util.Iterator;

public interface Subset<T>
{
	public int cardinality();
	public boolean add(T element);
	public boolean remove(Object element);
	public boolean contains(Object element);

	public boolean isAStrictSubsetOf(Subset<T> subset);
	public boolean isASubsetOf(Subset<T> subset);

	public boolean isASupersetOf(Subset<T> subset);
	public boolean isAStrictSupersetOf(Subset<T> subset);
	
	public boolean isEqualTo(Subset<T> subset);
	public boolean isDisjointWith(Subset<T> subset);
	public boolean isEmpty();

	public Iterator<T> elements();

	public <C extends Subset<T>> C difference(C subset);
	public <C extends Subset<T>> C symmetricDifference(C subset);
	public <C extends Subset<T>> C union(C subset);
	public <C extends Subset<T>> C intersection(C subset);
	public <C extends Subset<T>> C complement(C subset);
	public <C extends Subset<T>> C clone();
	public <C extends Subset<T>> C newSubset();
}
