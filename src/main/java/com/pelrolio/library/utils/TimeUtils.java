/*
 * Formats a count of seconds as a Chinese day, hour, minute and second string, adding a larger
 * unit only when the smaller one overflows.
 */
package com.pelrolio.library.utils;

public class TimeUtils {
    /**
     * 把秒转化成 天时分秒
     */
    public static String formatSeconds(long totalSeconds) {
        String timeStr = "";

        timeStr = totalSeconds+"秒";

        long second = totalSeconds;
        long min = 0;
        long hour = 0;
        long day = 0;
        // The checks are strict, so 60 stays "60秒", 3600 becomes "60分0秒" and 3661 becomes
        // "1小时1分1秒".
        if(totalSeconds>60){
            second = totalSeconds%60;
            min = totalSeconds/60;

            timeStr = min+"分"+second+"秒";
            if(min>60){
                min = totalSeconds/60%60;
                hour = totalSeconds/60/60;
                timeStr = hour+"小时"+min+"分"+second+"秒";
                if(hour>24){
                    hour = totalSeconds/60/60%24;
                    day = totalSeconds/60/60/24;
                    timeStr = day+"天"+hour+"小时"+min+"分"+second+"秒";
                }
            }
        }

        return timeStr;
    }
}
