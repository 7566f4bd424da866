/*
 * Converts between byte counts and kilobytes, megabytes and gigabytes using binary multiples of
 * 1024, returning doubles so that fractions are kept.
 */
package upo.jcu.utils;

/**
 * Memory conversion related utils
 *
 */
public class MemoryConversion {

    public static final long KiloByte = 1024;
    public static final long MegaByte = 1048576;
    public static final long GigaByte = 1073741824;

    public static double megaBytesToBytes(double b) {
        return b * MegaByte;
    }

    public static double gigaBytesToBytes(double b) {
        return b * GigaByte;
    }

    public static double kiloBytesToBytes(double b) {
        return b * KiloByte;
    }

    /**
     * Dividing by a double keeps the fraction: 1572864 bytes gives 1.5.
     */
    public static double bytesToMegaBytes(long b) {
        return b / (double) (MegaByte);
    }

    public static double bytesToGigaBytes(long b) {
        return b / ((double) GigaByte);
    }
}
