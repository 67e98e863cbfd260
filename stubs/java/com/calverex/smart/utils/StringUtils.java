/*
 * Stand-in for the device-cloud SDK: string helpers.
 */
package com.calverex.smart.utils;

public final class StringUtils {

    private StringUtils() {
    }

    /** True for null, "" or only whitespace. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static boolean isNotBlank(String s) {
        return !isBlank(s);
    }
}
