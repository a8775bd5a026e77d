/*
 * Stand-in for the kmedia player library (com.jcodeing.kmedia), which no registry serves: time
 * formatting for progress labels. Only the members callers use.
 */
package com.jcodeing.kmedia.utils;

import java.util.Locale;

public class TimeProgress {

    /**
     * A time in milliseconds as "m:ss", or "h:mm:ss" from one hour on, e.g. 65000 gives "1:05".
     */
    public static String stringForTime(long timeMs) {
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = totalSeconds / 60 % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }
}
