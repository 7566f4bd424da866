/*
 * Round-trips double, long and int arrays through bytes, including extreme values, and checks how
 * decimals are formatted.
 */
package upo.jcu.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class DataConversionTest {

    @Test
    public void byteRoundTrips() throws Exception {
        double[] d = {1.5, -2.25, Double.MAX_VALUE};
        assertArrayEquals(d, DataConversion.toDoubleArray(DataConversion.toByteArray(d)), 0);
        long[] l = {Long.MIN_VALUE, 0, 42};
        assertArrayEquals(l, DataConversion.toLongArray(DataConversion.toByteArray(l)));
        int[] i = {-2, 0, Integer.MAX_VALUE};
        assertArrayEquals(i, DataConversion.toIntArray(DataConversion.toByteArray(i)));
        // The second argument is the byte offset to read from, here 0.
        assertEquals(-2, DataConversion.toIntValue(DataConversion.toByteArray(-2), 0));
        // 12 bytes are not a whole number of 8-byte doubles, so the conversion must throw.
        assertThrows(Exception.class, () -> DataConversion.toDoubleArray(new byte[12]));
    }

    @Test
    public void formatting() throws Exception {
        // numberToString keeps the leading zero and toString drops it. doubleToString does not
        // pad: -0.05 with 3 digits stays "-0.05".
        assertEquals("0.50", DataConversion.numberToString(0.5, 2));
        assertEquals(".50", DataConversion.toString(0.5, 2));
        assertEquals("3.14", DataConversion.doubleToString(3.14159, 2));
        assertEquals("-0.05", DataConversion.doubleToString(-0.05, 3));
    }
}
