package upo.jcu.math.data.dataset;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.zip.DataFormatException;

import upo.jcu.utils.ArrayUtils;

/**
 * Class to represent a dataset where columns are identified by an header of
 * categorical values.
 *
 * @see DataType
 */
public class CSVDataset implements Cloneable {

    /**
     * the header or MetaData of the dataset
     *
     */
    private String[] header = null;
    /**
     * the data
     */
    private String[][] data = null;

    /**
     * A table to associated the a categorical value to the numerical position
     */
    private Hashtable<String, Integer> headerTokensToPositions = null;

    /**
     * A table to associated the a position to its categorical token
     */
    private Hashtable<Integer, String> headerPositionsToTokens = null;

    /**
     * Constructor to instantiate a dataset
     *
     * @param header the header of the dataset
     * @param data the data of the dataset
     */
    public CSVDataset(String[] header, String[][] data) {
        setHeader(header);
        setData(data);
    }

    /**
     * Constructor to instantiate an empty dataset
     */
    public CSVDataset() {
    }

    /**
     * Obtains a table to associate a token to its header positions
     *
     * @return returns the table to associate a token to its header positions
     */
    public Hashtable<String, Integer> getTokenToPositionTable() {
        return headerTokensToPositions;
    }

    /**
     * Obtains a table to associate a position in the header to its associated
     * token
     *
     * @return returns the table to associate a position in the header to its
     * associated token
     */
    public Hashtable<Integer, String> getPositionToTokenTable() {
        return headerPositionsToTokens;
    }

    @Override
    public Object clone() {
        CSVDataset obj = null;
        try {
            obj = (CSVDataset) super.clone();
            // The token tables are copied only when present, so a clone of an empty dataset keeps
            // them null.
            if (headerPositionsToTokens != null) {
                obj.headerPositionsToTokens = (Hashtable) headerPositionsToTokens.clone();
            }
            if (headerTokensToPositions != null) {
                obj.headerTokensToPositions = (Hashtable) headerTokensToPositions.clone();
            }
            if (data != null) {
                // Each row is cloned on its own because cloning the outer array copies only row
                // references; a shared row would let setValue on the copy change the original.
                obj.data = new String[data.length][];
                for (int r = 0; r < data.length; r++) {
                    obj.data[r] = (data[r] != null) ? data[r].clone() : null;
                }
            }
            if (header != null) {
                obj.header = header.clone();
            }
        } catch (CloneNotSupportedException ex) {
            System.out.println(" no se puede duplicar");
        }
        return obj;
    }

    /**
     * Method to set a new data for the dataset
     *
     * @param ldata the new input data
     */
    public void setData(String[][] ldata) {
        // Stores the caller's array itself, so later edits through either reference show in the
        // dataset.
        data = ldata;
    }

    /**
     * Method to obtain the data of the dataset
     *
     * @return returns the data of the dataset
     */
    public String[][] getData() {
        return data;
    }

    /**
     * Method to set a new header for the dataset
     *
     * @param lheader the new input header
     */
    public void setHeader(String[] lheader) {
        // The header must be non-null: updateHeaderTokens reads its length at once. The array is
        // stored without copying.
        header = lheader;
        updateHeaderTokens();
    }

    protected void updateHeaderTokens() {

        // Both tables are rebuilt from scratch, so every call after a header change renumbers all
        // columns. With a duplicated token, the token-to-position table keeps the last position
        // while the position-to-token table keeps every one.
        headerTokensToPositions = new Hashtable<>(50);
        headerPositionsToTokens = new Hashtable<>(50);

        for (int i = 0; i < header.length; i++) {
            headerTokensToPositions.put(header[i], new Integer(i));
            headerPositionsToTokens.put(new Integer(i), header[i]);
        }

    }

    /**
     * Method to obtain the header of the dataset
     *
     * @return returns the header of the dataset
     */
    public String[] getHeader() {
        return header;
    }

    /**
     * Method to set the header and the data of the dataset
     *
     * @param lheader the header to use
     * @param ldata the data to use
     * @throws IOException when there is an I/O problem
     * @throws DataFormatException when there is a format problem
     */
    public void setData(String[] lheader, String[][] ldata) throws IOException, DataFormatException {
        setHeader(lheader);
        setData(ldata);
    }

