package upo.jcu.math.data.dataset;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import upo.jcu.io.JcuMemoryMappedFileReader;
import upo.jcu.io.Parameters;

/**
 * A memory mapped file reader to make a Dataset out of a bulkable flat file of serializable objects. 
 * In order to access the file in memory mapped mode, it is required also to specify the objects size in bytes. 
 * 
 * @see JcuMemoryMappedFileReader
 */
public class MemoryMappedFileReaderDataset extends JcuMemoryMappedFileReader implements BulkDataset<Object> {

    /**
     * File name and size go unchanged to JcuMemoryMappedFileReader; the class comment describes
     * size as the byte size of each stored object.
     */
    public MemoryMappedFileReaderDataset(String fname, long size) throws FileNotFoundException, IOException, Exception {
        super(fname, size);
    }

    @Override
    public int numberOfFeatures() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public int numberOfInstances() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String name() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Narrows the generic return type declared in Dataset to this class.
     */
    @Override
    public MemoryMappedFileReaderDataset clone() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Narrows the generic return type declared in Dataset to this class.
     */
    @Override
    public MemoryMappedFileReaderDataset newInstance() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Narrows the return type of newInstance(Parameters) to this class.
     */
    @Override
    public MemoryMappedFileReaderDataset newInstance(Parameters params) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public int numberOfBulks() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public List<Object> getBulk(long i) throws Exception {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public int getBulkSize() throws Exception {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setBulkSize(int nsources) throws Exception {
       throw new UnsupportedOperationException("Not supported yet.");
    }

}
