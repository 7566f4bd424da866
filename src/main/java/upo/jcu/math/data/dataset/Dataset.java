package upo.jcu.math.data.dataset;

import java.io.Serializable;

import upo.jcu.jclass.Instantiable;

/**
 * A dataset interface.
 * It has to be instantiated, cloned and serializable.
 * 
 * 
 */
public interface Dataset extends Serializable, Cloneable, Instantiable {

    /**
     * Obtains the number of features associated to each source. 
     * 
     * @return Returns an integer with the number of features that a source has.
     */
    public abstract int numberOfFeatures();

    /**
     * Obtains the number of instances of the dataset.
     * 
     * @return Returns an integer with the number of instances of the dataset.
     */
    public abstract int numberOfInstances();
    
    
    /**
     * Method to get the name of the object
     * 
     * @return the name of the object
     */
    public abstract String name();
    
    /**
     * Creates a clone of the object
     *
     * @param <T> the type of the object to clone
     * @return a clone of the object
     */
    public abstract <T extends Dataset> T clone();

    /**
     * Create a new instance/replica of the object
     *
     * @param <T> the type of the object to return
     * @return a new instance/replica of the object
     */
    public abstract <T> T newInstance();
}
