package upo.jcu.math.opt.mth;

import upo.jcu.math.opt.core.Solution;

/**
 * Interface for Selectors.
 */
public interface SolutionsSelector<T extends Comparable<T>, S extends Solution<T>>
{
	/**
	 * get the selection.
	 * @return the selected solutions.
	 */
	public S[][] selection();
}
