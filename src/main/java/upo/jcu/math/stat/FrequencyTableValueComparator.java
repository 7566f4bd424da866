package upo.jcu.math.stat;

import java.util.Comparator;
import java.util.Map;

/**
 * An implementation of {@link Comparator} useful for sorting hashtable entries by values
 *
 * @param <K> the key type variable, which must implement the {@link Comparable} interface
 */
public class FrequencyTableValueComparator<K extends Comparable> implements Comparator<K> {
	
	/**
	 * The mapping between keys (K) to sort and their values (Long)
	 */
	private final Map<K, Long> map;
	
	/**
	 * Constructs the instance
	 * @param mp the mapping keys-to-values
	 */
	public FrequencyTableValueComparator(Map<K,Long> mp) {
		// The map is kept by reference, and counts are read at each compare.
		this.map = mp;
	}

	@Override
	/**
	 * Compares two keys, <code>key1</code> and <code>key2</code>. If the values of the map's keys
	 * are different, the comparison is made on these values. Otherwise, the keys are sorted by their natural
	 * ordering
	 */
	public int compare(K key1, K key2) {
		//retrieve the frequency value associated with the keys
		long val1 = map.get(key1);
		long val2 = map.get(key2);
		// Comparing val2 with val1 puts higher counts first; ties fall back to natural key order, so
		// distinct keys never compare 0. A key absent from map throws NullPointerException.
		int diff = Long.compare(val2, val1);
		return ((diff != 0) ? diff : key1.compareTo(key2));
	}

}
