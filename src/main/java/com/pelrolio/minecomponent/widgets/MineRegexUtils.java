package com.pelrolio.minecomponent.widgets;

import java.util.regex.Pattern;

/**
 * Input rules of the mine screens.
 */
public class MineRegexUtils {
    /**
     * A nickname: 2 to 16 Chinese characters, letters, digits or underscores.
     */
    private static final String REGEX_USERNAME = "^[\\u4e00-\\u9fa5A-Za-z0-9_]{2,16}$";

    public static boolean isUsername(String input) {
        return input != null && Pattern.matches(REGEX_USERNAME, input);
    }
}
