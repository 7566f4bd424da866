/*
 * Declares factory methods that return a new object, either default or configured from Parameters.
 */
package upo.jcu.jclass;

import upo.jcu.io.Parameters;

public interface Instantiable
{
  public <C> C newInstance();

  public <C> C newInstance(Parameters p);
}
