/*
 * Checks field splitting with and without quote handling, and joining values into CSV text.
 */
package upo.jcu.str;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void splitLineAndToCSV() throws Exception {
        // Empty fields are kept, in the middle and at the end. The third argument is the quote: a
        // separator inside quotes stays in the field and the quotes are stripped.
        assertArrayEquals(new String[]{"a", "", "b"}, StringUtils.splitLine("a,,b", ",", ""));
        assertArrayEquals(new String[]{"a", "b", ""}, StringUtils.splitLine("a,b,", ",", ""));
        assertArrayEquals(new String[]{"x,y", "z"}, StringUtils.splitLine("'x,y',z", ",", "'"));
        // The double 2 is written as "2.0". In the table, the header comes first, rows are joined
        // by newlines, and there is no trailing newline.
        assertEquals("1.5,2.0", StringUtils.toCSV(new double[]{1.5, 2}));
        assertEquals("a,b\n1,2\n3,4", StringUtils.toCSV(new String[]{"a", "b"}, new String[][]{{"1", "2"}, {"3", "4"}}));
    }

    @Test
    public void quotedSplitLine() throws Exception {
        // Double quotes around a field are stripped, and a separator between them stays in the
        // field. Doubled single quotes are stripped too. A null separator returns the whole line
        // as one field.
        assertArrayEquals(new String[]{"a", "b", "c", "d", "e"}, StringUtils.quotedSplitLine("a,\"b\",c,\"d\",e", ","));
        assertArrayEquals(new String[]{"a", "b"}, StringUtils.quotedSplitLine("\"a\",\"b\"", ","));
        assertArrayEquals(new String[]{"a", "b,c", "d"}, StringUtils.quotedSplitLine("a,\"b,c\",d", ","));
        assertArrayEquals(new String[]{"a", "b"}, StringUtils.quotedSplitLine("\"a\",b", ","));
        assertArrayEquals(new String[]{"a", "b", "c"}, StringUtils.quotedSplitLine("''a'',''b'',c", ","));
        assertArrayEquals(new String[]{"a,b"}, StringUtils.quotedSplitLine("a,b", null));
    }
}
