/*
 * Downloads files on background threads by two routes. downloadFile enqueues a Retrofit call and,
 * for a 200 response with a body, hands the body to saveToDisk. saveToDisk streams it on a new
 * thread into a temporary ".hd" file, reports progress, then renames it to the final name and
 * reports success or failure through DownLoadCallback. downPic and loadPic fetch a URL with an
 * AsyncTask into a cache subfolder, copy the file to the gallery through FileUtil and give its
 * path to DownFinishListener.
 */
package com.pelrolio.communitycomponent.util;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.pelrolio.communitycomponent.listener.DownLoadCallback;
import com.pelrolio.communitycomponent.net.RetrofitService;
import com.pelrolio.library.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownLoadUtils {

    public static void downloadFile(final Context context,
                                    String url,
                                   final String filename,
                                   final String filePath,
                                   @Nullable final DownLoadCallback callback) {
         RetrofitService.getInstance(context).downloadFileByUrl(url)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Any other status, or a null body, ends with no callback at all.
                        if(response.code() == 200 &&  null != response.body()){
                            saveToDisk(response.body(),  filename, filePath, callback);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        if(null != callback){
                            // The failure carries no file because nothing was written yet.
                            callback.onFiled(new Exception(t), null);
                        }
                    }
                });
    }

    public static void downPic(Context context, String url, DownFinishListener downFinishListener) {
        // All pictures share the "HD" subfolder of the app cache, which is created on first use.
        File outputImage = new File(context.getCacheDir(), "HD"); // 保存路径
        if (!outputImage.exists()) {
            outputImage.mkdirs();
        }
            loadPic(context, outputImage.getPath(), url, downFinishListener);
    }

    private static void loadPic(final Context context, final String filePath, final String url, final DownFinishListener downFinishListener) {
        new AsyncTask<Void, Void, String>() {
            InputStream is;
            OutputStream out;
            String fileName;
            @Override
            protected String doInBackground(Void... voids) {
                String[] split = url.split("/");
                fileName = split[split.length - 1];
                File bitmapFile = new File(filePath + File.separator + fileName);
                // An existing file is not downloaded again, but it is still copied to the gallery
                // and its path is returned.
                if (!bitmapFile.exists()) {
                    try {

                        URL httpUrl = new URL(url);
                        is = httpUrl.openStream();
                        if (is != null) {
                            out = new FileOutputStream(bitmapFile);
                            byte[] buf = new byte[1024];
                            int ch = -1;
                            while ((ch = is.read(buf)) != -1) {
                                out.write(buf, 0, ch);
                            }

                            if (is != null) {
                                is.close();
                            }
                            if (out != null) {
                                out.close();
                            }
                        } else {
                            return null;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        try {
                            if (is != null) {
                                is.close();
                            }
                        } catch (IOException ignored) {
                        }
                        try {
                            if (out != null) {
                                out.close();
                            }
                        } catch (IOException ignored) {
                        }
                        bitmapFile.delete();
                        return null;
                    }

                }
                FileUtil.saveImageToGallery(context, bitmapFile, fileName);
                return bitmapFile.getPath();
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // Runs on the main thread; a null path means failure, so the listener hears only
                // about successes.
                if (s != null) {
                    downFinishListener.getDownPath(s);
                }
            }
        }.execute();
    }


    /**
     * 往硬盘写入文件
     * @param body
     */
    public static void saveToDisk(final ResponseBody body, final String filename,final String filePath,
                                  @Nullable final DownLoadCallback<File> callback) {
        // Each call starts its own thread, so every DownLoadCallback method runs on that thread,
        // not the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                saveToDiskOnThread(body, filename, filePath, callback);
            }
        }).start();
    }
    private static void saveToDiskOnThread(final ResponseBody body,
                                           final String filename,
                                           final String filePath,
                                           @Nullable final DownLoadCallback<File> callback
    ) {
            // Bytes go to "<name>.hd" first, so a partly written download never carries the
            // finished name until the rename succeeds.
            File destinationFile = new File(filePath, filename + ".hd");
            File finishedFile = new File(filePath, filename);
            OutputStream output = null;

        try {

            InputStream is = body.byteStream();
            byte data[] = new byte[4096];
            long totalSize = body.contentLength();
            System.out.println("File Size="+totalSize);

            // An existing finished file is reused only if its length matches contentLength and
            // that length is nonzero. A length of -1, meaning unknown, never matches, so the file
            // is deleted and downloaded again.
            if (finishedFile.exists()){
                if(finishedFile.length() == totalSize && totalSize != 0){
                    if (callback != null) {
                        callback.onSuccess(finishedFile);
                    }
                    body.close();
                    return;
                } else {
                    finishedFile.delete();
                }
            }

            // A leftover temporary file from an earlier attempt is discarded and recreated empty.
            if (destinationFile.exists()) {
                destinationFile.delete();
                destinationFile.getParentFile().mkdirs();
                destinationFile.createNewFile();
            }

            output = new FileOutputStream(destinationFile);
            int total = 0;
            int count = 0;

            while ((count = is.read(data)) != -1) {
                output.write(data, 0, count);

                total += count;
                // Progress is (bytes written so far, contentLength); for example, after two full
                // 4096-byte reads of an 8192-byte body it is (8192, 8192).
                android.util.Pair<Integer, Long> progress = new android.util.Pair<>(total, totalSize);

                if (callback != null) {
                    callback.onProgress(progress);
                }

            }
            output.flush();

            boolean success = destinationFile.renameTo(finishedFile);
            if (success) {
                if (callback != null) {
                    callback.onSuccess(finishedFile);
                }
            } else {
                // Throwing sends a failed rename into the catch block, which deletes both files
                // and reports the failure.
                throw new Exception("the file reName failed.");
            }

            System.out.println(finishedFile.getParent());

            // (100, 100) is sent after onSuccess as a final marker, separate from the byte-based
            // pairs.
            android.util.Pair<Integer, Long> progress = new android.util.Pair<>(100, 100l);
            if (callback != null) {
                callback.onProgress(progress);
            }

            is.close();
            output.close();

        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException ignored) {
            }
            body.close();

            if (destinationFile.exists()) {
                destinationFile.delete();
            }

            if (finishedFile.exists()) {
                finishedFile.delete();
            }

            // (-1, -1) is sent as progress just before onFiled, which receives the temporary file
            // even though it has already been deleted.
            android.util.Pair<Integer, Long> progress = new android.util.Pair<>(-1, -1l);


            System.out.println("Failed to save the file!");
            if (callback != null) {
                callback.onProgress(progress);
                callback.onFiled(e, destinationFile);
            }

        }
    }
    /**
     * Receives the local path of a picture after a successful fetch.
     */
    public interface DownFinishListener {
        void getDownPath(String s);
    }
}
