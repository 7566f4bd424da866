/*
 * Checks an in-memory table of string rows under a header. It covers lookups by column name,
 * adding rows and adding columns at the end or at a position, cloning a table that has a null row,
 * and refusing column names that clash with existing ones once trimmed. A refused append must
 * leave the header and rows unchanged.
 */
package upo.jcu.math.data.dataset;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class CSVDatasetTest {

    private static CSVDataset people() {
        return new CSVDataset(new String[]{"id", "name"}, new String[][]{{"1", "ann"}, {"2", "bob"}});
    }

    @Test
    public void columnLookup() {
        CSVDataset ds = people();
        assertEquals(1, ds.columnIndex("name"));
        assertEquals(-1, ds.columnIndex("age"));
        assertArrayEquals(new String[]{"ann", "bob"}, ds.getColumn("name"));
        assertEquals("bob", ds.getValue(1, "name"));
    }

    @Test
    public void appendsColumnsAndRows() throws Exception {
        CSVDataset ds = people();
        ds.appendColumn(new String[]{"31", "27"}, "age");
        // Position 0 puts code first. The two-column insert at 2 then lands after id, giving code,
        // id, p, q, name, age, with copy appended later.
        ds.appendColumn(new String[]{"x", "y"}, "code", 0);
        ds.appendColumns(new String[][]{{"a", "b"}, {"c", "d"}}, new String[]{"p", "q"}, 2);
        // getColumns returns the selected columns laid out row by row, which appendColumns accepts
        // as it is, so the id values are duplicated into a new column.
        ds.appendColumns(ds.getColumns(new String[]{"id"}), new String[]{"copy"});
        ds.appendRows(new String[][]{{"z", "3", "e", "f", "cy", "40", "3"}});
        ds.appendRow(new String[]{"w", "4", "g", "h", "dee", "22", "4"});
        assertArrayEquals(new String[]{"code", "id", "p", "q", "name", "age", "copy"}, ds.getHeader());
        assertArrayEquals(new String[]{"y", "2", "c", "d", "bob", "27", "2"}, ds.getRow(1));
        assertEquals(4, ds.getData().length);
        assertEquals("dee", ds.getValue(3, "name"));
        assertArrayEquals(new String[]{"1", "2", "3", "4"}, ds.getColumn("copy"));
    }

    @Test
    public void cloneKeepsNullRows() {
        CSVDataset ds = new CSVDataset(new String[]{"id"}, new String[][]{{"1"}, null});
        assertEquals(ds, ds.clone());
    }

    @Test
    public void rejectsDuplicateHeadersAndBadPositions() {
        CSVDataset ds = people();
        assertThrows(Exception.class, () -> ds.appendColumn(new String[]{"a", "b"}, "id"));
        assertThrows(Exception.class, () -> ds.appendColumn(new String[]{"a", "b"}, " id "));
        assertThrows(Exception.class, () -> ds.appendColumn(new String[]{"a", "b"}, "name ", 0));
        // With two columns only positions 0 to 2 are valid, so 3 is past the end.
        assertThrows(Exception.class, () -> ds.appendColumn(new String[]{"a", "b"}, "new", 3));
        assertThrows(Exception.class, () -> ds.appendColumns(new String[][]{{"a"}, {"b"}}, new String[]{"name"}));
        assertArrayEquals(new String[]{"id", "name"}, ds.getHeader());
        assertArrayEquals(new String[]{"1", "ann"}, ds.getRow(0));
    }
}
