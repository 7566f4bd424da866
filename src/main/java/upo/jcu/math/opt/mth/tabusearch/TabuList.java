/*
 * Declares tabu-list operations: membership test, insert, remove, clear, and listing held
 * elements.
 */
package upo.jcu.math.opt.mth.tabusearch;

/**
 * Interface for tabu lists. 
 */
public interface TabuList<T>
{
	public boolean isTabu(T element);
	public void put(T element);
	public void remove(T element);
	public void empty();
	public T[] list();
}
