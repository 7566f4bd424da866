/*
 * Runs a hill-climbing loop whose steps subclasses supply: an initial solution, the next candidate
 * for a given current solution, and a stop test. search() adopts a candidate only when
 * isBetterThan says it beats the current one. The tabu list, cache, objective function and initial
 * generator sit in protected fields set through the accessors, and search() itself reads none of
 * them.
 */
package upo.jcu.math.opt.mth.tabusearch;

import java.util.Set;

import upo.jcu.math.opt.core.ObjectiveFunction;
import upo.jcu.math.opt.core.Solution;
import upo.jcu.math.opt.mth.SolutionGenerator;

/**
 * Tabu Search Heuristic framework. 
 */
public abstract class TabuSearch
<
	T extends Comparable<T>, 
	S extends Solution, 
	F extends ObjectiveFunction<S>
>
{
	protected S bestSolution = null;
	protected TabuList<S> tabuList = null;
	protected Set<S> cache = null;
	protected F objectiveFunction = null;
	protected SolutionGenerator initialSolutionGenerator = null;

	public S getBestSolution()
    {
        return bestSolution;
    }

    public void setBestSolution(S bestSolution)
    {
        this.bestSolution = bestSolution;
    }

    public Set<S> getCache()
    {
        return cache;
    }

    public void setCache(Set<S> cache)
    {
        this.cache = cache;
    }


    public TabuList getTabuList()
	{
		return tabuList;
	}

	public void setTabuList(TabuList tabuList)
	{
		this.tabuList = tabuList;
	}
	
	/**
	 * convergence() is checked before each step and must eventually return true, or the loop never
	 * ends. bestSolution keeps the initial clone for the whole loop and is replaced only after it.
	 */
	public S search() throws Exception
	{
		S initSolution = generateInitialSolution();
		S currentSolution = (S)initSolution.clone();

		bestSolution = (S)currentSolution.clone();

		while(!convergence())
		{

			S newSolution = selectNextSolution(currentSolution); 
			if(newSolution.isBetterThan(currentSolution))
				currentSolution = (S)newSolution.clone();

		}
		// currentSolution changes only through accepted candidates, so this single test decides
		// whether anything was gained; the object itself is stored, not a copy.
		if(currentSolution.isBetterThan(bestSolution))
			bestSolution = currentSolution;

        return bestSolution;
	}
	
	public void setInitialSolutionGenerator(SolutionGenerator g) throws Exception
	{
	    initialSolutionGenerator = g;
	}

	public SolutionGenerator getInitialSolutionGenerator() throws Exception
	{
	    return initialSolutionGenerator;
	}

	public abstract S generateInitialSolution() throws Exception;
	public abstract void setObjectiveFunction(F objectiveFunction) throws Exception;
	public abstract F getObjectiveFunction() throws Exception;
	public abstract S selectNextSolution(S currentSolution) throws Exception;
	public abstract boolean convergence() throws Exception;
}
