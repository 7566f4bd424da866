package upo.jcu.utils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Locale;

/**
 * Conversions between primitive values, arrays, byte arrays, strings and streams.
 * Numbers are serialized in big endian order.
 */
public class DataConversion {
    /**
     * Each cast keeps only the low 8 bits of the shifted value, so no mask is needed; for example
     * 258 gives {0, 0, 1, 2}.
     */
    public static byte[] toByteArray(int inumber) throws IOException {
        //Extracting most significant byte first, then the least significant byte
        return new byte[]{(byte) (inumber >> 24), (byte) (inumber >> 16), (byte) (inumber >> 8), (byte) (inumber)};
    }
    
    /**
     * Each element becomes 4 big-endian bytes, so the result has 4 * arr.length bytes, which
     * toIntArray reads back; an empty array gives an empty result.
     */
    public static byte[] toByteArray(int[] arr) throws IOException {
        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
        DataOutputStream datastream = new DataOutputStream(bytestream);

        for (int i = 0; i < arr.length; i++) {
            datastream.writeInt(arr[i]);
        }
        //" ensures that all buffered bytes get written through to 
        //the  OutputStream before the current thread continues"
        datastream.flush();
        return bytestream.toByteArray();
    }

    /**
     * Rows are written in order with no row lengths recorded, so {{1,2},{3}} gives the same 12
     * bytes as {1,2,3} and the caller must keep the shape; rows may differ in length.
     */
    public static byte[] toByteArray(int[][] arr) throws IOException {
        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
        DataOutputStream datastream = new DataOutputStream(bytestream);
        for (int i = 0; i < arr.length; i++) {
            for (int j = 0; j < arr[i].length; j++) {
                datastream.writeInt(arr[i][j]);
            }
        }

        //" ensures that all buffered bytes get written through to 
        //the  OutputStream before the current thread continues"
        datastream.flush();
        return bytestream.toByteArray();
    }

    /**
     * Writes b[offset] to b[offset+7], most significant byte first, and returns offset + 8 so the
     * next value can go there; b needs 8 free bytes from offset, or an
     * ArrayIndexOutOfBoundsException is thrown after the earlier bytes are written.
     */
    public static int toByteArray(long lnumber, byte[] b, int offset) throws IOException {
        b[offset++] = (byte) ((lnumber >> 56) & 0xFF);
        b[offset++] = (byte) ((lnumber >> 48) & 0xFF);
        b[offset++] = (byte) ((lnumber >> 40) & 0xFF);
        b[offset++] = (byte) ((lnumber >> 32) & 0xFF);
        b[offset++] = (byte) ((lnumber >> 24) & 0xFF);
        b[offset++] = (byte) ((lnumber >> 16) & 0xFF);
        b[offset++] = (byte) ((lnumber >> 8) & 0xFF);
        b[offset++] = (byte) ((lnumber >> 0) & 0xFF);
        return offset;
    }

    /**
     * Same byte layout as the offset version but into a new 8-byte array, which toLongValue reads
     * back.
     */
    public static byte[] toByteArray(long lnumber) throws IOException {
        return new byte[]{(byte) ((lnumber >> 56) & 0xFF), (byte) ((lnumber >> 48) & 0xFF),
            (byte) ((lnumber >> 40) & 0xFF), (byte) ((lnumber >> 32) & 0xFF),
            (byte) ((lnumber >> 24) & 0xFF), (byte) ((lnumber >> 16) & 0xFF),
            (byte) ((lnumber >> 8) & 0xFF), (byte) ((lnumber >> 0) & 0xFF)};
    }

    /**
     * Each long becomes 8 big-endian bytes, giving 8 * arr.length bytes that toLongArray decodes.
     */
    public static byte[] toByteArray(long[] arr) throws IOException {
        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
        DataOutputStream datastream = new DataOutputStream(bytestream);

        for (int i = 0; i < arr.length; i++) {
            datastream.writeLong(arr[i]);
        }
        //" ensures that all buffered bytes get written through to 
        //the  OutputStream before the current thread continues"
        datastream.flush();
        return bytestream.toByteArray();
    }

