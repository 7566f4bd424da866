/*
 * Checks that the distance is squared, with no root taken: 3² + 4² = 25 for vectors and (5 - 2)² =
 * 9 for scalars.
 */
package upo.jcu.metric;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SquareEuclideanDistanceTest {

    @Test
    public void squaredDistances() throws Exception {
        ContinuousDistance distance = new SquareEuclideanDistance();
        assertEquals(25.0, distance.distance(new double[]{0, 0}, new double[]{3, 4}), 0);
        assertEquals(9.0, distance.distance(2.0, 5.0), 0);
    }
}
