/*
 * Stand-in for the picture selector's file helper (com.luck.picture.lib.gocamera), which no
 * registry serves: deletes a file by path.
 */
package com.luck.picture.lib.gocamera;

import java.io.File;

public class FileUtil {

    /** Deletes the file at path; whether it is gone now. */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        return !file.exists() || file.delete();
    }
}