    /**
     * Flattens row by row as the int[][] overload does, 8 bytes per element, with no shape stored.
     */
    public static byte[] toByteArray(long[][] arr) throws IOException {
        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
        DataOutputStream datastream = new DataOutputStream(bytestream);
        for (int i = 0; i < arr.length; i++) {
            for (int j = 0; j < arr[i].length; j++) {
                datastream.writeLong(arr[i][j]);
            }
        }

        //" ensures that all buffered bytes get written through to 
        //the  OutputStream before the current thread continues"
        datastream.flush();
        return bytestream.toByteArray();
    }

    /**
     * Uses the raw IEEE 754 bits, so a NaN keeps its exact bit pattern; returns offset + 8.
     */
    public static int toByteArray(double rnumber, byte[] b, int offset) throws IOException {
        long l = Double.doubleToRawLongBits(rnumber);
        b[offset++] = (byte) ((l >> 56) & 0xFF);
        b[offset++] = (byte) ((l >> 48) & 0xFF);
        b[offset++] = (byte) ((l >> 40) & 0xFF);
        b[offset++] = (byte) ((l >> 32) & 0xFF);
        b[offset++] = (byte) ((l >> 24) & 0xFF);
        b[offset++] = (byte) ((l >> 16) & 0xFF);
        b[offset++] = (byte) ((l >> 8) & 0xFF);
        b[offset++] = (byte) ((l >> 0) & 0xFF);
        return offset;
    }

    public static int toByteArray(double[] rnumber, byte[] b, int offset) throws IOException {
        for (int i = 0; i < rnumber.length; i++) {
            long l = Double.doubleToRawLongBits(rnumber[i]);
            b[offset++] = (byte) ((l >> 56) & 0xFF);
            b[offset++] = (byte) ((l >> 48) & 0xFF);
            b[offset++] = (byte) ((l >> 40) & 0xFF);
            b[offset++] = (byte) ((l >> 32) & 0xFF);
            b[offset++] = (byte) ((l >> 24) & 0xFF);
            b[offset++] = (byte) ((l >> 16) & 0xFF);
            b[offset++] = (byte) ((l >> 8) & 0xFF);
            b[offset++] = (byte) ((l >> 0) & 0xFF);
        }
        return offset;
    }

    /**
     * Returns offset + 4 so calls can be chained: writing two ints from offset 0 fills bytes 0 to
     * 7, and the second call returns 8.
     */
    public static int toByteArray(int inumber, byte[] b, int offset) throws IOException {
        //Extracting most significant byte first, then the least significant byte
        //values is b in big endian
        b[offset++] = (byte) (inumber >> 24);
        b[offset++] = (byte) (inumber >> 16);
        b[offset++] = (byte) (inumber >> 8);
        b[offset++] = (byte) inumber;
        return offset;
    }

    public static byte[] toByteArray(double rnumber) throws IOException {
        long l = Double.doubleToRawLongBits(rnumber);
        return new byte[]{(byte) ((l >> 56) & 0xFF), (byte) ((l >> 48) & 0xFF),
            (byte) ((l >> 40) & 0xFF), (byte) ((l >> 32) & 0xFF),
            (byte) ((l >> 24) & 0xFF), (byte) ((l >> 16) & 0xFF),
            (byte) ((l >> 8) & 0xFF), (byte) ((l >> 0) & 0xFF)};
    }

    /**
     * DataOutputStream.writeDouble uses Double.doubleToLongBits, which maps every NaN to one
     * standard pattern, so NaN bytes can differ from the raw-bit overloads; all other values
     * encode the same.
     */
    public static byte[] toByteArray(double[] arr) throws IOException {
        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
        DataOutputStream datastream = new DataOutputStream(bytestream);

        for (int i = 0; i < arr.length; i++) {
            datastream.writeDouble(arr[i]);
        }
        //" ensures that all buffered bytes get written through to 
        //the  OutputStream before the current thread continues"
        datastream.flush();
        return bytestream.toByteArray();
    }

    /**
     * Flattens row by row, 8 bytes per element, with no shape stored.
     */
    public static byte[] toByteArray(double[][] arr) throws IOException {
        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
        DataOutputStream datastream = new DataOutputStream(bytestream);
        for (int i = 0; i < arr.length; i++) {
            for (int j = 0; j < arr[i].length; j++) {
                datastream.writeDouble(arr[i][j]);
            }
        }

        //" ensures that all buffered bytes get written through to 
        //the  OutputStream before the current thread continues"
        datastream.flush();
        return bytestream.toByteArray();
    }

