package upo.jcu.math.opt.mth;

import upo.jcu.math.opt.core.Solution;

/**
 * Interface for solution generators.
 */
public interface SolutionGenerator<T extends Comparable<T>>
{
	/**
	 * Generates a new solutions.
	 * @return new Solution of type T.
	 * @throws java.lang.Exception
	 */
	public <S extends Solution<T>> S generate() throws Exception;
}
