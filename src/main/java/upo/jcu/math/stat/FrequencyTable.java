package upo.jcu.math.stat;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import upo.jcu.math.Range;

/**
 * Represents a sorted table of elements and their frequency of appearance, sorted by key, and/or value. The underlying
 * implementation uses a {@link SortedMap} for this purpose</br>.
 * The order of the elements in this table is given by the ordering of the underlying {@link SortedMap} object, which sorts
 * elements based on their natural ordering or comparator.
 * 
 * 
 * @param <K> the key type variable. The type is required to implement the {@link Comparable} interface. If this element can be
 * part of a set of elements that can be associated with arbitrary values, it might implement the {@link Comparable} interface as follows:
 * 1. assign each element with a unique integer id; 2. have the compareTo method return negative, 0, or positive provided that the id of the argument is less
 * than, equal to, or greater than the id of the element this is invoked on</br>
 */
public class FrequencyTable<K extends Comparable<K>> implements Serializable, Cloneable{
	
	/**
	 * This fixes the serialized form's version; changing it makes tables serialized earlier fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = -8430633724856121773L;
	/**
	 * In this map, keys are the values found in the input data, mapped to counts of occurrences of the key. 
	 */
	protected SortedMap<K, Long> map = null;
	/**
	 * The sum of the frequencies
	 */
	protected long sumOfFrequencies = 0;
	
	/**
	 * Constructs a frequency table based on a {@link TreeMap} data structure, natural ordered table. Elements must
	 * implement the {@link Comparable} interface
	 */
	public FrequencyTable() {
		// addValue keeps sumOfFrequencies equal to the sum of all counts.
		this.map = new TreeMap<K, Long>();
		this.sumOfFrequencies = 0;
	}
	
	/**
	 * Constructs a frequency table based on a {@link TreeMap} data structure, ordered table. Elements must
	 * implement the {@link Comparable} interface.
	 * @param cmp The comparator that will be used to order this map. If null, the natural ordering of the keys will be used
	 */
	public FrequencyTable(Comparator<K> cmp) {
		// A null comparator makes TreeMap fall back to natural key ordering.
		this.map = new TreeMap<K,Long>(cmp);
		this.sumOfFrequencies = 0;
	}
	

	/**
	 * Initializes this object with a map of keys and their frequency counts, computing the sum of the frequency counts. No check
	 * on the input data is performed
	 * @param mp the map, which is assumed to be a key-to-frequency count map
	 */
	public FrequencyTable(SortedMap<K,Long> mp) {
		// The map is kept by reference, so changes made through either reference show in both, but
		// the sum is computed only here. A null count throws NullPointerException when unboxed.
		this.map = mp;
		// compute the sum frequencies
		Iterator<K> ite = mp.keySet().iterator();
		this.sumOfFrequencies=0;
		while (ite.hasNext()) {
			K key = ite.next();
			this.sumOfFrequencies += this.map.get(key);
		}
	}
	
	/**
	 * Initializes this object with a map of keys and their frequency counts plus the sum of the frequency counts. No check
	 * on the input data is performed
	 * @param mp the map, which is assumed to be a key-to-frequency count map
	 * @param totalFrq the sum of the frequency counts associated with the keys in the given map object
	 */
	public FrequencyTable(SortedMap<K,Long> mp, long totalFrq) {
		// totalFrq is not checked against the counts; getPct and getCumulativePct divide by it.
		this.map = mp;
		this.sumOfFrequencies = totalFrq;
	}
	
	
	/**
	 * Clones this object. The internal map is copied, the keys themselves are shared with this instance
	 * @return a new instance of this frequency table, with the same elements of this
	 * instance
	 */
	public FrequencyTable clone() {
		// new TreeMap(SortedMap) keeps the source comparator, so the clone keeps this table's
		// ordering; the counts are copied and the keys shared.
		FrequencyTable<K> ft = new FrequencyTable<K>(new TreeMap<K, Long>(map), this.sumOfFrequencies);
		return ft;
	}

	
	/**
	 * Gets the mapping keys-to-frequency counts. Each key in this mapping is mapped to the number of occurences of that key 
	 * @return the mapping that holds pairs (key, freq. count)
	 * @see #map
	 */
	public SortedMap<K, Long> getMapping() {return this.map;}
	
	/**
	 * Gets the number of different values (the elements of the underlying map).
	 * @return the number of different values
	 * @see #map
	 */
	public int numberOfValues() {
		return this.map.size();
	}
	
	/**
	 * Gets the sum of frequencies
	 * @return the sum of frequencies
	 */
	public long getSumFrequencies() {return this.sumOfFrequencies;}
	
