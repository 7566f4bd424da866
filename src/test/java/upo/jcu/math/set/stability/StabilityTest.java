/*
 * Checks the pairwise similarity measures between two subsets, and the indices that fold one
 * measure over a list of subsets. Every expected value is worked by hand and compared within EPS.
 */
package upo.jcu.math.set.stability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import upo.jcu.math.set.MathSubset;
import upo.jcu.math.set.Subset;
import upo.jcu.math.set.stability.measures.ConsistencySimilarityIndex;
import upo.jcu.math.set.stability.measures.HamingDistance;
import upo.jcu.math.set.stability.measures.JaccardSimilarityCoefficient;
import upo.jcu.math.set.stability.measures.TanimotosDistance;

public class StabilityTest {

    private static final double EPS = 1e-12;

    private static Subset<Integer> set(Integer... elements) {
        return new MathSubset<Integer>(Arrays.asList(elements));
    }

    @Test
    public void measures() {
        Subset<Integer> s1 = set(9, 7, 2);
        Subset<Integer> s2 = set(7, 9);
        // Two shared elements {7,9} over the three in the union {2,7,9} give 2/3.
        assertEquals(2.0 / 3, new JaccardSimilarityCoefficient<Integer>().calculateStability(s1, s2), EPS);
        // Four shared elements {1,2,7,9} over five in the union give 0.8.
        assertEquals(0.8, new TanimotosDistance<Integer>().calculateStability(set(9, 7, 2, 1), set(7, 1, 9, 2, 21)), EPS);
        assertEquals(11.0 / 21, new ConsistencySimilarityIndex<Integer>(10).calculateStability(s1, s2), EPS);
        // the symmetric difference over the larger cardinality
        assertEquals(1 - 1.0 / 3, new HamingDistance<Integer>().calculateStability(s1, s2), EPS);
        // The symmetric difference has 6 elements and the larger set has 5, so 1 - 6/5 = -0.2. The
        // measure can fall below zero.
        assertEquals(-0.2, new HamingDistance<Integer>().calculateStability(set(1), set(2, 3, 4, 5, 6)), EPS);
    }

    @Test
    public void indices() {
        // Two equal subsets and one that differs. The mean of the pairwise values is (1 + 1/3 +
        // 1/3) / 3 = 5/9.
        List<Subset<Integer>> subsets = Arrays.asList(set(1, 2), set(1, 2), set(1, 3));
        // pairwise Jaccard 1, 1/3 and 1/3
        assertEquals(5.0 / 9, new AverageBasedStabilityIndex<Integer>().calculateIndex(new JaccardSimilarityCoefficient<Integer>(), subsets), EPS);
        // rows [1, 1/3] and [1/3, 1]: -log2((4/3)/2)
        double expected = -Math.log(2.0 / 3) / Math.log(2);
        // subList(1, 3) keeps the second and third subsets, {1,2} and {1,3}. They share one
        // element out of three, hence the 1/3 in the rows.
        assertEquals(expected, new FuzzyEntropyBasedStabilityIndex<Integer>().calculateIndex(new TanimotosDistance<Integer>(), subsets.subList(1, 3)), EPS);
        // Feeding entropy the matrix by hand must give the same value as the index above.
        assertEquals(expected, FuzzyEntropyBasedStabilityIndex.entropy(new double[][]{{1, 1.0 / 3}, {1.0 / 3, 1}}), EPS);
        // A null measure must throw NullPointerException rather than return a value.
        assertThrows(NullPointerException.class, () -> new AverageBasedStabilityIndex<Integer>().calculateIndex(null, subsets));
    }
}
