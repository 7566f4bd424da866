/*
 * Runs basic variable neighborhood search. It shakes the current solution in neighborhood k and
 * improves it by local search. If the result beats the best, k resets to 1; otherwise it widens to
 * k+1, until convergenceReached() holds.
 */
package upo.jcu.math.opt.mth.vnsearch;

import upo.jcu.math.opt.core.ObjectiveFunction;
import upo.jcu.math.opt.core.Solution;

public abstract class BasicVariableNeighborhoodSearch
<
    T extends Comparable<T>,
	S extends Solution,
	F extends ObjectiveFunction<S>
>
    extends VariableNeighborhoodSearch<T, S, F>
{
	public S search() throws Exception
	{
		S initSolution = generateInitialSolution();
		S currentSolution = (S)initSolution.clone();

		bestSolution = (S)currentSolution.clone();
		k = 1;

		while(!convergenceReached())
		{
            numberOfIterations++;
			S shakedSolution = shakeSolution(currentSolution, k);
	        S lsSolution = localSearch(shakedSolution);

	        // Compares against bestSolution, not currentSolution; the best keeps lsSolution itself
	        // while currentSolution gets a clone.
	        if(move(bestSolution, lsSolution))
	        {
	        	setBestSolution(lsSolution);
	        	currentSolution = (S)lsSolution.clone();
	        	k = 1;
	        } else {
	        	// With the default kMax of 10, nine shakes in a row without improvement end the
	        	// search.
	        	k++;
	        }
		}
        return bestSolution;
	}
	
	public abstract S shakeSolution(S perturbedSolution, int k) throws Exception;
}
