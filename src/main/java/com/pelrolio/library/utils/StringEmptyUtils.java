package com.pelrolio.library.utils;

/**
 * Replaces missing strings from the backend with a usable value.
 */
public class StringEmptyUtils {

    /**
     * The string itself, or "" when it is null.
     */
    public static String isEmptyResuleString(String str) {
        return str == null ? "" : str;
    }

    /**
     * The string itself, or "0" when it is null or empty, so it can be parsed as a number.
     */
    public static String isEmptyResuleStringInt(String str) {
        return str == null || str.length() == 0 ? "0" : str;
    }
}
