/*
 * Tests the set algebra of two subset types: the list-backed MathSubset and the integer
 * MathBitSubset, including one operation that mixes them. The two helpers build fixtures from
 * varargs. Each assertion compares a result with a freshly built expected set, so every check also
 * depends on equals between separate instances.
 */
package upo.jcu.math.set;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class SubsetTest {

    /**
     * Wraps the varargs in a list, so the order given here is the order the set was built from.
     */
    private static MathSubset<Integer> set(Integer... elements) {
        return new MathSubset<Integer>(Arrays.asList(elements));
    }

    /**
     * Adds each element one at a time through add, so duplicates in the arguments would collapse.
     */
    private static MathBitSubset bits(int... elements) {
        MathBitSubset subset = new MathBitSubset();
        for (int e : elements) {
            subset.add(e);
        }
        return subset;
    }

    @Test
    public void mathSubsetAlgebra() {
        MathSubset<Integer> a = set(1, 3, 5);
        MathSubset<Integer> b = set(3, 5, 7);
        assertEquals(set(1, 3, 5, 7), a.union(b));
        assertEquals(set(3, 5), a.intersection(b));
        assertEquals(set(1), a.difference(b));
        assertEquals(set(1, 7), a.symmetricDifference(b));
        // The complement of a relative to b is what b has and a lacks: {3,5,7} minus {1,3,5}
        // leaves {7}.
        assertEquals(set(7), a.complement(b));
        // Proves that none of the operations above changed a.
        assertEquals(set(1, 3, 5), a);
        assertTrue(set(3, 5).isAStrictSubsetOf(a));
        assertTrue(a.isASubsetOf(a));
        assertFalse(a.isAStrictSubsetOf(a));
        assertTrue(a.isAStrictSupersetOf(set(1)));
        assertTrue(a.isDisjointWith(set(2, 4)));
        // first(2) yields the two smallest, {1,3}; last(10) asks for more than the three held and
        // still yields all three, from the largest down: 5, 3, 1.
        Integer[] first = a.first(2);
        Integer[] last = a.last(10);
        assertArrayEquals(new Object[]{1, 3}, first);
        assertArrayEquals(new Object[]{5, 3, 1}, last);
        // equals must return false, not throw, for a String or for null.
        assertFalse(a.equals("1, 3, 5") || a.equals(null));
    }

    @Test
    public void mathSubsetWithABitSubset() {
        MathSubset<Integer> a = set(1, 3, 5);
        // b is typed as the Subset interface, so MathSubset operations must accept the other
        // implementation as an argument.
        Subset<Integer> b = bits(3, 5, 7);
        assertEquals(set(3, 5), a.intersection(b));
        assertEquals(set(1), a.difference(b));
        // The expected value is a MathBitSubset, so this passes only if its equals accepts the
        // returned result.
        assertEquals(bits(1, 7), a.symmetricDifference(b));
        assertTrue(set(3, 5).isAStrictSubsetOf(b));
    }

    @Test
    public void mathBitSubsetAlgebra() {
        MathBitSubset a = bits(1, 3, 5);
        MathBitSubset b = bits(3, 5, 7);
        assertEquals(bits(1, 3, 5, 7), a.union(b));
        assertEquals(bits(3, 5), a.intersection(b));
        assertEquals(bits(1), a.difference(b));
        assertEquals(bits(1, 7), a.symmetricDifference(b));
        assertEquals(bits(7), a.complement(b));
        assertEquals(bits(1, 3, 5), a);
        assertTrue(bits(3, 5).isAStrictSubsetOf(a));
        assertTrue(a.isASupersetOf(bits(5)));
        assertFalse(a.isDisjointWith(b));
        // add returns false for an element already present. remove returns true when it takes one
        // out.
        assertFalse(a.add(3));
        assertTrue(a.remove(3));
        assertFalse(a.contains(3));
        // Both operands hold two elements, yet against {2,3} the result is 1 and against {2,4} it
        // is -1. The order depends on which elements are held, not only on how many.
        assertEquals(1, bits(1, 5).compareTo(bits(2, 3)));
        assertEquals(-1, bits(1, 5).compareTo(bits(2, 4)));
    }
}
