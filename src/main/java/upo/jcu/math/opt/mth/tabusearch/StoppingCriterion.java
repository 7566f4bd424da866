package upo.jcu.math.opt.mth.tabusearch;

/**
 * Interface for stopping criterions. 
 */
public interface StoppingCriterion
{
	/**
	 * Returns true when the search should end.
	 */
	public abstract boolean stop() throws Exception;
}
