/*
 * Declares get and set of single named parameter values and replacement of the whole Parameters
 * set. P is chosen per call, so getParameter's type comes from the caller.
 */
package upo.jcu.jclass;

import java.io.Serializable;

import upo.jcu.io.Parameters;

/**
 * Every class implementing this interface possess it's own configuration setup.
 * Setup available as a list of parametres <parameter,value>-pair, where
 * parameter forms the key within this configuration.
 *
 */

public interface Parametizable<T> extends Serializable
{
  public <P> void setParameter(T pName, P pValue);

  public <P> P getParameter(T pName);

  public Parameters<T> getParameters();

  public void setParameters(Parameters<T> p);
}
