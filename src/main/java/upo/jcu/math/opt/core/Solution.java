/*
 * Contract for an optimization candidate: a collection of comparable elements with a scalar value,
 * quality comparisons against other solutions, cloning, an evaluated flag and an id.
 */
package upo.jcu.math.opt.core;

public interface Solution<T extends Comparable<T>> extends Comparable<Solution<T>>,Cloneable{
	
	public void setValue(double value);
	
	public double getValue();
	public int size();
	public int maxSize();
	public boolean isBetterThan(Solution solution) throws Exception;
	public boolean isEqualTo(Solution solution) throws Exception;
	public boolean isBetterOrEqualTo(Solution solution) throws Exception;
	
	public boolean add(T el);
	public boolean remove(T el);
	public boolean contains(T el); 
	public <S extends Solution<T>> S clone();
	
	
	/**
         * Returns true if the solution is not evaluated
         * @return
         */
        public boolean isNotEvaluated();
        public long id();
	
}