    /**
     * Method to obtain a data element from a given location (row,column)
     *
     * @param row the row number
     * @param col the column number
     * @return returns the data located at that location
     */
    public String getValue(int row, int col) {
        return data[row][col];
    }

    public void setValue(int row, int col, String value) {
        data[row][col] = value;
    }

    public void setHeaderValue(int pos, String value) {
        // Only the header array changes here; the token tables keep the old name until
        // updateHeaderTokens runs.
        header[pos] = value;
    }

    public String getHeaderValue(int pos) {
        return header[pos];
    }

    /**
     * Returns a column located at a given column position
     *
     * @param col the column number
     * @return a column located at a given column position
     */
    public String[] getColumn(int col) {
        // The result has one entry per row, so every row must have at least col + 1 cells.
        String[] values = new String[data.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = data[i][col];
        }
        return values;
    }

    /**
     * Returns a column set located at a given column position
     *
     * @param col the column numbers
     * @return a column set located at a given column position
     */
    public String[][] getColumns(int[] col) {
        String[][] values = null;

        // Builds new row arrays, so editing the result leaves the dataset untouched.
        values = new String[data.length][col.length];
        for (int i = 0; i < values.length; i++) {
            for (int j = 0; j < values[i].length; j++) {
                values[i][j] = data[i][col[j]];
            }
        }
        return values;
    }

    /**
     * Returns the names of the columns headers
     *
     * @param col the columns to use
     * @return the names of the columns headers
     */
    public String[] getColumnsHeader(int[] col) {
        String[] values = null;

        values = new String[col.length];
        for (int i = 0; i < col.length; i++) {
            values[i] = header[col[i]];
        }
        return values;
    }

    /**
     * Returns the row located of a given row position
     *
     * @param pos the row number
     * @return the row located of a given row position
     */
    public String[] getRow(int pos) {
        // Returns the stored row itself; writes into it change the dataset.
        return data[pos];
    }

    /**
     * Returns the rows specified by the input set
     *
     * @param pos the rows to obtain
     * @return the rows specified by the input set
     */
    public String[][] getRows(int[] pos) {
        String[][] rows = new String[pos.length][];
        for (int r = 0; r < rows.length; r++) {
            // These rows are the stored arrays, unlike getRows(int, String), which returns clones.
            rows[r] = data[pos[r]];
        }
        return rows;
    }

    /**
     * Returns the rows matching the given value
     *
     * @param icol the column to use for this method
     * @param val the values to check
     * @return the rows matching the given value
     */
    public String[][] getRows(int icol, String val) {
        List<Integer> list = new ArrayList<Integer>();
        for (int i = 0; i < data.length; i++) {
            if (data[i][icol].equals(val)) {
                list.add(i);
            }
        }
        String[][] rows = new String[list.size()][];
        for (int i = 0; i < rows.length; i++) {
            // Matching rows are cloned and kept in dataset order.
            rows[i] = data[list.get(i)].clone();
        }
        return rows;
    }

