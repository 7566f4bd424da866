/*
 * Feeds five two-column points one at a time into OnlineMomentsComputation. It checks the count
 * and the per-column mean, sample variance, skewness and kurtosis against the StatUtils batch
 * results on the same array, within EPS. It also runs main.
 */
package upo.jcu.math.stat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class OnlineMomentsComputationTest {

    private static final double EPS = 1e-9;

    @Test
    public void onlineMomentsMatchBatchValues() throws Exception {
        double[][] points = {{1, 10}, {2, 20}, {4, 10}, {7, 40}, {3, 5}};
        // The argument 2 matches the width of each point fed in below.
        OnlineMomentsComputation moments = new OnlineMomentsComputation(2);
        for (double[] point : points) {
            moments.updateStatistics(point);
        }
        assertEquals(5, moments.getN());
        assertArrayEquals(StatUtils.meanColumn(points), moments.getMean(), EPS);
        assertArrayEquals(StatUtils.sampleVarianceColumn(points), moments.getSampleVariance(), EPS);
        assertArrayEquals(StatUtils.sampleSkewnessColumn(points), moments.getSampleSkewness(), EPS);
        assertArrayEquals(StatUtils.sampleKurtosisColumn(points), moments.getSampleKurtosis(), EPS);
    }

    @Test
    public void mainRunsToItsEnd() throws Exception {
        // Passes only if main returns without throwing.
        OnlineMomentsComputation.main(new String[0]);
    }
}
