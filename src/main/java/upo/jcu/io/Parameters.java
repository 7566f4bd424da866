/*
 * Holds named configuration values as boxed objects in a map, with typed add and get overloads.
 * The default map is a TreeMap, so keys must be mutually comparable and entries iterate in key
 * order.
 */
package upo.jcu.io;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class Parameters<T> implements Serializable
{
  /**
   * The map constructor and setParameters keep the given map itself. getParameters, keyValuePairs
   * and parametersSet expose it live, so a change made through any of them is seen by all.
   */
  protected Map<T, Object> map = null;

  public Parameters(Map<T, Object> m)
  {
    map = m;
  }

  public Parameters()
  {
    map = new TreeMap<T, Object>();
  }

  public boolean containsParameter(T parameter)
  {
    return map.containsKey(parameter);
  }

  public String parameterType(T parameter)
  {
    String ptype = "";
    if (containsParameter(parameter))
    {
      ptype = map.get(parameter).getClass().getName();
    }
    return ptype;
  }

  public Set<Map.Entry<T, Object>> keyValuePairs()
  {
    return map.entrySet();
  }

  public Set<T> parametersSet()
  {
    return map.keySet();
  }

  public Map<T, Object> getParameters()
  {
    return map;
  }

  public void setParameters(Map<T, Object> params)
  {
    map = params;
  }

  /**
   * Each primitive overload stores the matching wrapper, Short for short and so on; an int literal
   * picks the int overload and is stored as an Integer.
   */
  public void addParameter(T parameter, short value)
  {
    map.put(parameter, value);
  }

  public void addParameter(T parameter, byte value)
  {
    map.put(parameter, value);
  }

  public void addParameter(T parameter, int value)
  {
    map.put(parameter, value);
  }

  public void addParameter(T parameter, long value)
  {
    map.put(parameter, value);
  }

  public void addParameter(T parameter, double value)
  {
    map.put(parameter, value);
  }

  public void addParameter(T parameter, String value)
  {
    map.put(parameter, value);
  }

  public void addParameter(T parameter, Object value)
  {
    map.put(parameter, value);
  }

  @SuppressWarnings("unchecked")
  public <T> T getValue(T parameter)
  {
    return (T) map.get(parameter);
  }

  /**
   * The numeric getters cast to one wrapper, so a value added as an int and read with
   * getValueAsLong throws ClassCastException, and an absent key throws NullPointerException on
   * unboxing.
   */
  public short getValueAsShort(T parameter)
  {
    return (Short) getValue(parameter);
  }

  public int getValueAsInt(T parameter)
  {
    return (Integer) getValue(parameter);
  }

  public double getValueAsDouble(T parameter)
  {
    return (Double) getValue(parameter);
  }

  public long getValueAsLong(T parameter)
  {
    return (Long) getValue(parameter);
  }

  public String getValueAsString(T parameter)
  {
    return (String) getValue(parameter);
  }

  @Override
  public String toString()
  {
    return map.toString();
  }

  public static void main(String args[]) throws Exception
  {
    Parameters pconf = new Parameters();
    pconf.addParameter("kmax", 10);
    pconf.addParameter("iter_max", 100);

    // Prints java.lang.Integer, because the int overload boxed 10.
    System.out.println(pconf.parameterType("kmax"));
  }
}
