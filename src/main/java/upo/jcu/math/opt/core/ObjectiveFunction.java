package upo.jcu.math.opt.core;

/**
 * Scores solutions of type S; clone's return type is fixed by the caller's target type.
 */
public interface ObjectiveFunction<S extends Solution> extends Cloneable{
	/**
         * Evaluate a solution
         * @param solution
         * @throws Exception
         */
        public void evaluate(S solution) throws Exception;
        /**
         * Creates and return a copy of the objective entities 
         * of this objective function. 
         * @return
         */
        public <F extends ObjectiveFunction<S>> F clone();
}
