/*
 * Checks FrequencyTable counting: weighted and single additions, counts listed in key order,
 * percentages, cumulative frequencies, and copies re-sorted by frequency or by key.
 */
package upo.jcu.math.stat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class FrequencyTableTest {

    @Test
    public void countsPercentagesAndCumulativeFrequencies() throws Exception {
        FrequencyTable<Integer> ft = new FrequencyTable<Integer>();
        // The second argument adds that many occurrences at once. Value 1 gets 11 here and 4 more
        // from addValues, making 15.
        ft.addValue(1, 11);
        ft.addValue(123, 2);
        ft.addValue(4);
        ft.addValues(new Integer[]{3, 3, 123, 78, 1, 1, 1, 1, 78});
        // 1:15, 3:2, 4:1, 78:2, 123:3
        assertEquals(23, ft.getSumFrequencies());
        // A value never added has count 0 rather than causing an error.
        assertEquals(0, ft.getCount(5));
        // Counts come out in ascending key order: 1, 3, 4, 78, 123.
        assertArrayEquals(new long[]{15, 2, 1, 2, 3}, ft.getCounts());
        assertEquals(3.0 / 23, ft.getPct(123), 1e-12);
        // The cumulative frequency sums the counts of all keys up to the argument, which need not
        // be a key. Nothing lies at or below 0. At 2 only key 1 (15) counts. Key 3 includes
        // itself: 15 + 2 = 17. At 500 every key counts, giving 23.
        assertEquals(0, ft.getCumulativeFrequency(0));
        assertEquals(15, ft.getCumulativeFrequency(2));
        assertEquals(17, ft.getCumulativeFrequency(3));
        assertEquals(23, ft.getCumulativeFrequency(500));
        // 15 + 2 + 1 + 2 = 20 occurrences lie at or below 78, out of 23.
        assertEquals(20.0 / 23, ft.getCumulativePct(78), 1e-12);
    }

    @Test
    public void sortsByFrequencyAndByKey() throws Exception {
        FrequencyTable<String> ft = new FrequencyTable<String>();
        ft.addValues(new String[]{"b", "a", "c", "c", "a", "c"});
        // Counts are c 3, a 2, b 1, so the copy lists keys by descending count.
        FrequencyTable<String> byFrequency = ft.sortByFrequencies();
        assertEquals(Arrays.asList("c", "a", "b"), new ArrayList<String>(byFrequency.getValues()));
        assertArrayEquals(new long[]{3, 2, 1}, byFrequency.getCounts());
        // cumulative in frequency order: c then a
        assertEquals(5, byFrequency.getCumulativeFrequency("a"));
        FrequencyTable<String> byKey = byFrequency.sortByKey();
        assertEquals(Arrays.asList("a", "b", "c"), new ArrayList<String>(byKey.getValues()));
        // After sortByKey, cumulative frequencies follow key order again: a 2 plus b 1 is 3.
        assertEquals(3, byKey.getCumulativeFrequency("b"));
    }
}
