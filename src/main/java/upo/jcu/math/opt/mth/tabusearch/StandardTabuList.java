package upo.jcu.math.opt.mth.tabusearch;

import java.util.HashSet;
import java.util.Set;

/**
 * Standard tabu list implementation.
 */
public class StandardTabuList<T extends Comparable<T>> implements TabuList<T>
{
	private Set<T> elements = null;

	public StandardTabuList(int size)
	{
		// size only sets the initial capacity of the backing set and places no bound on how many
		// elements it holds.
		elements = new HashSet<T>(size);
	}

	@Override
	public boolean isTabu(T type)
	{
		// Membership relies on the equals and hashCode of T.
		return elements.contains(type);
	}

	@Override
	public void put(T type)
	{
		elements.add(type);
	}

	@Override
	public void remove(T type)
	{
		elements.remove(type);
	}

	@Override
	public void empty()
	{
		elements.clear();
	}

	@Override
	public T[] list()
	{
		// As in MathSubset.first(int), the array's runtime type is Comparable[]; the order is the
		// set's.
		return elements.toArray((T[])new Comparable[elements.size()]);
	}
}
