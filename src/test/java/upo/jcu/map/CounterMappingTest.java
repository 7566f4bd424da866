/*
 * Checks a map that counts how often each key is added, either one at a time or by a given
 * increment, and gives 0 for keys never added. It also checks that MapUtils.keyArraySortedAsInt
 * returns the keys in ascending order, both for the counter and for a plain HashMap.
 */
package upo.jcu.map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class CounterMappingTest {

    @Test
    public void countsAndSortedKeys() throws Exception {
        CounterMapping<Integer> cm = new CounterMapping<Integer>();
        cm.addValue(5);
        cm.addValue(2);
        cm.addValue(5);
        cm.addValue(9, 3);
        cm.addValue(9, 2);
        assertEquals(2, cm.getCount(5));
        assertEquals(5, cm.getCount(9));
        assertEquals(0, cm.getCount(7));
        assertFalse(cm.containsValue(7));
        assertArrayEquals(new int[]{2, 5, 9}, MapUtils.keyArraySortedAsInt(cm));

        Map<Integer, String> map = new HashMap<Integer, String>();
        map.put(3, "c");
        map.put(1, "a");
        assertArrayEquals(new int[]{1, 3}, MapUtils.keyArraySortedAsInt(map));
    }
}
