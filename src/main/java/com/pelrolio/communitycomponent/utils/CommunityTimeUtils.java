package com.pelrolio.communitycomponent.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts of the community screens.
 */
public class CommunityTimeUtils {

    private CommunityTimeUtils() {
    }

    /** A time in seconds since the epoch, as text, shown as "yyyy-MM-dd HH:mm". */
    public static String timedate(String time) {
        long seconds = Long.parseLong(time);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
    }
}
