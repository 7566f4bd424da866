/*
 * A group of solutions that is itself a Solution and exposes its best member.
 */
package upo.jcu.math.opt.core;

import java.util.Iterator;

public interface Solutions<S extends Solution<?>> extends Solution{
	public S bestSolution();
	public Iterator<S> solutions();
	public S[] toArray();
}
