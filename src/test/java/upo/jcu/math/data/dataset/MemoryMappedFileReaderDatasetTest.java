/*
 * Writes ten 32-byte records, each a long followed by three doubles, and reads them back as raw
 * byte arrays grouped into bulks. It checks the instance and feature counts, the size of each
 * bulk, random access to any bulk, and that a clone and a new instance read the same file.
 */
package upo.jcu.math.data.dataset;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import upo.jcu.io.JcuMemoryMappedFileWriter;
import upo.jcu.io.Parameters;
import upo.jcu.utils.DataConversion;

public class MemoryMappedFileReaderDatasetTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static byte[] record(int i) throws Exception {
        byte[] bytes = new byte[32];
        // toByteArray returns the offset just past the long, and the three doubles are written
        // from there to fill the rest of the 32 bytes.
        int offset = DataConversion.toByteArray((long) i, bytes, 0);
        DataConversion.toByteArray(new double[]{i, 0.5 * i, -i}, bytes, offset);
        return bytes;
    }

    @Test
    public void readsRecordsInBulks() throws Exception {
        String path = new File(folder.getRoot(), "records.bin").getPath();
        JcuMemoryMappedFileWriter writer = new JcuMemoryMappedFileWriter(path, 96);
        for (int i = 0; i < 10; i++) {
            writer.write((long) i);
            writer.writeArray(new double[]{i, 0.5 * i, -i});
        }
        writer.close();

        MemoryMappedFileReaderDataset dataset = new MemoryMappedFileReaderDataset(path, 32);
        assertEquals(path, dataset.name());
        assertEquals(10, dataset.numberOfInstances());
        assertEquals(4, dataset.numberOfFeatures());
        assertEquals(1, dataset.getBulkSize());
        dataset.setBulkSize(4);
        // Ten records in bulks of four give ceil(10 / 4) = 3 bulks, the last holding the remaining
        // two.
        assertEquals(3, dataset.numberOfBulks());
        int[] sizes = {4, 4, 2};
        for (int b = 0; b < 3; b++) {
            List<Object> bulk = dataset.getBulk(b);
            assertEquals(sizes[b], bulk.size());
            for (int r = 0; r < bulk.size(); r++) {
                assertArrayEquals(record(4 * b + r), (byte[]) bulk.get(r));
            }
        }
        assertArrayEquals(record(4), (byte[]) dataset.getBulk(1).get(0));

        MemoryMappedFileReaderDataset clone = dataset.clone();
        assertEquals(4, clone.getBulkSize());
        assertArrayEquals(record(9), (byte[]) clone.getBulk(2).get(1));
        MemoryMappedFileReaderDataset other = dataset.newInstance(new Parameters<String>());
        // An instance built from empty Parameters is expected to start again at a bulk size of
        // one, so it has ten bulks of one record each.
        assertEquals(10, other.numberOfBulks());
        assertArrayEquals(record(7), (byte[]) other.getBulk(7).get(0));
    }
}