    /**
     * Returns the rows matching the given values
     *
     * @param icol the column to use for this method
     * @param vals the values to check
     * @return the rows matching the given values
     */
    public String[][] getRows(int icol, String[] vals) {
        List<Integer> list = new ArrayList<Integer>();
        // A set makes each membership test constant time and ignores repeated values in vals.
        Set<String> set = new HashSet<String>();
        for (int i = 0; i < vals.length; i++) {
            set.add(vals[i]);
        }
        for (int i = 0; i < data.length; i++) {
            if (set.contains(data[i][icol])) {
                list.add(i);
            }
        }

        String[][] rows = new String[list.size()][];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = data[list.get(i)].clone();
        }
        return rows;
    }

    /**
     * Returns the position in the dataset corresponding to a given header
     *
     * @param val the header and the column to obtain
     * @return the position in the dataset corresponding to a given header
     */
    public int columnIndex(String val) {
        // Returns -1 for a header that is absent or a null table; callers that index with it get
        // an ArrayIndexOutOfBoundsException.
        int ival = -1;
        if (headerTokensToPositions.containsKey(val)) {
            ival = headerTokensToPositions.get(val);
        }
        return ival;
    }

    /**
     * Returns a list of positions in the dataset corresponding to a given set
     * of headers
     *
     * @param val the headers to use for obtaining the columns
     * @return returns a list of positions in the dataset corresponding to a
     * given set of headers
     */
    public int[] columnIndices(String[] val) {
        int[] indexes = new int[val.length];
        for (int i = 0; i < indexes.length; i++) {
            indexes[i] = columnIndex(val[i]);
        }
        return indexes;
    }

    /**
     * Returns the value located in a given row and column represented by their
     * headers
     *
     * @param row the row number
     * @param sheader the header of the column
     * @return the value located in a given row and column represented by their
     * headers
     */
    public String getValue(int row, String sheader) {
        // An unknown header turns into column -1.
        int valPos = columnIndex(sheader);
        return getValue(row, valPos);
    }

    /**
     * Method to get a set of values form a row
     *
     * @param rowPos the row number
     * @param pos the column numbers
     * @return a set of values form a row
     */
    public String[] getValues(int rowPos, int[] pos) {
        String[] output = new String[pos.length];
        for (int i = 0; i < output.length; i++) {
            output[i] = data[rowPos][pos[i]];
        }
        return output;
    }

    /**
     * Obtains a column identified by its header
     *
     * @param sheader the header
     * @return the column identified by its header
     */
    public String[] getColumn(String sheader) {
        int colPos = columnIndex(sheader);
        return getColumn(colPos);
    }

    /**
     * Obtains a column identified by its header
     *
     * @param aheader the headers to select
     * @return the column identified by its header
     */
    public String[][] getColumns(String[] aheader) {
        int[] cols = columnIndices(aheader);
        return getColumns(cols);
    }

    /**
     * Method that appends a row to the dataset
     *
     * @param row the row to append
     * @exception Exception when something is wrong
     *
     */
    public void appendRow(String[] row) throws Exception {
        data = ArrayUtils.appendRow(data, row);
    }

    /**
     * Method that appends a set of rows to the dataset
     *
     * @param rows the rows to append
     * @exception Exception when something is wrong
     *
     */
    public void appendRows(String[][] rows) throws Exception {
        data = ArrayUtils.appendRows(data, rows);
    }

    /**
     * Method to append a new column to the dataset at the end
     *
     * @param column the new set of values
     * @param header the header of the new column
     */
    public void appendColumn(String[] column, String header) throws Exception {
        // The duplicate check runs before any field changes, so a rejected column leaves header
        // and data as they were.
        if (headerTokensToPositions.containsKey(header.trim())) {
            throw new Exception("CSVDataset::appendColumn:::A column with the same header already exists!");
        }
        // The header is replaced and the tables rebuilt before the data grows, so columnIndex
        // finds the new column once this returns.
        this.header = ArrayUtils.appendColumn(this.header, header.trim());
        updateHeaderTokens();
        data = ArrayUtils.appendColumn(data, column);
    }

    /**
     * Method to append a new column to the dataset in a concrete position
     *
     * @param data the new set of values
     * @param header the header of the new column
     * @param pos the position where the column should be included
     */
    public void appendColumn(String[] data, String header, int pos) throws Exception {
        // Accepts 0 to header.length inclusive; for a 3-column header, pos 3 appends at the end
        // and pos 4 is rejected.
        if ((pos < 0) || (pos >= (this.header.length + 1))) {
            throw new Exception("out of ran [0," + this.header.length + "]");
        }
        if (headerTokensToPositions.containsKey(header.trim())) {
            throw new Exception("CSVDataset::appendColumn:::A column with the same header already exists!");
        }
        this.header = ArrayUtils.appendColumn(this.header, header.trim(), pos);
        // Inserting shifts later columns right, so the tables must be rebuilt to keep positions in
        // step.
        updateHeaderTokens();
        this.data = ArrayUtils.appendColumn(this.data, data, pos);
    }

    /**
     * Method to append a set of columns to the dataset at the last position
     *
     * @param data the new set of values
     * @param header the headers of the new columns
     */
    public void appendColumns(String[][] data, String[] header) throws Exception {
        //check if it is possible to append them
        for (int c = 0; c < header.length; c++) {
            // All headers are checked before anything is modified, so one clash rejects the whole
            // set.
            if (headerTokensToPositions.containsKey(header[c])) {
                throw new Exception("CSVDataset::appendColumn:::column " + header[c] + " with the same header already exists!");
            }
        }
        this.header = ArrayUtils.appendColumns(this.header, header);
        updateHeaderTokens();
        this.data = ArrayUtils.appendColumns(this.data, data);
    }

    /**
     * Method to append a set of columns to the dataset at a concrete position
     *
     * @param data the new set of values
     * @param header the headers of the new columns
     * @param pos the position where the columns should be included
     */
    public void appendColumns(String[][] data, String[] header, int pos) throws Exception {
        //check if it is possible to append them
        for (int c = 0; c < header.length; c++) {
            if (headerTokensToPositions.containsKey(header[c])) {
                throw new Exception("CSVDataset::appendColumn:::column " + header[c] + " with the same header already exists!");
            }
        }
        // Header and tables are updated before the data, mirroring the single-column insert.
        this.header = ArrayUtils.appendColumns(this.header, header, pos);
        updateHeaderTokens();
        this.data = ArrayUtils.appendColumns(this.data, data, pos);
    }

    /**
     * Method to transform the dataset into a string representation
     *
     * @return returns the String representation of the object
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("");
        if (header != null) {
            // Both tables are printed before the header itself, so a mismatch between them and the
            // header shows up here.
            sb.append(headerTokensToPositions + "\n");
            sb.append(headerPositionsToTokens + "\n");
            sb.append(Arrays.toString(header) + "\n");
        }
        if (data != null) {
            for (int r = 0; r < data.length; r++) {
                if (data[r] != null) {
                    sb.append(Arrays.toString(data[r]));
                } else {
                    // A null row prints as "na"; lines are separated by newlines with none after
                    // the last row.
                    sb.append("na");
                }
                if (r < (data.length - 1)) {
                    sb.append("\n");
                }

            }
        }

        return sb.toString();
    }

    /**
     * Checks the equality of two datasets
     *
     * @param aThat the object to check
     * @return returns true if both objects are equals in value, and false
     * otherwise
     */
    @Override // aThat is typed as Object
    public boolean equals(Object aThat) {
        if (this == aThat) {
            return true;
        }

        if (!(aThat instanceof CSVDataset)) {
            return false;
        }
        CSVDataset that = (CSVDataset) aThat;

        //check header
        if ((getHeader() == null) && (that.getHeader() != null)
                || (getHeader() != null) && (that.getHeader() == null)) {
            return false;
        }

        if (getHeader() != null && that.getHeader() != null) {
            String[] h1 = getHeader();
            String[] h2 = that.getHeader();
            if (h1.length != h2.length) {
                return false;
            }
            for (int e = 0; e < h1.length; e++) {
                if (!h1[e].equals(h2[e])) {
                    return false;
                }
            }
        }

        //check token tables, which hashCode includes and which go stale after setHeaderValue
        if (!Objects.equals(headerTokensToPositions, that.headerTokensToPositions)
                || !Objects.equals(headerPositionsToTokens, that.headerPositionsToTokens)) {
            return false;
        }

        //check data
        if ((getData() == null) && (that.getData() != null)
                || (getData() != null) && (that.getData() == null)) {
            return false;
        }

        if (getData() != null && that.getData() != null) {
            String[][] d1 = getData();
            String[][] d2 = that.getData();

            if (d1.length != d2.length) {
                return false;
            }
            for (int r = 0; r < d1.length; r++) {
                // A null row equals only a null row at the same index.
                if ((d1[r] == null) && (d2[r] != null)
                        || (d1[r] != null) && (d2[r] == null)) {
                    return false;
                }
                if (d1[r] != null && d2[r] != null) {
                    if (d1[r].length != d2[r].length) {
                        return false;
                    }
                    for (int c = 0; c < d1[r].length; c++) {
                        if (!d1[r][c].equals(d2[r][c])) {
                            return false;
                        }
                    }
                }
            }
        }

        return true;
    }

    /**
     * Obtains the hash code of the dataset
     *
     * @return the hash code of the dataset
     */
    @Override
    public int hashCode() {
        int hash = 3;
        // deepHashCode accepts null arrays and hashes nested rows by content.
        hash = 97 * hash + Arrays.deepHashCode(this.header);
        hash = 97 * hash + Arrays.deepHashCode(this.data);
        // The token tables are included as well, and a null table adds 0.
        hash = 97 * hash + (this.headerTokensToPositions != null ? this.headerTokensToPositions.hashCode() : 0);
        hash = 97 * hash + (this.headerPositionsToTokens != null ? this.headerPositionsToTokens.hashCode() : 0);
        return hash;
    }

}
