package com.pelrolio.library.utils;

/**
 * String helpers for values that may be missing.
 */
public class StrUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * The string, or "0" when it is null or empty.
     */
    public static String isEmptyResult0(String str) {
        return isEmptyResultString(str, "0");
    }

    /**
     * The string, or "" when it is null or empty.
     */
    public static String isEmptyResultString(String str) {
        return isEmptyResultString(str, "");
    }

    /**
     * The string, or the given default when it is null or empty.
     */
    public static String isEmptyResultString(String str, String defaultValue) {
        return isEmpty(str) ? defaultValue : str;
    }
}
