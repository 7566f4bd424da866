package upo.jcu.math.opt.mth;

import upo.jcu.math.opt.core.Solution;

/**
 * Interface for solution generators.
 */
public interface SolutionsGenerator<T extends Comparable<T>, S extends Solution<T>>
{
	/**
	 * Generates a new solutions.
	 * @return new Solution of type T.
	 * @throws java.lang.Exception
	 */
	public S[] generate() throws Exception;
}
