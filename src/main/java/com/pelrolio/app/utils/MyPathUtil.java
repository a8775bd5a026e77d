/*
 * Resolves app-private storage folders by name. Below API 30 it builds and creates them under the
 * external storage path Android/data/<package>/files. From API 30 it asks the application
 * context's getExternalFilesDir.
 */
package com.pelrolio.app.utils;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.pelrolio.app.AppApplication;

import java.io.File;

public class MyPathUtil {

    /**
     * Computed once, when the class loads.
     */
    private static String privatePath = Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + AppUtils.getAppPackageName() + "/files";
    //下载路径文件夹
    public static String DOWNLOAD_MEDIA = "houdafk_media";
    public static String DOWNLOAD_UPDATE = "update";
    public static String DOWNLOAD_IMAGE = "image";//图片下载
    public static String DOWNLOAD_PDF = "hdfkdownload";
    public static String DOWNLOAD_HEAD_IMAGE = "head_image";//老师头像下载目录
    public static String DOWNLOAD_CORRIGENDUM = "houdafk_corrigend";//勘误图片地址
    public static String DOWNLOAD_XXB_PDF = "xxb_pdf";
    public static String DOWNLOAD_360_FREE = "free_pdf";//360 pdf
    public static String DOWNLOAD_HD = "hd";
    public static String DOWNLOAD_ZXX = "zxx_pdf";//重难点


    public static String getPrivatePath(String folder) {
        if (Build.VERSION.SDK_INT < 30) {
            // An empty or null folder returns the base path itself without creating it.
            if (TextUtils.isEmpty(folder)) {
                return privatePath;
            } else {
                String path = privatePath + "/" + folder;
                File file = new File(path);
                if (!file.exists()) {
                    // Creates missing parent folders too, so "image" gives <base>/image.
                    file.mkdirs();
                }
                return path;
            }
        } else {
            // getExternalFilesDir creates the folder itself, so this branch needs no mkdirs.
            return AppApplication.mContext.getExternalFilesDir(folder).getAbsolutePath();
        }
    }
}
