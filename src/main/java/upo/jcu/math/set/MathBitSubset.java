/*
 * Represents a set of non-negative integers as a BitSet, where element n is bit n. add, remove and
 * contains map to bit operations. The set operations walk the set bits in ascending order with
 * nextSetBit and build new MathBitSubset objects, leaving this unchanged. Cardinality, emptiness,
 * equals and hashCode come from BitSet; union, intersection, symmetricDifference and compareTo
 * cast their argument to MathBitSubset.
 */
package upo.jcu.math.set;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Iterator;
import java.util.List;

/**
 * Set wrapper over a math set representation
 */
public class MathBitSubset
	extends BitSet
	implements Subset<Integer>
{
	private static final long serialVersionUID = -900957954070570867L;

	public MathBitSubset()
	{
		super();
	}
	
	public MathBitSubset(int size)
	{
		super(size);
	}

	/**
	 * Compares cardinality before and after setting the bit, so an element already present gives
	 * false. A negative value makes BitSet.set throw IndexOutOfBoundsException, and null fails on
	 * unboxing.
	 */
	@Override
	public boolean add(Integer element)
	{
		int bcardinality = super.cardinality();
		super.set(element.intValue());
		return (bcardinality != super.cardinality());
	}
	
	/**
	 * The argument must be an Integer, else ClassCastException. Clearing an absent bit leaves the
	 * count unchanged, so that case returns false.
	 */
	@Override
	public boolean remove(Object element)
	{
		int bcardinality = super.cardinality();
		super.clear(((Integer)element).intValue());
		return (bcardinality != super.cardinality());
	}
	
	@Override
	public boolean contains(Object element)
	{
		return super.get(((Integer)element).intValue());
	}
	
	/*
	 * subsetOf(B, A) iff A is included in B
	 */
	public boolean isAStrictSubsetOf(Subset<Integer> subset)
	{
		// Example: {1,4} against {1,4,6} passes both tests (2 < 3, nothing outside), giving true;
		// equal sets fail the size test.
		return (this.cardinality() < subset.cardinality()) 
				&& 
			   (this.difference(subset).cardinality() == 0);
	}

	/*
	 * subsetOf(B, A) iff A is included in B
	 */
	public boolean isASubsetOf(Subset<Integer> subset)
	{
		return (this.cardinality() <= subset.cardinality()) 
				&& 
			   (this.difference(subset).cardinality() == 0);
	}
	
	public boolean isASupersetOf(Subset<Integer> subset)
	{
		return (this.cardinality() >= subset.cardinality()) 
				&& 
			   (subset.difference(this).cardinality() == 0);
	}
	
	public boolean isAStrictSupersetOf(Subset<Integer> subset)
	{
		return (this.cardinality() > subset.cardinality()) 
				&& 
			   (subset.difference(this).cardinality() == 0);
	}
	
	public boolean isDisjointWith(Subset<Integer> subset)
	{
		return this.intersection(subset).cardinality() == 0;
	}
	
	/**
	 * Builds a list snapshot in ascending order, so later changes to the set do not reach the
	 * iterator, and its remove does not touch the set.
	 */
	@Override
	public Iterator<Integer> elements()
	{
		List<Integer> lst = new ArrayList<Integer>();
		for(int i = super.nextSetBit(0); i >= 0; i = nextSetBit(i + 1))
		{
			lst.add(i);
		}
		return lst.iterator();
	}

        /**
         * Ascending order: {6,1,4} gives [1,4,6].
         */
        public Integer[] arrayOfElements()
	{
            Integer[] ele = new Integer[this.cardinality()];
            int feature = -1;
            for(int idx = 0; idx < this.cardinality(); idx++)
            {
                feature = this.nextSetBit(feature + 1);
                ele[idx] = feature;
            }
            return ele;
	}
        
	/**
	 * Example: {1,4} and {4,6} give union {1,4,6}, intersection {4}, result {1,6}.
	 */
	@Override
	public <C extends Subset<Integer>> C symmetricDifference(C subset)
	{
		MathBitSubset usubset = (MathBitSubset)this.union(subset);
		MathBitSubset isubset = (MathBitSubset)this.intersection(subset);
		return (C)usubset.difference(isubset);
	}
	
	/**
	 * Copies the larger operand, or the argument on a tie, and adds the other one's bits. For
	 * example, {1,4} with {4,6,9} clones {4,6,9} and adds 1 and 4.
	 */
	@Override
	public <C extends Subset<Integer>> C union(C subset)
	{
		MathBitSubset fsubset = null;
		MathBitSubset usubset = null;
		if(this.cardinality() <= subset.cardinality())
		{
			usubset = this;
			fsubset = (MathBitSubset)subset.clone();
		} else {
			fsubset = (MathBitSubset)this.clone();
			usubset = (MathBitSubset)subset;
		}
		int feature = -1;
		for(int idx = 0; idx < usubset.cardinality(); idx++)
		{
			feature = usubset.nextSetBit(feature + 1);
			fsubset.add(feature);
		}
		
		return (C)fsubset;
	}
	
	/**
	 * Walks the smaller operand and keeps each bit also set in the other.
	 */
	@Override
	public <C extends Subset<Integer>> C intersection(C subset)
	{
		MathBitSubset fsubset = null;
		MathBitSubset usubset = null;
		if(this.cardinality() <= subset.cardinality())
		{
			usubset = this;
			fsubset = (MathBitSubset)subset.clone();
		} else {
			fsubset = (MathBitSubset)this.clone();
			usubset = (MathBitSubset)subset;
		}
		
		MathBitSubset isubset = new MathBitSubset();
		int feature = -1;
		for(int idx = 0; idx < usubset.cardinality(); idx++)
		{
			feature = usubset.nextSetBit(feature + 1);
			if(fsubset.get(feature))
			{
				isubset.add(feature);
			}
		}
		
		return (C)isubset;
	}
	
	/**
	 * Elements of the argument missing from this: this {1,4} with {1,2,4,7} gives {2,7}.
	 */
	@Override
	public <C extends Subset<Integer>> C complement(C subset)
	{
		return (C)subset.difference(this);
	}
	
	/**
	 * Times adding then removing one million Integers in a MathSubset, not this class, printing
	 * each duration in seconds.
	 */
	public static void main(String[] args) throws Exception
	{
		MathSubset<Integer> ms = new MathSubset<Integer>();
		
		long start = 0;
		long stop = 0;
		int imax = 1000000;
		
		start = System.currentTimeMillis();
		for(int i = 0; i < imax; i++)
		{
			ms.add(i);
		}
		stop = System.currentTimeMillis();
		System.out.println("addition time: " + ((stop-start)/1000.0) + "s");
		
		start = System.currentTimeMillis();
		for(int i = 0; i < imax; i++)
		{
			ms.remove(i);
		}
		stop = System.currentTimeMillis();
		System.out.println("removal time: " + ((stop-start)/1000.0) + "s");
		
	}
	
    /**
     * BitSet.clone copies the bit words, so clone and original change independently.
     */
    @Override
    public MathBitSubset clone()
    {
		return (MathBitSubset)super.clone();
    }

	/**
	 * Uses only the argument's contains, so any Subset that accepts Integer lookups works.
	 */
	public <C extends Subset<Integer>> C difference(C subset)
	{
        MathBitSubset dsubset = new MathBitSubset();    
        int feature = -1;
        for(int idx = 0; idx < this.cardinality(); idx++)
        {
            feature = this.nextSetBit(feature + 1);
            if(!subset.contains(feature))
            {
                dsubset.add(feature);
            }
        }
        
        return (C)dsubset;
    }

    /**
     * With equal sizes, every element of this being in the argument is enough for equality.
     */
    public boolean isEqualTo(Subset<Integer> subset)
    {
        boolean equals = true;
        if(this.cardinality() != subset.cardinality())
        {
            equals = false;
        } else {
            int feature = -1;
            for(int idx = 0; idx < this.cardinality() && equals; idx++)
            {
                feature = this.nextSetBit(feature + 1);
                if(!subset.contains(feature))
                {
                    equals = false;
                }
            }
        }        
        return equals;
    }

    /**
     * Casts the argument to MathBitSubset for its sorted array, so another Subset of equal size
     * throws ClassCastException.
     */
    public int compareTo(Subset<Integer> t)
    {
        // Orders by size first; for equal sizes it sums pairwise differences of the sorted
        // elements, so {1,5} against {2,3} gives (1-2)+(5-3) = 1. Where the sum is 0, the first
        // pair that differs decides, so only equal sets give 0.
        int cval = (this.cardinality() - t.cardinality());
        if(cval == 0)
        {
            Integer[] arr = this.arrayOfElements();
            Integer[] sarr = ((MathBitSubset)t).arrayOfElements();
            for (int e = 0; e < this.cardinality(); e++)
            {
                cval += (arr[e] - sarr[e]);
            }
            for (int e = 0; cval == 0 && e < this.cardinality(); e++)
            {
                cval = arr[e] - sarr[e];
            }
        }
        
        return cval;
    }

	@Override
	public MathBitSubset newSubset() {
		return new MathBitSubset();
	}

}
