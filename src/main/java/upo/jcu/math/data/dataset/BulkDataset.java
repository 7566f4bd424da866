package upo.jcu.math.data.dataset;

import java.util.List;

/**
 * A bulkable dataset encapsulates a dataset as a set of bulks of elements of a certain 
 * size.
 * <ul>
 *   <li>  {@link #numberOfBulks()}: Gets the number of bulks 
 *   <li>  {@link #getBulk(long)}: Gets the i-th bulk 
 *   <li>  {@link #getBulkSize()}: Gets the bulk size in preferred elements
 *   <li>  {@link #setBulkSize(int)}: Sets the prefered bulk size in number of elements
 * </ul>
 * 
 * 
 * @param <T> the type of the elements of the dataset
 */
public interface BulkDataset<T> extends Dataset{
    /**
     * Gets the number of bulks in the dataset
     * 
     * @return returns the number of bulks
     */
    public int numberOfBulks();
    
    /**
     * Gets a bulk from the dataset.
     * @param nbulk the bulk to obtain
     * 
     * @return returns the elements of the bulk
     */
    public List<T> getBulk(long nbulk) throws Exception;

    
    /**
     * Gets the prefered number of elements of a bulk sampled from the dataset.
     * 
     * @return returns the bulk size
     */
    public int getBulkSize() throws Exception;
    
    
    /**
     * Sets the number of elements of each bulk when {@link #getBulk(long)} is called.
     * 
     * @param nsources the number of sources preferable for a bulk
     */
    public void setBulkSize(int nsources)throws Exception;
    
}
