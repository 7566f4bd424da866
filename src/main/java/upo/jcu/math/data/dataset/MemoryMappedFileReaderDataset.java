package upo.jcu.math.data.dataset;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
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

    private final String name;
    /**
     * The byte size of one stored object (record).
     */
    private final long objectSize;

    /**
     * File name and size go unchanged to JcuMemoryMappedFileReader; the class comment describes
     * size as the byte size of each stored object, so the first bulk is one record.
     */
    public MemoryMappedFileReaderDataset(String fname, long size) throws FileNotFoundException, IOException, Exception {
        super(fname, size);
        name = fname;
        objectSize = size;
    }

    /**
     * The number of 8-byte values (doubles or longs) in one record.
     */
    @Override
    public int numberOfFeatures() {
        return (int) (objectSize / 8);
    }

    @Override
    public int numberOfInstances() {
        return (int) (new File(name).length() / objectSize);
    }

    @Override
    public String name() {
        return name;
    }

    /**
     * Narrows the generic return type declared in Dataset to this class.
     */
    @Override
    public MemoryMappedFileReaderDataset clone() {
        MemoryMappedFileReaderDataset dataset = newInstance();
        dataset.bulkDataSize = bulkDataSize;
        return dataset;
    }

    /**
     * Narrows the generic return type declared in Dataset to this class.
     */
    @Override
    public MemoryMappedFileReaderDataset newInstance() {
        try {
            return new MemoryMappedFileReaderDataset(name, objectSize);
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Narrows the return type of newInstance(Parameters) to this class.
     */
    @Override
    public MemoryMappedFileReaderDataset newInstance(Parameters params) {
        return newInstance();
    }

    /**
     * The last bulk may hold fewer records than the bulk size.
     */
    @Override
    public int numberOfBulks() {
        return (numberOfInstances() + getBulkSize() - 1) / getBulkSize();
    }

    /**
     * Each record of the bulk comes as its own byte array of the record size.
     */
    @Override
    public List<Object> getBulk(long i) throws Exception {
        long first = i * getBulkSize();
        long last = Math.min(first + getBulkSize(), numberOfInstances());
        List<Object> bulk = new ArrayList<Object>();
        for (long r = first; r < last; r++) {
            bulk.add(read(r * objectSize, (int) objectSize));
        }
        return bulk;
    }

    /**
     * The number of records in one bulk, the reader's window being that many records long.
     */
    @Override
    public int getBulkSize() {
        return (int) (getBulkDataSize() / objectSize);
    }

    @Override
    public void setBulkSize(int nsources) throws Exception {
        setBulkDataSize(nsources * objectSize);
    }

}
