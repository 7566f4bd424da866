/*
 * Counts occurrences per value in a HashMap, so values need consistent equals and hashCode; an
 * absent value reports a count of zero.
 */
package upo.jcu.map;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CounterMapping<T> implements Serializable
{
  private static final long serialVersionUID = -2177618103535691681L;

  private Map<T, Integer> mapTK = null;

  public CounterMapping()
  {
    mapTK = new HashMap<T, Integer>();
  }

  /**
   * Replaces the entry by remove then put. A new value starts at 1, so adding 2.5 twice, as in
   * main, gives a count of 2.
   */
  public void addValue(T t) throws Exception
  {
    int count = -1;
    if (mapTK.containsKey(t))
    {
      count = mapTK.remove(t);
      count++;
    } else
    {
      count = 1;
    }
    mapTK.put(t, count);
  }

  /**
   * A new value starts at c, and c may be zero or negative, so a value can stay present with a
   * count of zero or less.
   */
  public void addValue(T t, int c) throws Exception
  {
    int count = -1;
    if (mapTK.containsKey(t))
    {
      count = mapTK.remove(t);
      count += c;
    } else
    {
      count = c;
    }
    mapTK.put(t, count);
  }

  public boolean containsValue(T t)
  {
    return mapTK.containsKey(t);
  }

  public int getCount(T t)
  {
    int count = 0;
    if (mapTK.containsKey(t))
    {
      count = mapTK.get(t);
    }
    return count;
  }

  public int size()
  {
    return mapTK.size();
  }

  public Set<T> getValues()
  {
    return mapTK.keySet();
  }

  @Override
  public String toString()
  {
    return mapTK.toString();
  }

  public static void main(String args[]) throws Exception
  {
    CounterMapping<Double> cm = new CounterMapping<Double>();
    cm.addValue(2.5);
    cm.addValue(2.5);
    cm.addValue(2.85);
    cm.addValue(2.75);
    cm.addValue(2.85);

    System.out.println("2.5: " + cm.getCount(2.5) + ": "
        + cm.containsValue(2.86));
  }
}
