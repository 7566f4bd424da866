/*
 * Saves a Range into a temporary folder through JnsIoUtils and expects the loaded object to equal
 * it, so both bounds and the boolean flag must survive the round trip.
 */
package upo.jcu.io;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import upo.jcu.math.Range;

public class JnsIoUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void saveAndLoadRoundTrip() throws Exception {
        String path = new File(folder.getRoot(), "range.gz").getPath();
        Range<Double> range = new Range<Double>(0.5, false, 2.5);
        JnsIoUtils.save(path, range);
        Range<Double> loaded = JnsIoUtils.load(path);
        assertEquals(range, loaded);
    }
}