    /**
     * Reads only arr[0] to arr[7]: extra bytes are ignored and fewer than 8 throw. Masking with
     * 0xFF before widening stops a negative byte from sign-extending over the higher bits.
     */
    public static double toDoubleValue(byte[] arr) throws IOException {

        long bits = (((long) (0xFF & arr[0])) << 56)
                | (((long) (0xFF & arr[1])) << 48)
                | (((long) (0xFF & arr[2])) << 40)
                | (((long) (0xFF & arr[3])) << 32)
                | (((long) (0xFF & arr[4])) << 24)
                | (((long) (0xFF & arr[5])) << 16)
                | (((long) (0xFF & arr[6])) << 8)
                | (((long) (0xFF & arr[7])) << 0);
        return Double.longBitsToDouble(bits);
    }

    /**
     * Shifts the result left 8 bits and adds each masked byte; the bytes 3F F0 00 00 00 00 00 00
     * give 0x3FF0000000000000, which is 1.0.
     */
    public static double toDoubleValue(byte[] arr, int offset) throws IOException {
        long bits = 0;
        for (int i = 0; i < 8; i++) {
            bits = (bits << 8) + (arr[offset + i] & 0xff);
        }

        return Double.longBitsToDouble(bits);
    }

    public static long toLongValue(byte[] arr) throws IOException {

        long bits = (((long) (0xFF & arr[0])) << 56)
                | (((long) (0xFF & arr[1])) << 48)
                | (((long) (0xFF & arr[2])) << 40)
                | (((long) (0xFF & arr[3])) << 32)
                | (((long) (0xFF & arr[4])) << 24)
                | (((long) (0xFF & arr[5])) << 16)
                | (((long) (0xFF & arr[6])) << 8)
                | (((long) (0xFF & arr[7])) << 0);
        return bits;
    }

    /**
     * Reads 8 bytes from offset; the sign of the result comes from the top bit of the first byte.
     */
    public static long toLongValue(byte[] arr, int offset) throws IOException {
        long bits = 0;
        for (int i = 0; i < 8; i++) {
            bits = (bits << 8) + (arr[offset + i] & 0xff);
        }

        return bits;
    }

    /**
     * The first byte is not masked because its sign extension is shifted out past bit 31; for FF
     * FF FF FE the sum is 0xFFFFFFFE, which is -2.
     */
    public static int toIntValue(byte[] b, int offset) {
        //b has byte[] in big endian form
        int value = (b[offset] << 24)
                + ((b[offset + 1] & 0xFF) << 16)
                + ((b[offset + 2] & 0xFF) << 8)
                + (b[offset + 3] & 0xFF);
        return value;
    }

    /**
     * Lengths that are not a multiple of 8 throw a plain Exception, and an empty input gives an
     * empty array; element i comes from bytes 8i to 8i+7.
     */
    public static double[] toDoubleArray(byte[] arr) throws Exception {

        int size = arr.length / 8;
        if ((arr.length % 8) > 0) {
            throw new Exception("number of elements do not fit with the number of elements!");
        }
        double[] darr = new double[size];

        for (int i = 0; i < size; i++) {
            int first = 8 * i;
            darr[i] = DataConversion.toDoubleValue(arr, first);
        }
        return darr;

    }

    /**
     * Uses four bytes per element, decoded by toIntValue; a 10-byte input throws instead of
     * dropping its last 2 bytes.
     */
    public static int[] toIntArray(byte[] arr) throws Exception {

        int size = arr.length / 4;
        if ((arr.length % 4) > 0) {
            throw new Exception("number of elements do not fit with the number of elements!");
        }
        int[] darr = new int[size];

        for (int i = 0; i < size; i++) {
            int first = 4 * i;
            darr[i] = DataConversion.toIntValue(arr, first);
        }
        return darr;

    }

    /**
     * Inverse of toByteArray(long[]): 8 bytes per element, with the same length check.
     */
    public static long[] toLongArray(byte[] arr) throws Exception {

        int size = arr.length / 8;
        if ((arr.length % 8) > 0) {
            throw new Exception("number of elements do not fit with the number of elements!");
        }
        long[] darr = new long[size];

        for (int i = 0; i < size; i++) {
            int first = 8 * i;
            darr[i] = DataConversion.toLongValue(arr, first);
        }
        return darr;

    }

