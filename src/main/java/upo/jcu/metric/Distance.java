package upo.jcu.metric;

import upo.jcu.jclass.Instantiable;

/**
 * Distance over points of type T; implementations must also be cloneable and instantiable.
 */
public interface Distance<T> extends Cloneable, Instantiable
{
    /**
     * Argument order may matter for implementations that are not symmetric.
     */
    double distance(T point1, T point2) throws Exception;
    /**
     * Implementations override clone as a public method.
     * @return the new instance clone of the distance.
     */
    <C extends Distance<T>> C clone();

}
