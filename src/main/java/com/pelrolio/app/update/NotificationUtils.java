/*
 * Posts, updates and cancels progress notifications through one NotificationManager, fetched on
 * first use from ContextUtil.getContext(). Each show call builds a fresh builder and then sets the
 * progress bar and timestamp. On API 26 and above the builder first registers the given channel.
 * The notification is posted under manageId, so repeated calls with the same id update one
 * notification in place. cancleNotification removes it by that same id.
 */
package com.pelrolio.app.update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.graphics.Color;
import android.os.Build;
import androidx.annotation.RequiresApi;

import com.pelrolio.app.R;
import com.umeng.socialize.utils.ContextUtil;

public class NotificationUtils {
    /**
     * Cached after the first getManager call and shared by every method here.
     */
    private static NotificationManager manager;

    private static NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) ContextUtil.getContext().getSystemService("notification");
        }

        return manager;
    }

    @RequiresApi(api = 26)
    private static Notification.Builder getNotificationBuilder(String title, String content, String channelId) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "houdafs", 3);
            notificationChannel.canBypassDnd();//可否绕过，请勿打扰模式
            notificationChannel.enableLights(true);//闪光
            notificationChannel.setLockscreenVisibility(-1);//锁屏不显示通知
            notificationChannel.setLightColor(Color.RED);//指定闪光是的灯光颜色
            notificationChannel.canShowBadge();//桌面launcher的消息角标
            notificationChannel.enableVibration(true);//是否允许震动
            notificationChannel.setSound(null, null);//铃声
            notificationChannel.getGroup();
            notificationChannel.setBypassDnd(true);//设置是否绕过“请勿打扰”模式
            notificationChannel.setVibrationPattern(new long[]{100, 100, 200});//设置震动模式
            notificationChannel.shouldShowLights();//是否会闪光


            // Registering a channel id that already exists does not create a duplicate, so this
            // can run on every notification. The channel's sound is null, so updates stay silent.
            getManager().createNotificationChannel(notificationChannel);
        }
        // Both branches set the same title, text, icon and auto-cancel; only the API 26+ branch
        // attaches channelId.
        Notification.Builder nb = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(ContextUtil.getContext()).setAutoCancel(true).setChannelId(channelId).setContentTitle(title).setContentText(content).setSmallIcon(R.mipmap.ic_kaoyan_d) : new Notification.Builder(ContextUtil.getContext()).setAutoCancel(true).setContentTitle(title).setContentText(content).setSmallIcon(R.mipmap.ic_kaoyan_d);
        return nb;
    }

    @RequiresApi(api = 26)
    public static void showNotification(String title, String content, int manageId, String channelId, int curProgress, int maxProgress) {
        Notification.Builder nb = getNotificationBuilder(title, content, channelId);
        // Only the first post for this id alerts, so later progress updates don't vibrate again.
        nb.setOnlyAlertOnce(true);
        nb.setDefaults(8);
        // Maximum comes before current: curProgress 30 with maxProgress 100 shows a determinate
        // bar at 30%.
        nb.setProgress(maxProgress, curProgress, false);
        nb.setWhen(System.currentTimeMillis());
        getManager().notify(manageId, nb.build());
    }

    @RequiresApi(api = 26)
    public static void showNotificationIntent(String title, String content, int manageId, String channelId, int curProgress, int maxProgress, PendingIntent contentIntent) {
        Notification.Builder nb = getNotificationBuilder(title, content, channelId);
        nb.setOnlyAlertOnce(true);
        nb.setDefaults(8);
        nb.setProgress(maxProgress, curProgress, false);
        nb.setWhen(System.currentTimeMillis());
        // Same as showNotification, except that tapping the notification fires contentIntent.
        nb.setContentIntent(contentIntent);
        getManager().notify(manageId, nb.build());
    }

    @RequiresApi(api = 26)
    public static void cancleNotification(int manageId) {
        getManager().cancel(manageId);
    }
}