    /**
     * Reads nele doubles starting at offset with no length check, so arr must hold offset + 8 *
     * nele bytes; nele of 0 returns an empty array.
     */
    public static double[] toDoubleArray(byte[] arr, int offset, int nele) throws Exception {

        double[] darr = new double[nele];

        for (int i = 0; i < nele; i++) {
            int lfirst = 8 * i + offset;
            darr[i] = DataConversion.toDoubleValue(arr, lfirst);
        }
        return darr;

    }

    /**
     * Builds the pattern "0." followed by ndec zeros, so the integer part shows at least one digit
     * and, for ndec of at least 1, exactly ndec decimals appear: 0.5 with ndec 2 gives "0.50". US
     * symbols fix the separator to '.', and DecimalFormat rounds half-even by default.
     */
    public static String numberToString(double number, int ndec) {
        StringBuilder sb = new StringBuilder("0.");
        for (int i = 0; i < ndec; i++) {
            sb.append("0");
        }

        NumberFormat formatter = new DecimalFormat(sb.toString(), new DecimalFormatSymbols(Locale.US));
        return formatter.format(number);
    }

    /**
     * The pattern starts with '#', unlike numberToString, so a zero integer part is dropped: 0.5
     * with ndec 2 gives ".50". Only the decimal separator is fixed to '.'; the other symbols come
     * from the default locale.
     */
    public static String toString(double value, int ndec) throws Exception {
        DecimalFormatSymbols dsymbol = new DecimalFormatSymbols();
        dsymbol.setDecimalSeparator('.');
        String zeros = "";
        for (int i = 0; i < ndec; i++) {
            zeros += "0";
        }
        DecimalFormat dformat = new DecimalFormat("#." + zeros, dsymbol);
        return dformat.format(value);
    }

    /**
     * The cast truncates toward zero, so -2.7 becomes -2; NaN becomes 0, and values outside the
     * int range clamp to Integer.MIN_VALUE or Integer.MAX_VALUE.
     */
    public static int[] toInt(double[] darray) {
        int[] iarray = new int[darray.length];
        for (int i = 0; i < darray.length; i++) {
            iarray[i] = (int) darray[i];
        }
        return iarray;
    }

    /**
     * Converts row by row, so ragged rows keep their lengths.
     */
    public static int[][] toInt(double[][] darray) {
        int[][] iarray = new int[darray.length][];
        for (int i = 0; i < darray.length; i++) {
            iarray[i] = toInt(darray[i]);
        }
        return iarray;
    }

    /**
     * Each row is sized from its source row, so ragged arrays keep their shape.
     */
    public static String[][] toString(int[][] farray) {
        String[][] iarray = new String[farray.length][];
        for (int i = 0; i < farray.length; i++) {
            iarray[i] = new String[farray[i].length];
            for (int j = 0; j < farray[i].length; j++) {
                iarray[i][j] = String.valueOf(farray[i][j]);
            }
        }
        return iarray;
    }

    /**
     * Joins the elements with commas, with no comma at the end, using Java's default double text,
     * so {1, 2.5} gives "1.0,2.5". The last element is appended outside the loop, so the array
     * needs at least one element; an empty one throws ArrayIndexOutOfBoundsException.
     */
    public static String toCSV(double[] array) {
        StringBuilder sb = new StringBuilder("");
        int rlast = array.length - 1;
        for (int r = 0; r < rlast; r++) {
            sb.append(array[r] + ",");

        }
        sb.append(array[rlast]);
        return sb.toString();
    }

    /**
     * Joins the same way as the double version: {1, 2} gives "1,2", and an empty array also
     * throws.
     */
    public static String toCSV(int[] array) {
        StringBuilder sb = new StringBuilder("");
        int rlast = array.length - 1;
        for (int r = 0; r < rlast; r++) {
            sb.append(array[r] + ",");

        }
        sb.append(array[rlast]);
        return sb.toString();
    }

