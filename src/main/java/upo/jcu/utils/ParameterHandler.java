/*
 * Reads flag values from an argument array in which each value follows its flag, and parses them
 * as int, double or long through getOption.
 */
package upo.jcu.utils;

/**
 * Reads option values from command line style argument arrays.
 */
public class ParameterHandler {
    public static int getOptionAsInt(String opt, String[] opts) {
        return Integer.parseInt(getOption(opt, opts));
    }

    public static double getOptionAsDouble(String opt, String[] opts) {
        return Double.parseDouble(getOption(opt, opts));
    }

    public static long getOptionAsLong(String opt, String[] opts) {
        return Long.parseLong(getOption(opt, opts));
    }

    /**
     * Returns the element after the first match of opt. The last element is never checked as a
     * flag, so a missing opt, or one with no following value, gives "", which makes the numeric
     * getters throw NumberFormatException.
     */
    public static String getOption(String opt, String[] opts) {
        StringBuffer optValue = new StringBuffer("");
        boolean optionFound = false;
        for (int idx = 0; idx < opts.length - 1 && !optionFound; idx++) {
            if (opt.equals(opts[idx])) {
                optValue = new StringBuffer(opts[idx + 1]);
                optionFound = true;
            }
        }

        return optValue.toString();
    }

    /**
     * Also checks the last element, unlike getOption.
     */
    public static boolean optionExist(String opt, String[] opts) {
        boolean optionFound = false;
        for (int idx = 0; idx < opts.length && !optionFound; idx++) {
            if (opt.equals(opts[idx])) {
                optionFound = true;
            }
        }

        return optionFound;
    }
}
