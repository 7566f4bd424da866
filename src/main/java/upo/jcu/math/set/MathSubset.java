package upo.jcu.math.set;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * MathSubset over a TreeSet Wrapper.
 * 
 */
public class MathSubset<T extends Comparable<T>>
	extends TreeSet<T>
	implements SortedSubset<T>
{

	private static final long serialVersionUID = -900957954070570867L;

	/**
	 * Empty Set
	 */
	public MathSubset()
	{
		super();
	}

	/**
	 * Creates a set from a collection.
	 * @param col
	 */
	public MathSubset(Collection<T> col)
	{
		super(col);
	}

	@Override
	public int cardinality()
	{
		return super.size();
	}
	
	/*
	 * subsetOf(B, A) iff A is included in B
	 */
	@Override
	public boolean isAStrictSubsetOf(Subset<T> subset)
	{
		return (this.cardinality() < subset.cardinality()) 
				&& 
			   (this.difference(subset).isEmpty());
	}

	/*
	 * subsetOf(B, A) iff A is included in B
	 */
	@Override
	public boolean isASubsetOf(Subset<T> subset)
	{
		return (this.cardinality() <= subset.cardinality()) 
				&& 
			   (this.difference(subset).isEmpty());
	}

	@Override
	public boolean isASupersetOf(Subset<T> subset)
	{
		return subset.isASubsetOf(this);
	}
	
	@Override
	public boolean isAStrictSupersetOf(Subset<T> subset)
	{
		return (this.cardinality() > subset.cardinality()) 
				&& 
			   subset.isASubsetOf(this);
	}
	
	@Override
	public boolean isDisjointWith(Subset<T> subset)
	{
		return this.intersection(subset).cardinality() == 0;
	}
	
	/**
	 * Creates the union of two sets.
	 * @param subset
	 * @return
	 */
	@Override
	public <C extends Subset<T>> C union(C subset)
	{
		// The result clones subset and so has its class; in main, a union with a MathBitSubset
		// returns a MathBitSubset.
		C union = (C)subset.clone();
		Iterator<T> it = this.elements();
		while(it.hasNext())
		{

			union.add(it.next());
		}
		return union;
	}

	/**
	 * Creates the intersection of two sets.
	 * @param subset
	 * @return
	 */
	@Override
	public <C extends Subset<T>> C intersection(C subset)
	{
		// Copies this, then keeps only the elements also in subset, which may be any Subset.
		MathSubset<T> intersect = new MathSubset<T>(this);
		intersect.removeIf(element -> !subset.contains(element));
		return (C)intersect;
	}

	/**
	 * Creates a set of all the elements in this that are not in subset.
	 * @param subset
	 * @return
	 */
	@Override
	public <C extends Subset<T>> C difference(C subset)
	{
		MathSubset<T> diff = new MathSubset<T>(this);
		// A copy of this minus subset, which may be any Subset.
		diff.removeIf(subset::contains);
		return (C)diff;
	}

	@Override
	public <C extends Subset<T>> C complement(C subset)
	{
		return (C)subset.difference(this);
	}

	@Override
	public boolean remove(Object element)
	{
		return super.remove(element);
	}

	/**
	 *  Returns True if element is contained in the set. 
	 * @param element
	 * @return
	 */
	@Override
	public boolean contains(Object element)
	{
		return super.contains(element);
	}

	/**
	 * Clones the set.
	 * @return
	 */
    @Override
    public MathSubset clone()
    {
		return (MathSubset)super.clone();
    }

    @Override
    public <C extends Subset<T>> C symmetricDifference(C subset)
    {
		Subset<T> tmpA = this.union(subset);
		Subset<T> tmpB = this.intersection(subset);
		return (C)tmpA.difference(tmpB);
    }

    @Override
    public Iterator<T> elements()
    {
		return super.iterator();
    }

    public int compareTo(Subset<T> t) 
    {
        // Orders by size first; for equal sizes by the first element pair, in each set's iteration
        // order, that compares unequal, so only equal sets give 0.
        int cval = (this.cardinality() - t.cardinality());
        if(cval == 0)
        {
        	Iterator<T> it = this.elements();
        	Iterator<T> sit = t.elements();
			for (int e = 0; cval == 0 && e < this.cardinality(); e++)
            {
				cval += it.next().compareTo(sit.next());
            }
        }
        return cval;
    }

    @Override
    public boolean equals(Object subset)
    {
    	// Any object that is not a Subset, null included, is not equal.
    	return (subset instanceof Subset) && isEqualTo((Subset<T>)subset);
    }

	@Override
	public boolean isEqualTo(Subset<T> subset)
    {
        boolean equals = true;
        if(this.cardinality() != subset.cardinality())
        {
            equals = false;
        } else {
            T feature = null;
            Iterator<T> it = this.elements();
            while(it.hasNext() && equals)
            {
                feature = it.next();
                if(!subset.contains(feature))
                {
                    equals = false;
                }
            }
        }
        return equals;
    }

	@Override
	public MathSubset<T> newSubset() {
		return new MathSubset<T>();
	}

	@Override
	public int hashCode() {
		// Every instance hashes to 3, which stays consistent with the content-based equals
		// whatever the elements.
		int hash = 3;
		return hash;
	}

	@Override
	public T[] first(int size) {
		T[] array = null;
		
		// size is capped at cardinality: first(10) on {1,3,5} returns three elements, smallest
		// first; a negative size throws NegativeArraySizeException. The array takes the elements'
		// class, so it may be assigned to, say, Integer[]; an empty set gives a Comparable[].
		Class<?> type = isEmpty() ? Comparable.class : first().getClass();
		if(size > cardinality())
			array = (T[])Array.newInstance(type, cardinality());
		else
			array = (T[])Array.newInstance(type, size);

		Iterator<T> ite = this.iterator();
		int idx = 0;
		while(idx < array.length) {
			array[idx++] = ite.next();
		}
		
		return array;
	}

    @Override
	public T[] last(int size) {
		T[] array = null;
		
		Class<?> type = isEmpty() ? Comparable.class : first().getClass();
		if(size > cardinality())
			array = (T[])Array.newInstance(type, cardinality());
		else
			array = (T[])Array.newInstance(type, size);

		// Filled from the high end, so the largest element comes first.
		Iterator<T> ite = this.descendingIterator();
		int idx = 0;
		while(idx < array.length) {
			array[idx++] = ite.next();
		}
		
		return array;
	}

    public static void main(String[] args) throws Exception
    {
        MathSubset<Integer> ms = new MathSubset<Integer>();
        ms.add(1);
        ms.add(3);
        ms.add(5);

        MathBitSubset mbs = new MathBitSubset();
        mbs.add(1);
        mbs.add(4);
        mbs.add(6);

        MathBitSubset msu = ms.union(mbs);
        System.out.println("[" + msu.getClass().getName() + "]: " + msu);

        MathSubset msu2 = ms.union(ms);
        System.out.println("[" + msu2.getClass().getName() + "]: " + msu2);
    }

}
