/*
 * The single-name and single-column forms wrap their argument in an array and delegate to the
 * plural forms. That keeps the copying in appendRows and in the positioned appendColumns on one
 * row. The table forms apply that row method to each data row together with the matching row of
 * new cells.
 */
package upo.jcu.utils;

import java.util.Arrays;

/**
 * Appends rows and columns to tables of strings. Every method returns a new array and leaves its
 * arguments untouched; a position pos inserts before the element now at pos, and pos equal to the
 * length appends at the end.
 */
public class ArrayUtils {

    public static String[][] appendRow(String[][] data, String[] row) {
        return appendRows(data, new String[][]{row});
    }

    public static String[][] appendRows(String[][] data, String[][] rows) {
        // Arrays.copyOf pads the copy with nulls up to the new length, and arraycopy then fills
        // that tail. The row arrays themselves are shared with data and rows, not copied.
        String[][] result = Arrays.copyOf(data, data.length + rows.length);
        System.arraycopy(rows, 0, result, data.length, rows.length);
        return result;
    }

    public static String[] appendColumn(String[] header, String name) {
        return appendColumns(header, new String[]{name});
    }

    public static String[] appendColumn(String[] header, String name, int pos) {
        return appendColumns(header, new String[]{name}, pos);
    }

    public static String[] appendColumns(String[] header, String[] names) {
        return appendColumns(header, names, header.length);
    }

    public static String[] appendColumns(String[] header, String[] names, int pos) {
        String[] result = new String[header.length + names.length];
        // Three copies are made: the part of header before pos, then the new names, then the rest
        // of header shifted right by names.length. For example, {a, b} with {x} at pos 1 gives {a,
        // x, b}. A pos outside 0..header.length makes arraycopy throw.
        System.arraycopy(header, 0, result, 0, pos);
        System.arraycopy(names, 0, result, pos, names.length);
        System.arraycopy(header, pos, result, pos + names.length, header.length - pos);
        return result;
    }

    /**
     * Row i gains column[i] at its end.
     */
    public static String[][] appendColumn(String[][] data, String[] column) {
        return appendColumns(data, asColumns(column));
    }

    public static String[][] appendColumn(String[][] data, String[] column, int pos) {
        return appendColumns(data, asColumns(column), pos);
    }

    /**
     * columns holds one row per data row, laid out as the data itself: row i gains columns[i] at
     * its end.
     */
    public static String[][] appendColumns(String[][] data, String[][] columns) {
        String[][] result = new String[data.length][];
        // columns must have at least data.length rows, indexed in step with data.
        for (int r = 0; r < data.length; r++) {
            result[r] = appendColumns(data[r], columns[r]);
        }
        return result;
    }

    public static String[][] appendColumns(String[][] data, String[][] columns, int pos) {
        String[][] result = new String[data.length][];
        for (int r = 0; r < data.length; r++) {
            result[r] = appendColumns(data[r], columns[r], pos);
        }
        return result;
    }

    private static String[][] asColumns(String[] column) {
        String[][] columns = new String[column.length][];
        for (int r = 0; r < column.length; r++) {
            columns[r] = new String[]{column[r]};
        }
        return columns;
    }
}
