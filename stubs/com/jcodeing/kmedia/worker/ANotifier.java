/*
 * Stand-in for the kmedia player library (com.jcodeing.kmedia), which no registry serves: the
 * base of a player service's notification. A subclass builds the notification
 * (createNotification) and rebuilds it (updateNotification) with the helpers here; the service
 * calls show() when its queue's item changes and update() when the player's state changes.
 * Only the members callers use.
 */
package com.jcodeing.kmedia.worker;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.jcodeing.kmedia.definition.IMediaItem;
import com.jcodeing.kmedia.service.PlayerService;

public abstract class ANotifier {

    public static final int NOTIFICATION_ID = 412;
    public static final int REQUEST_CODE = 100;
    private static final String CHANNEL_ID = "kmedia_player";

    protected PlayerService playerService;
    protected IMediaItem mediaItem;
    protected Notification notification;
    protected NotifyHelper helper;

    /** Posts and cancels this notifier's notifications. */
    public class NotifyHelper {
        private final NotificationManager manager;

        NotifyHelper(Context context) {
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        public void notify(int id, Notification notification) {
            manager.notify(id, notification);
        }

        public void cancel(int id) {
            manager.cancel(id);
        }
    }

    public void init(PlayerService service) {
        playerService = service;
        helper = new NotifyHelper(service);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Player",
                    NotificationManager.IMPORTANCE_LOW));
        }
    }

    /** Builds the notification of the first item shown. */
    protected abstract Notification createNotification(IMediaItem current);

    /** Rebuilds notification; with the item's info too when updateAction. */
    public abstract void updateNotification(boolean updateAction);

    public boolean isShown() {
        return notification != null && mediaItem != null;
    }

    /** Shows this item (the queue's current one). */
    public void show(IMediaItem item) {
        if (item == null) {
            return;
        }
        mediaItem = item;
        if (notification == null) {
            notification = createNotification(item);
        } else {
            updateNotification(true);
        }
        helper.notify(NOTIFICATION_ID, notification);
    }

    /** Rebuilds and reposts the shown notification (the player's state changed). */
    public void update(boolean updateAction) {
        updateNotification(updateAction);
        helper.notify(NOTIFICATION_ID, notification);
    }

    public void cancel() {
        if (helper != null) {
            helper.cancel(NOTIFICATION_ID);
        }
        notification = null;
    }

    protected NotificationCompat.Builder createSimpleMediaNotificationBuilder(IMediaItem item) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(playerService, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setOnlyAlertOnce(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        setSimpleMediaInfo(builder, item);
        addSimpleMediaAction(builder);
        return builder;
    }

    protected void setSimpleMediaInfo(NotificationCompat.Builder builder, IMediaItem item) {
        builder.setContentTitle(item.getTitle()).setContentText(item.getDescription());
    }

    /** Previous, play or pause (by the player's state) and next, as intents to the service. */
    protected void addSimpleMediaAction(NotificationCompat.Builder builder) {
        builder.mActions.clear();
        builder.addAction(android.R.drawable.ic_media_previous, "上一个", action(PlayerService.ACTION_PREVIOUS));
        if (playerService.getPlayer() != null && playerService.getPlayer().isPlaying()) {
            builder.addAction(android.R.drawable.ic_media_pause, "暂停", action(PlayerService.ACTION_PAUSE));
        } else {
            builder.addAction(android.R.drawable.ic_media_play, "播放", action(PlayerService.ACTION_PLAY));
        }
        builder.addAction(android.R.drawable.ic_media_next, "下一个", action(PlayerService.ACTION_NEXT));
    }

    private PendingIntent action(String action) {
        Intent intent = new Intent(playerService, playerService.getClass()).setAction(action);
        return PendingIntent.getService(playerService, action.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