	/**
	 * Increments the sum of frequencies by one.
	 */
	protected void updateNumberOfCounts() {this.sumOfFrequencies++;}
	
	/**
	 * Adds an element to this frequency table. If this element is a new one, then the number of different elements
	 * in the map is updated and its associated count is initialized to 1.
	 * @param value the value to be added
	 * @throws Exception (planning for future probability-based frequency tables)
	 */
	public void addValue(K value) throws Exception {
		addValue(value, 1);
	}
	
	/**
	 * Adds repeated instances of the given element to this frequency table. If this element does not exist in this
	 * table, then it is added.
	 * @param value the value to be added
	 * @param rep the (number of) repetitions for the given element
	 * @throws Exception (planning for future probability-based frequency tables)
	 */
	public void addValue(K value, long rep) throws Exception {
		// rep is not validated: zero adds a key with count 0, and a negative value lowers both the
		// count and the total. Example: addValue(1, 11) then addValue(1) leaves count 12.
		Long freq = this.map.get(value);
		this.map.put(value, ((freq == null) ? rep : freq+rep));
		this.sumOfFrequencies += rep;
	}
	
	/**
	 * Adds the given values. This method invokes the single-value <code>addValue</code>.
	 * @param values the array of values to be added
	 * @throws Exception (planning for future probability-based frequency tables)
	 */
	public void addValues(K[] values) throws Exception {
		// Each element is added once, so duplicates in values accumulate.
		for (int i=0; i<values.length; i++)
			addValue(values[i]);
	}
	
	/**
	 * Gets the number of elements having the given value
	 * @param value the value for which the frequency count is required
	 * @return the frequency of the given value or \(0\) if it does not appear
	 */
	public long getCount(K value) {
		Long count = this.map.get(value);
		// Missing keys count as 0 rather than null.
		return (count == null) ? 0 : count;
	}
	
	/**
	 * Gets the array of frequency counts.
	 * @return The array, with entries corresponding to the order of appearance of the keys obtained in the invocation
	 * this.{@link #getValues()}.iterator();
	 */
	public long[] getCounts() {
		// The order follows the map's comparator, so a frequency-sorted table yields counts in
		// frequency order, not key order.
		Set<K> values = getValues();
		long[] counts = new long[values.size()];
		Iterator<K> it = values.iterator();
		int idx=0;
		while (it.hasNext()) {
			K value = it.next();
			counts[idx++] = getCount(value);
		}
		return counts;
	}
	
	/**
	 * Gets the percentage for the given value. For this, the method {@link #getCount(Object)} is used, as well as the {@link #getSumFrequencies()}
	 * and then the ratio is computed</br>
	 * @param v the value for which the percentage value is required
	 * @return the percentage for the given value
	 */
	public double getPct(K v) {
		// This returns a fraction, not a percentage: 3 of 12 gives 0.25. With a zero total this is
		// 0.0/0.0, which is NaN.
		double count = getCount(v);
		double totalCount = getSumFrequencies();
		return (count/totalCount);
	}
	
	/**
	 * Gets the set of values
	 * @return the set of values in this table
	 */
	public Set<K> getValues() {
		return this.map.keySet();
	}
	

	/**
	 * Gets the cumulative frequency for the given element. This method takes into account whether or not this frequency
	 * table is ordered and its ordering
	 * @param value the value for which we are getting its cumulative frequency
	 * @return the cumulative frequency associated with a value
	 */
	public long getCumulativeFrequency(K value) {
		// comparator() returns null for natural ordering; the raw cast is needed because it is
		// typed Comparator<? super K>.
		Comparator<K> cmp = (Comparator<K>) (Comparator) map.comparator();
		return (cmp==null) ? getNaturalCumulativeFrequency(value) : getCumulativeFrequency(value, cmp);
	}
	
	/**
	 * Gets the value of the cumulative frequency for a data value, supposing that
	 * the underlying data structure has natural order, so the cumulative frequency is the
	 * sum of frequencies for all values not greater than the specified value
	 * @param value the value for which we are intersted in getting the cumulative frequency
	 * @return the cumulative frequency of the given value
	 * @see #getCumulativeFrequency(Object, Comparator)
	 */
	protected long getNaturalCumulativeFrequency(K value) {
		long frq = 0;
		// On an empty map, firstKey throws NoSuchElementException. Below the first key the result
		// is 0; at or above the last key it is the total.
		if (value.compareTo(map.firstKey())<0) {
			frq = 0;
		} else if (value.compareTo(map.lastKey())<0) {
			// Here firstKey <= value < lastKey, so the first key is always added and the loop
			// stops before the last one. Example: counts {1:15, 3:2, 4:1, 78:2, 123:3}; value 3
			// gives 15 + 2 = 17 and value 2 gives 15.
			Iterator<K> iterator = map.keySet().iterator();
			K aux = iterator.next();
			do {
				frq += getCount(aux);
				aux = iterator.next();
			} while (iterator.hasNext() && (value.compareTo(aux)>=0));
		} else {
			frq =  getSumFrequencies(); //last frequency is greater than the given value...
		}
		return frq;
	}
	
