/*
 * Checks a generic interval whose ends can each be open or closed.
 */
package upo.jcu.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RangeTest {

    @Test
    public void membershipOverlapAdjacencyAndWidening() {
        Range<Double> range = new Range<Double>(0.38, 1.45);
        // updateValues widens the range to cover the new ends and returns true only when it
        // changed. 0.1..10.56 extends 0.38..1.45, while 0.2..10.0 already lies inside the widened
        // range.
        assertTrue(range.updateValues(0.1, 10.56));
        assertFalse(range.updateValues(0.2, 10.0));
        assertEquals("[0.1,10.56]", range.toString());
        // belongsTo asks whether this range lies inside the given bounds: a lower bound of 0.09
        // contains [0.1, 10.56], while 0.11 does not.
        assertTrue(range.belongsTo(0.09, 10.56));
        assertFalse(range.belongsTo(0.11, 10.56));
        Range<Double> point = new Range<Double>(10.56, true, 10.56, false);
        assertTrue(range.isAdjacentTo(point));
        assertTrue(range.overlapsWith(point));
        assertFalse(range.overlapsWith(20.0, 30.0));
    }

    @Test
    public void openEndsAreRespected() {
        Range<Integer> closed = new Range<Integer>(1, 5);
        Range<Integer> halfOpen = new Range<Integer>(1, 5, false);
        assertFalse(closed.belongsTo(halfOpen));
        assertTrue(new Range<Integer>(1, false, 5).belongsTo(closed));
        assertTrue(new Range<Integer>(1, 2).overlapsWith(new Range<Integer>(2, 3)));
        assertFalse(new Range<Integer>(1, 2, false).overlapsWith(new Range<Integer>(2, 3)));
        assertNotEquals(closed, halfOpen);
        assertTrue(closed.compareTo(halfOpen) < 0);
    }
}