    /**
     * Strings are joined as they are, with no quoting, so an element that contains a comma reads
     * back as extra fields; a null element appears as "null".
     */
    public static String toCSV(String[] array) {
        StringBuilder sb = new StringBuilder("");
        int rlast = array.length - 1;
        for (int r = 0; r < rlast; r++) {
            sb.append(array[r] + ",");

        }
        sb.append(array[rlast]);
        return sb.toString();
    }

    /**
     * Double.valueOf ignores surrounding whitespace, throws NumberFormatException on text that is
     * not a number, and throws NullPointerException on a null cell.
     */
    public static double[][] toDouble(String[][] A) {
        double[][] B = new double[A.length][];
        for (int r = 0; r < A.length; r++) {
            B[r] = new double[A[r].length];
            for (int c = 0; c < B[r].length; c++) {
                B[r][c] = Double.valueOf(A[r][c]);
            }
        }
        return B;
    }

    /**
     * Parses the same way as the 2D overload, one string per element.
     */
    public static double[] toDouble(String[] A) {
        double[] B = new double[A.length];
        for (int r = 0; r < A.length; r++) {
            B[r] = Double.valueOf(A[r]);
        }
        return B;
    }

    /**
     * Format a double into a string with the specified number of digits after
     * the decimal point. Output does not contain an "E".
     *
     * @param value number to be formatted
     * @param afterDecimalPoint the number of digits you want after the decimal
     * point
     * @return A string containing the formatted value
     */
    public static String doubleToString(double value, int afterDecimalPoint) {
        // Scales the value to an integer holding the requested digits, rounds it, then puts the
        // decimal point back by inserting characters. For 1.5 with 2 digits: temp is 150, the text
        // is "150", the dot goes at 1 to give "1.50", the trailing zero is blanked, and the result
        // is "1.5".
        double temp = (value * Math.pow(10.0, afterDecimalPoint));
        if (Math.abs(temp) < Long.MAX_VALUE) {
            // Adding 0.5 to the magnitude before truncating rounds halves away from zero for both
            // signs; -2.5 with 0 digits gives -3.
            long precisionValue = (temp > 0) ? (long) (temp + 0.5)
                    : -(long) (Math.abs(temp) + 0.5);
            StringBuffer stringBuffer;
            if (precisionValue == 0) {
                stringBuffer = new StringBuffer(String.valueOf(0));
            } else {
                stringBuffer = new StringBuffer(String.valueOf(precisionValue));
            }
            if (afterDecimalPoint == 0) {
                return stringBuffer.toString();
            }

            // With fewer digits than afterDecimalPoint there is no room for the point, so zeros
            // are padded in, after the minus sign for negatives. For 0.05 with 3 digits, "50"
            // becomes "050" and the point goes at index 0.
            int dotPosition = stringBuffer.length() - afterDecimalPoint;
            while (((precisionValue < 0) && (dotPosition < 1)) || (dotPosition < 0)) {
                if (precisionValue < 0) {
                    stringBuffer.insert(1, '0');
                } else {
                    stringBuffer.insert(0, '0');
                }
                dotPosition++;
            }
            stringBuffer.insert(dotPosition, '.');

            // Adds the zero of the integer part, turning ".050" into "0.050" or "-.050" into
            // "-0.050".
            if ((precisionValue < 0) && (stringBuffer.charAt(1) == '.')) {
                stringBuffer.insert(1, '0');
            } else if (stringBuffer.charAt(0) == '.') {
                stringBuffer.insert(0, '0');
            }
            // Trailing zeros after the point become spaces, which trim() removes; 0.050 ends as
            // 0.05, and 2.00 ends as 2 once the bare point is also blanked.
            int currentPos = stringBuffer.length() - 1;
            while ((currentPos > dotPosition) && stringBuffer.charAt(currentPos) == '0') {
                stringBuffer.setCharAt(currentPos--, ' ');
            }

            if (stringBuffer.charAt(currentPos) == '.') {
                stringBuffer.setCharAt(currentPos, ' ');
            }

            return stringBuffer.toString().trim();
        }
        // NaN, and values whose scaled form is not below Long.MAX_VALUE, fall back to Java's
        // default double text.
        return new String(value + "");
    }

