/*
 * Copies image files into the public DCIM/HD folder and resolves public or app-private
 * directories. From API level Q on, saveImageToGallery inserts a MediaStore entry, copies the
 * stream and publishes it. On older levels it makes a direct file copy through getPublicDirectory.
 * Both paths return a Uri, or null on failure. getPublicDirectory maps the HD_ constants to
 * Environment directories and creates them if absent, and the getFile overloads build on it or on
 * the app's files directory.
 */
package com.pelrolio.library.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/*
1. saveImageToGallery()                    保存图片到相册
2. getFile()                               获得路径对应的文件夹或者文件
 */
public class FileUtil {
    public static boolean isCreateFileSucess;
    public static File updateDir;
    public static File updateFile;

    /**
     * 应用名称
     */
    public static final String nameApplication = "示例应用";
    /**
     * pdf文件存放的路径
     */
    public static final String PATH_PDF = "/pdfFile";

    //目录-下载
    public final static int HD_DOWNLOADS = 1;
    //目录-相册
    public final static int HD_DCIM = 2;
    //目录-视频
    public final static int HD_MOVIES = 3;
    //目录-图片
    public final static int HD_PICTURES = 4;
    //目录-音乐
    public final static int HD_MUSIC = 5;

    /**
     * @param fIle    要保存的文件
     * @param picName 保存后的文件名称，一定要避免重名
     * @return 返回保存成功后文件的Uri
     */
    public static Uri saveImageToGallery(Context context, File fIle, String picName) {
        // Returns null without touching storage when the context or file is null or the source
        // file does not exist.
        if (context == null || fIle == null || !fIle.exists())
            return null;
        // From Q on, the image is inserted under DCIM/HD with IS_PENDING set to 1. This keeps it
        // hidden from other apps until the bytes are written and the flag is cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver;
            resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, picName);
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/HD");
            values.put(MediaStore.Images.ImageColumns.IS_PENDING, 1);
            Uri uri = null;
            try {
                uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // A null insert result means no row was created, so there is nothing to clean up.
                if (uri == null) return null;
                //通过uri获取到OutputStream对象
                OutputStream os = null;
                InputStream stream = null;
                try {
                    stream = new FileInputStream(fIle);
                    os = resolver.openOutputStream(uri);
                    if (os != null) {
                        // Copies in 4096-byte chunks until read returns -1. A 10,000-byte file
                        // takes three writes of 4096, 4096 and 1808 bytes.
                        byte[] buffer = new byte[4096];
                        int len;
                        while ((len = stream.read(buffer)) != -1) {
                            os.write(buffer, 0, len);
                        }
                        os.flush();
                    }
                } finally {
                    // Each stream is closed in its own try, so a failing close on one still lets
                    // the other close.
                    try {
                        if (stream != null) stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (os != null) os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Clearing IS_PENDING publishes the finished image, and the uri is returned only
                // after this update.
                values = new ContentValues();
                values.put(MediaStore.Images.ImageColumns.IS_PENDING, 0);
                resolver.update(uri, values, null, null);
                return uri;
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure after the insert removes the half-written row and returns null.
                if (uri != null) {
                    // Don't leave an orphan entry in the MediaStore
                    resolver.delete(uri, null, null);
                }
                return null;
            }
        } else {
            InputStream input = null;
            OutputStream output = null;
            try {
                // Before Q, the copy goes straight to the DCIM/HD folder on external storage, and
                // mkdirs is called if the folder is missing.
                File targetFile = new File(getPublicDirectory(HD_DCIM), "HD");
                if (!targetFile.exists()) targetFile.mkdirs();
                targetFile = new File(targetFile, picName);
                input = new FileInputStream(fIle);
                // FileOutputStream replaces any existing file of the same name, so picName must be
                // unique to keep older images.
                output = new FileOutputStream(targetFile);
                byte[] buf = new byte[4096];
                int bytesRead;
                while ((bytesRead = input.read(buf)) != -1)
                    output.write(buf, 0, bytesRead);
                output.flush();
                // The result is a file-scheme Uri pointing at the copied image.
                return Uri.fromFile(targetFile);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                try {
                    if (input != null) input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (output != null) output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Unknown codes fall back to DCIM, so getPublicDirectory(99) gives the same folder as
     * getPublicDirectory(HD_DCIM). mkdirs is called when the folder is absent, before it is
     * returned.
     */
    public static File getPublicDirectory(int directory) {
        String directoryStr;
        switch (directory) {
            case HD_DCIM:
                directoryStr = Environment.DIRECTORY_DCIM;
                break;
            case HD_DOWNLOADS:
                directoryStr = Environment.DIRECTORY_DOWNLOADS;
                break;
            case HD_MOVIES:
                directoryStr = Environment.DIRECTORY_MOVIES;
                break;
            case HD_PICTURES:
                directoryStr = Environment.DIRECTORY_PICTURES;
                break;
            case HD_MUSIC:
                directoryStr = Environment.DIRECTORY_MUSIC;
                break;
            default:
                directoryStr = Environment.DIRECTORY_DCIM;
                break;
        }
        final String path = Environment.getExternalStoragePublicDirectory(directoryStr).getAbsolutePath();
        File file = new File(path);
        if (!file.exists()) file.mkdirs();
        return file;
    }

    /**
     * @param type 获得路径对应的文件夹或者文件
     * @return 文件夹或者文件
     */
    public static File getFile(int type) {
        // Wraps the same absolute path in a new File, after getPublicDirectory has already called
        // mkdirs on it.
        return new File(getPublicDirectory(type).getAbsolutePath());
    }

    /**
     * @param type 获得路径对应的文件夹或者文件
     * @return 文件夹或者文件
     */
    public static File getFile(Context context,String type) {
        // type is appended to the files directory path without a separator, so it must begin with
        // one. For example, PATH_PDF gives <filesDir>/pdfFile, which mkdirs creates as a
        // directory.
        File file = new File(context.getFilesDir().getAbsolutePath()+type);
        if (!file.exists()) file.mkdirs();
        return file;
    }
}
