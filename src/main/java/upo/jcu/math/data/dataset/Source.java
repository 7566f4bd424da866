package upo.jcu.math.data.dataset;

/**
 * Representation of a source in a dataset. 
 * 
 * 
 * @param <T> the type of the features of the source
 * 
 */
public interface Source<T>{
    /**
     * Get the identifier of the source 
     * 
     * @return returns the identifier of the source 
     * 
     */
    public long id();
    
    
    /**
     * Get the features of the source 
     * @return returns the features of the source
     */
    public T features();
    
}
