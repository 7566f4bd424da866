package upo.jcu.math.opt.mth.vnsearch.scattersearch;

import upo.jcu.math.opt.core.ObjectiveFunction;
import upo.jcu.math.opt.core.Solution;
import upo.jcu.math.opt.core.Solutions;

/**
 * Scatter Search Framework.
 * @param <T>
 */
public abstract class ScatterSearch
	<
		T extends Comparable<T>,
		S extends Solution,
		F extends ObjectiveFunction<S>,
		SS extends Solutions
	>
{
	/**
	 * Population size.
	 */
	protected int populationSize = 100;
	/**
	 * Reference set size.
	 */
	protected int refsetSize = 20;
	/**
	 * Size of reference subset 1.
	 */
	protected int refset1Size = 10;
	/**
	 * Objective Function.
	 */
	protected F objectiveFunction = null;
	/**
	 * Reference set.
	 */
	protected SS referenceSet = null;

	/**
	 * Sets the objective function.
	 * @param of
	 * @throws java.lang.Exception
	 */
	public void setObjectiveFunction(F of) throws Exception
	{
		objectiveFunction = of;
	}

	/**
	 * Gets the objective function.
	 * @return
	 * @throws java.lang.Exception
	 */
	public F getObjectiveFunction() throws Exception
	{
		return objectiveFunction;
	}

	/**
	 * Gets the Population Size.
	 * @return 
	 */
	public int getPopulationSize()
	{
		return populationSize;
	}

	/**
	 * Sets the Population Size.
	 * @param populationSize 
	 */
	public void setPopulationSize(int populationSize)
	{
		this.populationSize = populationSize;
	}
    
	/**
	 * Gets the Reference 1 set Size.
	 * @return 
	 */
	public int getRefset1Size()
	{
		return refset1Size;
	}

	/**
	 * Sets the Reference 1 set Size.
	 * @param r1Size 
	 */
	public void setRefset1Size(int r1Size)
	{
		this.refset1Size = r1Size;
	}

	/**
	 * Gets the Reference 2 set size.
	 * @return 
	 */
	public int getRefset2Size()
	{
		// Subset 2 size is derived, not stored: refsetSize 20 minus refset1Size 10 gives 10.
		return (refsetSize - refset1Size);
	}

	/**
	 * Sets the Reference 2 set size.
	 * @param r2Size 
	 */
	public void setRefset2Size(int r2Size)
	{
		// Stored through refset1Size: r2Size 5 with refsetSize 20 makes refset1Size 15, so a later
		// setRefsetSize shifts subset 2, not subset 1.
		refset1Size = refsetSize - r2Size;
	}

	/**
	 * Gets the Reference set size.
	 * @return 
	 */
	public int getRefsetSize()
	{
		return refsetSize;
	}

	/**
	 * Sets the Reference set size.
	 * @param refsetSize 
	 */
	public void setRefsetSize(int refsetSize)
	{
		// refset1Size is kept as is, so the derived subset 2 size moves by the same amount as
		// refsetSize.
		this.refsetSize = refsetSize;
	}
	
	/**
	 * Search method.
	 * @return
	 * @throws Exception
	 */
	public S search() throws Exception
	{        
		SS initialPopulation = initializeSolutions();
		referenceSet = buildReferenceSet(initialPopulation);
        
		// Each pass replaces referenceSet with the updated set; convergence() is the only exit.
		while(!convergence())
		{
			// combineSolutions takes no argument, so implementations work on the referenceSet
			// field directly.
			SS crefSet = combineSolutions();
			SS irefSet = improveSolutions(crefSet);
			referenceSet = updateRefSet(irefSet);
		}

		// The result comes from the final reference set, not from the initial population.
		return (S)referenceSet.bestSolution();
	}

	/**
	 * Step 1: solutions initialization.
	 * @return
	 * @throws Exception
	 */
	public abstract SS initializeSolutions() throws Exception;

	/**
	 * Step 2: build the reference set.
	 * @return
	 * @throws Exception
	 */
	public abstract SS buildReferenceSet(SS population) throws Exception;

	/**
	 * Step 4: combines solutions.
	 * @return
	 * @throws Exception
	 */
	public abstract SS combineSolutions() throws Exception;

	/**
	 * Step 5: improve solutions with local search.
	 * @return
	 * @throws Exception
	 */
	public abstract SS improveSolutions(SS solutions) throws Exception;

	/**
	 * Step 6: update reference set.
	 * @return
	 * @throws Exception
	 */
	public abstract SS updateRefSet(SS solutions) throws Exception;

	/**
	 * Controls the convergence of the algorithm.
	 * @return
	 * @throws Exception
	 */
	public abstract boolean convergence() throws Exception;

	/**
	 * @param args the command line arguments
	 */
	public static void main(String[] args) throws Exception
	{

	}

}
