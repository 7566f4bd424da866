/*
 * Checks StatUtils and MultivariateStatUtils on small hand-worked samples: descriptive statistics,
 * a covariance matrix, and discrete information measures in bits. Each discrete variable is an int
 * array passed with its number of possible values. The multi-feature methods take one feature per
 * row.
 */
package upo.jcu.math.stat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StatUtilsTest {

    private static final double EPS = 1e-9;

    /** H(Y) for Y = {0,1,1,1}. */
    private static final double HY = -(0.25 * Math.log(0.25) + 0.75 * Math.log(0.75)) / Math.log(2);

    @Test
    public void descriptiveStatistics() {
        double[] x = {2, 4, 4, 4, 5, 5, 7, 9};
        // The mean is 40 / 8 = 5. The squared deviations 9+1+1+1+0+0+4+16 sum to 32, divided by n
        // - 1 = 7.
        assertEquals(5.0, StatUtils.mean(x), EPS);
        assertEquals(32.0 / 7, StatUtils.sampleVariance(x), EPS);
        // For an odd length the result is the middle of the sorted values.
        assertEquals(3, StatUtils.median(new int[]{5, 1, 3}));
        // the rounded mean of the middle pair, 2.5
        assertEquals(3, StatUtils.median(new int[]{1, 2, 3, 4}));
    }

    @Test
    public void sampleCovarianceMatrix() {
        // Column 0 has mean 2 and variance 1. Column 1 has mean 13/3, and its squared deviations
        // sum to 114/9, over 2 giving 19/3. The cross products sum to 5, over 2 giving 2.5.
        double[][] cov = StatUtils.sampleCovarianceMatrix(new double[][]{{1, 2}, {2, 4}, {3, 7}});
        assertArrayEquals(new double[]{1, 2.5}, cov[0], EPS);
        assertArrayEquals(new double[]{2.5, 19.0 / 3}, cov[1], EPS);
    }

    @Test
    public void entropiesAndMutualInformation() throws Exception {
        int[] x = {0, 0, 1, 1};
        int[] y = {0, 1, 1, 1};
        // Rows are indexed by the value of x and columns by the value of y. When x is 0, y is 0
        // once and 1 once. When x is 1, y is always 1.
        assertArrayEquals(new int[]{1, 1}, StatUtils.contingencyTable(x, 2, y, 2)[0]);
        assertArrayEquals(new int[]{0, 2}, StatUtils.contingencyTable(x, 2, y, 2)[1]);
        // Counts 2, 1, 1 of 4 are probabilities 1/2, 1/4, 1/4, contributing 0.5 bits each, 1.5 in
        // all.
        assertEquals(1.5, StatUtils.entropy(new int[]{2, 1, 1}), EPS);
        // All-zero counts give 0, not NaN.
        assertEquals(0.0, StatUtils.entropy(new int[]{0, 0}), EPS);
        // The first pair is the variable whose uncertainty is measured. Given x = 0, y carries 1
        // bit. Given x = 1, it carries 0. The mean is 0.5.
        assertEquals(0.5, StatUtils.conditionalEntropy(y, 2, x, 2), EPS);
        // The pairs (0,0), (0,1), (1,1), (1,1) have probabilities 1/4, 1/4, 1/2, giving 1.5 bits.
        // jointEntropy2 must agree.
        assertEquals(1.5, StatUtils.jointEntropy(x, 2, y, 2), EPS);
        assertEquals(1.5, StatUtils.jointEntropy2(x, 2, y, 2), EPS);
        // Mutual information here is H(Y) minus H(Y|X) = HY - 0.5.
        assertEquals(HY - 0.5, StatUtils.mutualInformation(x, 2, y, 2), EPS);
    }

    @Test
    public void symmetricalUncertainties() {
        int[] x = {0, 0, 1, 1};
        int[] y = {0, 1, 1, 1};
        // With H(X) = 1 bit, the expected value is twice the mutual information over H(X) + H(Y).
        assertEquals(2 * (HY - 0.5) / (1 + HY), StatUtils.symmetricalUncertainty(x, 2, y, 2), EPS);
        assertEquals(1.0, StatUtils.normalizedSymmetricalUncertainty(x, 2, x, 2), EPS);
        // The mutual information is divided by sqrt(H(X) * H(Y)) = sqrt(HY).
        assertEquals((HY - 0.5) / Math.sqrt(HY), StatUtils.normalizedSymmetricalUncertainty(x, 2, y, 2), EPS);
        // a constant variable has no entropy to share
        assertEquals(0.0, StatUtils.symmetricalUncertainty(x, 2, new int[]{1, 1, 1, 1}, 2), EPS);
    }

    @Test
    public void multivariateJointEntropyFollowsTheChainRule() throws Exception {
        // Three identical rows hold no more than one feature, 1 bit. Each overload, with a row
        // subset or with one row as class, must agree.
        int[][] same = {{0, 0, 1, 1}, {0, 0, 1, 1}, {0, 0, 1, 1}};
        int[] nv = {2, 2, 2};
        int[] all = {0, 1, 2};
        assertEquals(1.0, StatUtils.multivariateJointEntropyForRowFeatures(same, nv), EPS);
        assertEquals(1.0, StatUtils.multivariateJointEntropyForRowFeatures(same, nv, all), EPS);
        assertEquals(1.0, StatUtils.multivariateJointEntropyForRowFeatures(same, nv, same[0], 2), EPS);
        assertEquals(1.0, StatUtils.multivariateJointEntropyForRowFeatures(same, nv, all, same[0], 2), EPS);

        int[][] two = {{0, 0, 1, 1}, {0, 1, 0, 1}};
        int[] y = {0, 1, 0, 1};
        // The two features together tell all four samples apart, so the entropy is 2 bits. y
        // repeats the second feature and adds nothing.
        assertEquals(2.0, StatUtils.multivariateJointEntropyForRowFeatures(two, new int[]{2, 2}, y, 2), EPS);
        assertEquals(2.0, StatUtils.multivariateJointEntropyForRowFeatures(two, new int[]{2, 2}, new int[]{0, 1}, y, 2), EPS);
    }

    @Test
    public void multivariateMeasures() throws Exception {
        int[][] features = {{0, 0, 1, 1}, {0, 1, 0, 1}};
        int[] nv = {2, 2};
        int[] both = {0, 1};
        int[] y = features[1];
        assertEquals(0.5, MultivariateStatUtils.symmetricalUncertainty(features, nv, both, y, 2), EPS);
        assertEquals(0.0, MultivariateStatUtils.totalCorrelationNormalized(features, nv, both, y, 2), EPS);

        int[][] same = {{0, 0, 1, 1}, {0, 0, 1, 1}};
        // Two identical rows give the maximal value 1 in both variants.
        assertEquals(1.0, MultivariateStatUtils.symmetricalUncertainty(same, nv, both), EPS);
        assertEquals(1.0, MultivariateStatUtils.symmetricalUncertaintyHat(same, nv, both), EPS);

        // the pairs (1,23) and (12,3) keep two codes
        int[][] pairs = {{1, 12, 1, 12}, {23, 3, 23, 3}, {0, 0, 0, 0}};
        // The value counts 13 and 24 cover the largest values 12 and 23. The constant third row
        // adds nothing, and the two equally likely combinations give 1 bit.
        assertEquals(1.0, MultivariateStatUtils.multivariateJointEntropyForRowFeatures(pairs, new int[]{13, 24, 1}), EPS);
    }
}
