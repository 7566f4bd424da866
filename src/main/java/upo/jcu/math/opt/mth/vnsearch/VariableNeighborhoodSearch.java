/*
 * Holds the state shared by variable neighborhood searches: best solution, objective function,
 * neighborhood index k with its limit kMax, and an iteration counter. Subclasses define search,
 * the initial solution and local search. convergenceReached() and move() give default stop and
 * acceptance rules that subclasses can override.
 */
package upo.jcu.math.opt.mth.vnsearch;

import upo.jcu.math.opt.core.ObjectiveFunction;
import upo.jcu.math.opt.core.Solution;

public abstract class VariableNeighborhoodSearch
<
    T extends Comparable<T>,
	S extends Solution,
	F extends ObjectiveFunction<S>
>
{
	protected S bestSolution = null;
        protected F objectiveFunction = null;
	protected int kMax = 10;
	protected int k = 1;
	/**
	 * Reset neither here nor in BasicVariableNeighborhoodSearch.search(), so it accumulates over
	 * repeated searches on one object.
	 */
	protected int numberOfIterations = 0;

	public int getKMax()
	{
		return kMax;
	}

    public int getNumberOfIterations()
    {
        return numberOfIterations;
    }

	public void setKMax(int kmax)
	{
		this.kMax = kmax;
	}

    public S getBestSolution()
    {
        return bestSolution;
    }

    public void setBestSolution(S bestSolution)
    {
        this.bestSolution = bestSolution;
    }

    /**
     * Exact equality: k climbs by one from 1, so a kMax of 1 stops before any iteration, and a
     * kMax below 1 is not met before k overflows.
     */
    public boolean convergenceReached() throws Exception
	{
		return k == kMax;
	}
	
	public boolean move(S currentSolution, S newSolution) throws Exception
	{
		return newSolution.isBetterThan(currentSolution);
	}
	
	public void setObjectiveFunction(F of) throws Exception
	{
	    objectiveFunction = of;
	}

	public F getObjectiveFunction() throws Exception
	{
	    return objectiveFunction;
	}

	public abstract S search() throws Exception;
	public abstract S generateInitialSolution() throws Exception;
	public abstract S localSearch(S perturbedSolution) throws Exception;
}