	/**
	 * Gets the value of the cumulative frequency for a data value, supposing that
	 * the underlying data structure has a given order, so the cumulative frequency is the
	 * sum of frequencies for all values not greater than the specified value
	 * @param value the value for which we are interested in getting the cumulative frequency
	 * @param cmp the comparator to be used for ordering the data in this frequency table
	 * @return the cumulative frequency value for the given value
	 * @see #getCumulativeFrequency(Object)
	 */
	protected long getCumulativeFrequency(K value, Comparator<K> cmp) {
		long frq = 0;
		// This is the same walk ordered by cmp, so for a frequency-sorted table "not greater"
		// means not later in frequency order.
		if (cmp.compare(value, map.firstKey())<0) {
			frq = 0;
		} else if (cmp.compare(value, map.lastKey())<0){
			Iterator<K> iterator = map.keySet().iterator();
			K aux = iterator.next();
			do {
				frq += getCount(aux);
				aux = iterator.next();
			} while (iterator.hasNext() && (cmp.compare(value, aux)>=0));
		} else {
			frq =  getSumFrequencies(); //last frequency is greater than the given value...
		}
		return frq;
	}
	
	/**
	 * Gets the cumulative pct value for the given data value
	 * @param value the data value for which the cumulative percentage value is required
	 * @return the cumulative pct value of the given value
	 */
	public double getCumulativePct(K value) {
		long sumFreq = getSumFrequencies();
		// The zero check comes first, so an empty table built through add calls returns NaN
		// instead of reaching firstKey.
		return (sumFreq == 0) ? Double.NaN : ((double)getCumulativeFrequency(value)/(double)sumFreq);
	}
	
	/**
	 * Prints to the standard system output. The first line is a header, each following line
	 * has the form <code>[i/t]: key: freq</code>, being <code>i</code> the index of the item,
	 * <code>t</code> the total number of items, <code>key</code> the key and <code>freq</code> its frequency count
	 * 
	 * @see #toString()
	 */
	public void printTable() {
		// Lines follow the map's order, which is key order only for a naturally ordered table.
		Set<K> keys = this.map.keySet();
		Iterator<K> iter = keys.iterator();
		int idx=1;
		StringBuilder sb = new StringBuilder("");
		sb.append("Frequency Table");
		while (iter.hasNext()) {
			K key = iter.next();
			sb.append("\n["+(idx++)+"/"+numberOfValues()+"]: "+key+": "+getCount(key));
		}
		System.out.println(sb.toString());
	}
	
	/**
	 * Prints to the standard system output. Elements are printed in sorted order and the table has the following style:
	 * <code>
	 * 
	 * <pre>
	 * [i/t]:key:freq
	 * </pre>
	 * 
	 * </code>
	 * 
	 * Where each entry inside braces represent a line, and <code>i</code> is the index of the item (sorted
	 * by key), <code>t</code> is the total number of items,<code>key</code> is the key and <code>freq</code> is
	 * the frequency count of the item
	 * 
	 * 
	 * 
	 * @see #toString()
	 */
	public void printSortedTable() {
		// The output is the same as printTable; the order is the map's, so a table from
		// sortByFrequencies prints by count.
		Set<K> keys = this.map.keySet();
		Iterator<K> iter = keys.iterator();
		int idx=1;
		StringBuilder sb = new StringBuilder("");
		sb.append("Frequency Table");
		while (iter.hasNext()) {
			K key = iter.next();
			sb.append("\n["+(idx++)+"/"+numberOfValues()+"]: "+key+": "+getCount(key));
		}
		System.out.println(sb.toString());
	}
	
