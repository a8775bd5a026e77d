package com.pelrolio.app.utils;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Saves a picture from the web into the phone's Pictures folder.
 */
public class DownPicUtil {

    public interface DownFinishListener {
        /**
         * Called on the main thread with the saved file's path.
         */
        void getDownPath(String path);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Downloads url in the background. The listener hears only of a saved picture; a failed
     * download is left unreported.
     */
    public static void downPic(String url, final DownFinishListener listener) {
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    return;
                }
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                dir.mkdirs();
                final File file = new File(dir, System.currentTimeMillis() + ".jpg");
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                new Handler(Looper.getMainLooper()).post(() -> listener.getDownPath(file.getAbsolutePath()));
            }
        });
    }
}
