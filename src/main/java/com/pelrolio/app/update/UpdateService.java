/*
 * Runs one download per start intent on the IntentService's worker thread, so the blocking OkHttp
 * call is allowed. onHandleIntent builds the notification, download streams the APK into the app's
 * external Downloads folder while refreshing that notification, and the install step is reached
 * only after a complete write. On an IOException the partial file is deleted and the same
 * notification becomes a dismissible failure message, so the installer is never offered a cut-off
 * file.
 */
package com.pelrolio.app.update;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the new version's APK that the version check offered (extra "Key_Down_Url") under the
 * name in extra "Key_App_Name", showing the progress in a notification, then hands the file to the
 * system installer.
 */
public class UpdateService extends IntentService {

    public static final String KEY_APP_NAME = "Key_App_Name";
    public static final String KEY_DOWN_URL = "Key_Down_Url";

    private static final String CHANNEL_ID = "app_update";
    private static final int NOTIFICATION_ID = 0x5550;

    public UpdateService() {
        super("UpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String appName = intent.getStringExtra(KEY_APP_NAME);
        String url = intent.getStringExtra(KEY_DOWN_URL);
        // The file name comes from the app-name extra, so a later download under the same name
        // overwrites the earlier APK.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), appName + ".apk");
        NotificationCompat.Builder notification = notification(appName);
        try {
            download(url, file, notification);
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            // Clearing the progress bar and the ongoing flag lets the user swipe the failure
            // notice away.
            notification.setContentText("下载失败").setProgress(0, 0, false).setOngoing(false);
            NotificationManagerCompat.from(this).notify(NOTIFICATION_ID, notification.build());
            return;
        }
        NotificationManagerCompat.from(this).cancel(NOTIFICATION_ID);
        install(file);
    }

    private NotificationCompat.Builder notification(String appName) {
        // From Android O a notification needs a registered channel; low importance keeps the
        // progress updates silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "版本更新", NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(appName)
                .setOnlyAlertOnce(true)
                .setOngoing(true);
    }

    /**
     * Writes the file at url to file, updating the notification at each whole percent.
     */
    private void download(String url, File file, NotificationCompat.Builder notification) throws IOException {
        file.getParentFile().mkdirs();
        Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            // contentLength is -1 when the server sends no length; percent then stays 0 and the
            // bar is shown indeterminate.
            long total = response.body().contentLength();
            long done = 0;
            // Starting at -1 makes the first chunk always post; later chunks repost only when the
            // whole percent changes. With total 2,000,000 bytes, the first 8192 bytes give 819,200
            // / 2,000,000 = 0%, and 1,000,000 bytes give 50%, so there are at most 101 updates.
            int shown = -1;
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != shown) {
                        shown = percent;
                        notification.setContentText("正在下载 " + percent + "%").setProgress(100, percent, total <= 0);
                        NotificationManagerCompat.from(this).notify(NOTIFICATION_ID, notification.build());
                    }
                }
            }
        } finally {
            // Closing in finally releases the connection even when the status check throws.
            response.close();
        }
    }

    private void install(File apk) {
        // The authority must match the FileProvider declared for this package, and the read grant
        // lets the installer open the content URI. NEW_TASK is needed to start an activity from a
        // service.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".appfileprovider", apk);
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(install);
    }
}
