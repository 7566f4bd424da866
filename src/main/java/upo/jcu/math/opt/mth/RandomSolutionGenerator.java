package upo.jcu.math.opt.mth;

/**
 * Interface for Random Solution Generators.
 */
public interface RandomSolutionGenerator<T extends Comparable<T>> extends SolutionGenerator<T>
{
    /**
     * Changes the seed for pseudo-random generator.
     * @param seed
     */
    public void setSeed(int seed);
    /**
     *
     * @return The seed of pseudo-random generator.
     */
    public int getSeed();
}