	/**
	 * The cumulative pct follows the map's ordering. In main's first table, key 1 has 15 of 23, so
	 * its pct and cum. pct are both 15/23.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("");
		Iterator<K> it = this.getValues().iterator(); //iterator of the sorted keys
		sb.append("value,freq.,pct,cum. pct");
		while (it.hasNext()) {
			K value = it.next();
			long count = this.getCount(value);
			sb.append("\n"+value+","+count+","+this.getPct(value)+","+this.getCumulativePct(value));
		}
		return sb.toString();
	}
	
	/**
	 * Sorts the table of frequencies by their frequency counts.
	 * 
	 * @param <K> the type variable of the frequency table object
	 * @param table the table whose frequency counts are to be sorted
	 * 
	 * @return a frequency table, sorted by the frequency counts of the values of the original frequency table
	 */
	public static <K extends Comparable<K>> FrequencyTable<K> frqTableSortByFrequencies(FrequencyTable<K> table) {
		// 1. create a comparator for ordering 
		FrequencyTableValueComparator<K> comparator =  new FrequencyTableValueComparator<K>(table.getMapping());
		// 2. build a new frequency table mapping with ordered counter keys
		SortedMap<K, Long> mp = new TreeMap<K, Long>(comparator);
		// The comparator reads counts from table's mapping, not from mp. Equal counts fall back to
		// key order, so distinct keys never compare equal and putAll keeps every entry.
		mp.putAll(table.getMapping());      
		// 3. instantiate this object
		FrequencyTable<K> ft = new FrequencyTable<K>(mp, table.getSumFrequencies());
		// The new table has its own map but shares keys with table; the total is copied.
		return ft;
	}
	
	/**
	 * Sorts this table by frequency counts of the table's elements
	 * @see FrequencyTableValueComparator
	 */
	public FrequencyTable<K> sortByFrequencies() {
		return frqTableSortByFrequencies(this);
	}
	
	/**
	 * Gets the elements in this frequency table sorted by key
	 * @param <K> the type variable
	 * @param table the table whose elements are to be sorted
	 * @return a new instance of the frequency table sorted by key
	 */
	public static <K extends Comparable<K>> FrequencyTable<K> frqTableSortByKey(FrequencyTable<K> table) {
		// 1. the mapping 
		SortedMap<K, Long> mp = new TreeMap<K,Long>(); // ordered by key (natural key order)
		// The result uses natural order regardless of the source table's comparator.
		mp.putAll(table.getMapping());      
		// 2. return the new table
		return new FrequencyTable<K>(mp, table.getSumFrequencies());
	}
	
	/**
	 * Sorts this table by the keys of the table's elements
	 * @see #frqTableSortByKey(FrequencyTable)
	 * @return a new frequency table with the elements of this table sorted by their keys
	 */
	public FrequencyTable<K> sortByKey() {
		return frqTableSortByKey(this);
	}
	
	/**
	 * Tests the methods of this class
	 * @param args
	 */
	public static void main(String[] args) throws Exception {
		FrequencyTable<Integer> ft = new FrequencyTable<Integer>();
		// After these calls the counts are 1:15, 3:2, 4:1, 78:2, 123:3, summing to 23.
		ft.addValue(1,11);
		ft.addValue(123,2);
		ft.addValue(4);
		ft.addValue(1);
		ft.addValues(new Integer[]{3,3,123,78,1,1,1});
		ft.addValue(78);
		System.out.println(ft);
		
		FrequencyTable<Range<Integer>> rft = new FrequencyTable<Range<Integer>>();
		Range<Integer> range1 = new Range<Integer>(1,3);
		Range<Integer> range2 = new Range<Integer>(1,3); // same as range1
		Range<Integer> range3 = new Range<Integer>(2,3);
		Range<Integer> range4 = new Range<Integer>(2,3); // same as range3
		Range<Integer> range5 = new Range<Integer>(3,3);
		// TreeMap merges keys whose compareTo returns 0, so equal ranges share one count.
		rft.addValue(range1);
		rft.addValue(range2);
		rft.addValue(range3);
		rft.addValue(range4);
		rft.addValue(range5, 4);
		System.out.println("::"+rft.getCumulativeFrequency(range3));
		System.out.println("::"+rft.getCumulativePct(range3));
		System.out.println(rft);
		
		System.out.println("###############");
		// sort the frequency table
		FrequencyTable<Range<Integer>> srft = rft.sortByFrequencies();
		// srft has its own map, so rft printed afterwards keeps its counts.
		srft.addValue(range5);
		System.out.println(srft);
		System.out.println(rft);
		FrequencyTable<Range<Integer>> ssrft = srft.sortByKey();
		System.out.println(ssrft);
		// The clone's counts are independent, so the addValue on ssrftb leaves ssrft unchanged.
		FrequencyTable<Range<Integer>> ssrftb = ssrft.clone();
		ssrftb.addValue(range5);
		System.out.println("::: :::"+ssrft);
		System.out.println(":::b:::"+ssrftb);
	}
	
}
