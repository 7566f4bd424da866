/*
 * Checks that an UpdateableCovariance built from two points and updated with batches of three and
 * one equals one built from all six at once. It also checks that its covariance matrix matches
 * StatUtils, that an empty model reports zero points, and that a model with one point fewer
 * differs.
 */
package upo.jcu.math.stat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class UpdateableCovarianceTest {

    @Test
    public void batchUpdatesEqualTheModelOfAllData() {
        double[][] all = {{1, 2}, {2, 4}, {3, 7}, {4, 1}, {6, 3}, {0, 5}};
        UpdateableCovariance model = new UpdateableCovariance(Arrays.copyOfRange(all, 0, 2));
        model.update(Arrays.copyOfRange(all, 2, 5));
        model.update(Arrays.copyOfRange(all, 5, 6));
        UpdateableCovariance whole = new UpdateableCovariance(all);
        // Relies on equals comparing the accumulated state, so the 2 + 3 + 1 split must give the
        // same state as one pass over all six points.
        assertEquals(whole, model);
        assertTrue(new UpdateableCovariance().toString().contains("#points: 0"));
        assertNotEquals(whole, new UpdateableCovariance(Arrays.copyOfRange(all, 0, 5)));
        double[][] expected = StatUtils.sampleCovarianceMatrix(all);
        // The model updated in batches, not the whole one, is compared with the batch covariance.
        double[][] covariance = model.covarianceMatrix();
        for (int r = 0; r < expected.length; r++) {
            assertArrayEquals(expected[r], covariance[r], 1e-9);
        }
    }
}