    /**
     * This method gets the Enum value for a Enum class and a given string
     * constant. A null value is returned if the string could not be converted.
     *
     * @param <T> the enum type
     * @param c the enum class
     * @param string the constant name
     * @return the matching constant, or null
     */
    public static <T extends Enum<T>> T enumFromString(Class<T> c, String string) {
        // Returns null for a null class or string, and for any name that, after trimming, matches
        // no constant; the match is case-sensitive, so "red" does not find RED.
        if (c != null && string != null) {
            try {
                return Enum.valueOf(c, string.trim());
            } catch (IllegalArgumentException ex) {
            }
        }
        return null;
    }

    /**
     * Used to convert the file/folder size in readable form
     *
     * @param size in long (Bytes)
     */
    public static String sizeReadible(long size) {
        // Zero and negative sizes return "0" with no unit, which also keeps Math.log10 away from
        // input that is not positive.
        if (size <= 0) {
            return "0";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // The unit index is the floor of log base 1024 of size: 1536 gives 1.06, so index 1, and
        // 1536 / 1024 prints as "1.5 KB". The pattern keeps at most one decimal and groups
        // thousands.
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Returns a pretty-print form of a double[][] matrix
     *
     * @param A The matrix to be converted to string
     * @param n Number of tabs
     * @return A double matrix as a string
     */
    public static String toString(double[][] A, int n) {
        // Each row goes on its own line in Arrays.toString form, prefixed by n tabs; no newline
        // follows the last row, and an empty matrix gives an empty string.
        StringBuilder sb = new StringBuilder("");
        for (int r = 0; r < A.length; r++) {
            if (r != 0) {
                sb.append("\n");
            }
            for (int i = 0; i < n; i++) {
                sb.append("\t");
            }

            sb.append(Arrays.toString(A[r]));

        }

        return sb.toString();
    }

    /*
     * Input stream to string
     */
    public static String inputStreamToString(InputStream input) throws IOException {
        // Decodes with the platform default charset and appends "\n" after every line, the last
        // one included, so "\r\n" endings become "\n" and a final line with no terminator gains
        // one.
        BufferedReader in = new BufferedReader(new InputStreamReader(input));
        StringBuffer buffer = new StringBuffer();
        String line = null;
        while ((line = in.readLine()) != null) {
            buffer.append(line + "\n");
        }
        return buffer.toString();
    }

    /*
     * reader file stream to writer stream
     */
    public static void inputStreamToOutputStream(InputStream is, OutputStream os, int bufSize) throws IOException {
        // bufSize is the most bytes moved by one read and write.
        byte[] buf = new byte[bufSize];
        int len;
        // A bufSize of 0 copies nothing, because a read into an empty buffer returns 0. Both
        // streams are closed, also when the copy fails.
        try {
            while ((len = is.read(buf)) > 0) {
                os.write(buf, 0, len);
            }
        } finally {
            try {
                is.close();
            } finally {
                os.close();
            }
        }
    }

    /*
     * reader file stream to buffered stream
     */
    public static Reader inputStreamToBufferedReader(InputStream input) {
        // Uses the platform default charset; closing the returned reader also closes input.
        return new BufferedReader(new InputStreamReader(input));
    }

    /*
     * Double -> double
     */
    public static double[][] toPrimitiveDataType(Double[][] input) throws Exception {
        // Each Double is auto-unboxed, so a null element throws NullPointerException; ragged rows
        // keep their lengths.
        double[][] output = new double[input.length][];
        for (int r = 0; r < input.length; r++) {
            output[r] = new double[input[r].length];

            for (int c = 0; c < input[r].length; c++) {
                output[r][c] = input[r][c];
            }
        }

        return output;
    }

    /*
     * Integer -> int
     */
    public static int[] toPrimitiveDataType(Integer[] input) {
        int[] output = new int[input.length];
        for (int r = 0; r < input.length; r++) {
            // Calling intValue() on a null element throws NullPointerException.
            output[r] = input[r].intValue();

        }

        return output;
    }

    /**
     * Appends the characters in order, giving the same text as new String(arr); an empty array
     * gives "".
     */
    public static String charArrayToString(char[] arr) {
        StringBuffer sb = new StringBuffer("");
        for (int i = 0; i < arr.length; i++) {
            sb.append(Character.toString(arr[i]));
        }
        return sb.toString();
    }

}
