package upo.jcu.math.data.dataset;

/**
 * A batch dataset encapsulates a dataset whose elements are all obtained at once.
 * <ul>
 *   <li>  {@link #getData()}: Gets all the contained data
 * </ul>
 * 
 * 
 * @param <T> the type of the elements of the dataset
 */
public interface BatchDataset<T> extends Dataset{
    
    /**
     * Gets all the contained data. 
     * 
     * @return returns the array of elements of the dataset
     */    
    public T[] getData() throws Exception;
    
}
