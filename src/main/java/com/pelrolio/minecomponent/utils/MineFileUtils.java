package com.pelrolio.minecomponent.utils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File and time helpers of the mine screens.
 */
public class MineFileUtils {

    /**
     * Deletes the file, or the folder with everything in it, when it exists.
     */
    public static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * Deletes one file when it exists; returns whether it is gone.
     */
    public static boolean deleteFile(File file) {
        return !file.exists() || file.delete();
    }

    /**
     * How long ago a "yyyy-MM-dd HH:mm:ss" time of today was: "刚刚" within a minute, "N分钟前"
     * within an hour, else "N小时前". A time that does not parse comes back as it is.
     */
    public static String getTimeCompareSize(String date) {
        Date time;
        try {
            time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return date;
        }
        long minutes = (System.currentTimeMillis() - time.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        }
        return minutes / 60 + "小时前";
    }
}
