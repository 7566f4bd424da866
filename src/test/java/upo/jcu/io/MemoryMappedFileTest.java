/*
 * Exercises a memory-mapped writer and reader that move through a file one fixed-size window at a
 * time. Window sizes are chosen so that records cross window edges or fill windows exactly. The
 * tests expect values to read back in the order written, appended data to follow existing data, a
 * write at an explicit offset to leave later sequential writes in place, and row reads to return
 * null once the data is used up.
 */
package upo.jcu.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import upo.jcu.utils.DataConversion;

public class MemoryMappedFileTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String path() {
        return new File(folder.getRoot(), "data.bin").getPath();
    }

    private void writeDoubles(String path, int from, int to, boolean append) throws Exception {
        // Each 160-byte window holds twenty doubles. The boolean selects appending rather than
        // starting over, as the append test relies on.
        JcuMemoryMappedFileWriter writer = new JcuMemoryMappedFileWriter(path, 160, append);
        for (int i = from; i < to; i++) {
            writer.write((double) i);
        }
        writer.close();
    }

    @Test
    public void writesAndReadsAcrossWindows() throws Exception {
        String path = path();
        JcuMemoryMappedFileWriter writer = new JcuMemoryMappedFileWriter(path, 100);
        for (int i = 0; i < 5; i++) {
            writer.write((long) i);
            writer.writeArray(new double[]{i, -i});
        }
        writer.close();
        // Each iteration writes one long and two doubles, 24 bytes, so five iterations make 120.
        // The file ends at the data, not at the 200-byte edge of the second window.
        assertEquals(120, new File(path).length());

        // A 48-byte window holds exactly two records, so the third record starts a new window.
        JcuMemoryMappedFileReader reader = new JcuMemoryMappedFileReader(path, 48);
        for (int i = 0; i < 5; i++) {
            assertEquals(i, reader.readLong());
            assertArrayEquals(new double[]{i, -i}, reader.readArrayAsDouble(2), 0);
        }
        // Once the data is used up, the reader is expected to return null rather than throw.
        assertNull(reader.readArrayAsDouble(2));
        reader.close();
    }

    @Test
    public void appendWritesAfterTheExistingData() throws Exception {
        String path = path();
        writeDoubles(path, 0, 100, false);
        writeDoubles(path, 100, 110, true);
        assertEquals(880, new File(path).length());
        JcuMemoryMappedFileReader reader = new JcuMemoryMappedFileReader(path, 880);
        double[] values = reader.readArrayAsDouble(110);
        for (int i = 0; i < 110; i++) {
            assertEquals(i, values[i], 0);
        }
        reader.close();
    }

    @Test
    public void positionalWriteKeepsTheDataAndTheNextWindowFollowsIt() throws Exception {
        String path = path();
        JcuMemoryMappedFileWriter writer = new JcuMemoryMappedFileWriter(path, 16);
        for (int i = 0; i < 100; i++) {
            writer.write((double) i);
        }
        // Overwrites the first 8 bytes, the value 0, with -1. The expected {-1, -2, -3, 3} shows
        // that the next sequential writes land at offsets 8 and 16, replacing 1 and 2.
        writer.write(0L, DataConversion.toByteArray(-1.0));
        writer.write(-2.0);
        writer.write(-3.0); // overflows the window mapped at 0
        writer.close();
        assertEquals(800, new File(path).length());
        JcuMemoryMappedFileReader reader = new JcuMemoryMappedFileReader(path, 800);
        double[] values = reader.readArrayAsDouble(100);
        assertArrayEquals(new double[]{-1, -2, -3, 3}, java.util.Arrays.copyOf(values, 4), 0);
        assertEquals(99, values[99], 0);
        reader.close();
    }

    @Test
    public void rowsShrinkOnlyWhenFewerRemain() throws Exception {
        // ten rows of ten 8-byte values, read a row at a time through windows of four rows
        String path = path();
        writeDoubles(path, 0, 100, false);
        JcuMemoryMappedFileReader reader = new JcuMemoryMappedFileReader(path, 320);
        int calls = 0;
        // Windows of 320 bytes hold four 80-byte rows. Each call returns one row of ten doubles,
        // and the loop ends on the null that follows the tenth row.
        for (double[][] rows; (rows = reader.readMultiDimensionalArrayAsDouble(1, 10)) != null; calls++) {
            assertEquals(1, rows.length);
            assertEquals(10 * calls, rows[0][0], 0);
        }
        assertEquals(10, calls);
        reader.rewind();
        calls = 0;
        for (long[][] rows; (rows = reader.readMultiDimensionalArrayAsLong(1, 10)) != null; calls++) {
            assertEquals(1, rows.length);
            assertEquals(Double.doubleToLongBits(10 * calls), rows[0][0]);
        }
        assertEquals(10, calls);
        reader.rewind();
        calls = 0;
        for (int[][] rows; (rows = reader.readMultiDimensionalArrayAsInt(1, 20)) != null; calls++) {
            assertEquals(1, rows.length);
            // Read as ints, a row of ten doubles is twenty ints. The first int equals the high 32
            // bits of the first double's bit pattern, so values are stored high bytes first.
            assertEquals(Double.doubleToLongBits(10 * calls) >>> 32, rows[0][0]);
        }
        assertEquals(10, calls);
        reader.close();
    }
}
