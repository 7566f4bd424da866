/*
 * Copies integer map keys into an int array sorted in ascending order; for example, keys 5, 1 and
 * 3 give [1, 3, 5].
 */
package upo.jcu.map;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

public class MapUtils
{
  public static <T> int[] keyArraySortedAsInt(Map<Integer, T> map)
      throws Exception
  {
    int[] keys = new int[map.size()];
    Iterator<Integer> kit = map.keySet().iterator();
    int idx = 0;
    while (kit.hasNext())
    {
      // Auto-unboxing here throws NullPointerException if the map holds a null key.
      keys[idx++] = kit.next();
    }
    Arrays.sort(keys);
    return keys;
  }

  public static int[] keyArraySortedAsInt(CounterMapping<Integer> map)
      throws Exception
  {
    int[] keys = new int[map.size()];
    Iterator<Integer> kit = map.getValues().iterator();
    int idx = 0;
    while (kit.hasNext())
    {
      keys[idx++] = kit.next();
    }
    Arrays.sort(keys);
    return keys;
  }
}
