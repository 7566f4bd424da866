/*
 * Adds smallest and largest elements, singly or as arrays, to Subset.
 */
package upo.jcu.math.set;

public interface SortedSubset<T extends Comparable<T>>
    extends Subset<T>
{
    public T first();
    public T last();
    public T[] first(int size);
    public T[] last(int size);
}
