package upo.jcu.math.opt.mth;

import upo.jcu.math.opt.core.Solution;

/**
 * Interface for solution combiner.
 */
public interface SolutionsCombinator<T extends Comparable<T>>
{
	/**
	 * Combines solutions into new solutions.
	 * @return new solutions.
	 * @throws java.lang.Exception
	 */
	public <S extends Solution<T>> S[] combine(S... solutions) throws Exception;
}
