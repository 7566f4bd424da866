/*
 * Keeps solutions in a SortedSubset whose first element is taken as the best, and is itself a
 * Solution so whole sets can be ranked. Element operations and size pass straight to the subset;
 * value, evaluation state and id throw UnsupportedOperationException. Two sets are compared by
 * their best members first, then by walking the remaining members in order until one side wins,
 * and if every shared pair ties, the set with more members wins. compareTo, isBetterOrEqualTo and
 * isEqualTo are all built on these walks.
 */
package upo.jcu.math.opt.core;

import java.util.Iterator;

import upo.jcu.math.set.MathSubset;
import upo.jcu.math.set.SortedSubset;

public class SolutionsSubset<T extends Comparable<T>> implements Solutions<Solution<T>>{

	
	private static final long serialVersionUID = -4373129373783070568L;
	protected SortedSubset<Solution<T>> solutions=null;
	
	
	
	public SolutionsSubset(){
		this.solutions = new MathSubset<Solution<T>>();
		
	}
	
	
	public Solution<T> bestSolution() {
		return this.solutions.first();
	}

	
	public Iterator<Solution<T>> solutions() {
		return this.solutions.elements();
	}

	
	public int size() {
		return this.solutions.cardinality();
	}

	
	/**
	 * The argument arrives as a raw Comparable from the Solution interface; the cast makes
	 * anything that is not a Solution fail with ClassCastException.
	 */
	public boolean add(Comparable el) {
		return this.solutions.add((Solution<T>)el);
	}

	
	public boolean remove(Comparable el) {
		return this.solutions.remove((Solution<T>) el);
	}

	public boolean contains(Comparable el) {
		return this.solutions.contains((Solution<T>)el);
	}

	/**
	 * Builds a new subset and adds a clone of each member in iteration order, so the returned set
	 * holds new member objects.
	 */
	public Solution<T> clone(){
		SolutionsSubset<T> subset = new SolutionsSubset<T>();
		Iterator<Solution<T>> it = this.solutions();
		while(it.hasNext()){
			Solution<T> solution = it.next();
			subset.add(solution.clone());
		}
		return subset;
	}
	
	public String toString(){
		String txt  = "";
		txt+= "#solutions: "+solutions.cardinality();
		Iterator<Solution<T>> it = solutions.elements();
		int s = 1;
		while(it.hasNext()){
			Solution<T> sol = it.next();
			txt+="\n\t["+(s)+"/"+solutions.cardinality()+"]: "+sol;
			s++;
		}
		return txt;
	}

	
	public void setValue(double value) {
		throw new UnsupportedOperationException("Not supported yet.");	
	}

	
	public double getValue() {
		throw new UnsupportedOperationException("Not supported yet.");	
	}


	public int maxSize() {
		return size();
	}


	
	public boolean isBetterThan(Solution solution) throws Exception{
		// Comparing against anything other than a SolutionsSubset throws ClassCastException here.
		SolutionsSubset<T> subset = (SolutionsSubset<T>) solution;

		boolean better = bestSolution().isBetterThan(subset.bestSolution());
		// Only a tie between the best members goes on to the walk; if the other set's best is
		// better, the result stays false.
		if(better == false && bestSolution().isEqualTo(subset.bestSolution())){

			// best solutions tie: compare the remaining solutions pairwise
			Iterator<Solution<T>> siterator = solutions();
			Iterator<Solution<T>> iterator = subset.solutions();
			// Both best members were already compared above, so each iterator skips them.
			siterator.next();
			iterator.next();

			boolean stop = false;
			// The first pair where one side beats the other decides; tied pairs keep the walk
			// going.
			while(siterator.hasNext() && iterator.hasNext() && stop == false){
				Solution<T> s = siterator.next();
				Solution<T> ss = iterator.next();
				if(s.isBetterThan(ss)){
					better = true;
					stop=true;
				}
				else{
					if(ss.isBetterThan(s)){
						better =false;
						stop = true;
					}
				}
			}
			// Runs only when every shared pair tied and one set has members left: with 3 members
			// here and 2 there, this set is better.
			if(stop == false && (iterator.hasNext() || siterator.hasNext())){
				if(iterator.hasNext() == false) better = true;
				else if(siterator.hasNext() == false) better = false;
			}

		}

		return better;

	}


	
	public boolean isEqualTo(Solution solution) throws Exception{
		boolean eq = true;

		// Anything that is not a SolutionsSubset is never equal.
		if((solution instanceof SolutionsSubset)==false)eq=false;
		else {
			SolutionsSubset<T> subset = (SolutionsSubset<T>) solution;
			// Equal means the same size and every member of the other set found here by the
			// subset's contains; the loop stops at the first miss.
			if(subset.size() != size())eq =false;
			else {
				Iterator<Solution<T>> it = subset.solutions();
				while(it.hasNext() && eq){
					Solution<T> next = it.next();
					eq = contains(next);
				}
			}
		}
		return eq;
	}


	
	/**
	 * True when this set is equal to or better than the other; sets of different sizes are never
	 * equal, so there isBetterThan alone decides.
	 */
	public boolean isBetterOrEqualTo(Solution solution) throws Exception{
		SolutionsSubset<T> subset = (SolutionsSubset<T>) solution;
		boolean eb = false;
		if(size() != subset.size()) 
			eb = isBetterThan(subset);
		else{ 
			eb = isEqualTo(subset) || isBetterThan(subset);
		}
		return eb;
	}


	
	public int compareTo(Object solution) {
		// Returns 1 when this set is better, -1 when the other is, else 0; an exception from
		// either comparison is swallowed and leaves 0, so it reads as a tie.
		SolutionsSubset<T> subset = (SolutionsSubset<T>)solution;
		int value = 0;
		try{
			if(isBetterThan(subset) == true)value=1;
			else if(subset.isBetterThan(this) == true)value=-1;
		}
		catch(Exception e){
			
		}
		return value;
	}


	/**
	 * The members in the set's order, best first.
	 */
	public Solution<T>[] toArray() {
		// Java cannot create a generic array, so a raw Solution array of the current size is
		// allocated and filled from the iterator.
		Solution<T>[] array = new Solution[size()];
		Iterator<Solution<T>> it = solutions();
		int idx = 0;
		while(it.hasNext()){
			array[idx++] = it.next();
		}
		return array;
	}


	public static void main(String[] args) throws Exception {
		
	}

	
	public boolean isNotEvaluated() {
		throw new UnsupportedOperationException("Not supported yet.");	
	}


	public long id() {
		throw new UnsupportedOperationException("Not supported yet.");	
	}

}
