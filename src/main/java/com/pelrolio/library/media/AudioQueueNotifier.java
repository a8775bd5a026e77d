/*
 * Builds and refreshes the media playback notification, reusing one NotificationCompat.Builder
 * across calls. createNotification creates the builder and the first notification.
 * updateNotification rebuilds it with media actions and, for a new item, its info, icon and tap
 * intent. updateNotificationIcon sets the large icon from BitmapCache, posting at once on a cache
 * hit or later after an asynchronous fetch.
 */
package com.pelrolio.library.media;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;

import com.jcodeing.kmedia.definition.IMediaItem;
import com.jcodeing.kmedia.worker.ANotifier;

public class AudioQueueNotifier extends ANotifier {
    /**
     * Created in createNotification and reused afterwards, so that method must run before
     * updateNotification or updateNotificationIcon.
     */
    private NotificationCompat.Builder builder;

    @Override
    public void updateNotification(boolean isNewNotification) {
        // Media actions are added on every call, but item info, icon and tap intent are set only
        // for a new notification.
        addSimpleMediaAction(builder);
        if (isNewNotification) {
            setSimpleMediaInfo(builder, mediaItem);
            if (mediaItem.getIconUri() != null) {
                updateNotificationIcon(mediaItem.getIconUri().toString(),
                        mediaItem.getTitle().toString());
            }
            Intent extraIntent = playerService.getPackageManager()
                    .getLaunchIntentForPackage(playerService.getPackageName());
            Bundle bundle = mediaItem.getExtras();
            if (null != bundle) {
                extraIntent.putExtras(bundle);
            }
            // FLAG_CANCEL_CURRENT drops any earlier pending intent with the same request code, so
            // the launch intent carries the current item's extras instead of a previous item's.
            builder.setContentIntent(PendingIntent.getActivity(playerService,
                    REQUEST_CODE, extraIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        // Only stored here; unlike updateNotificationIcon, this method does not post it through
        // helper.
        notification = builder.build();
    }

    @Override
    protected Notification createNotification(IMediaItem mediaItemInfo) {
        // Builds the first notification. As in updateNotification, the icon is loaded only when the
        // item has an icon URI.
        builder = createSimpleMediaNotificationBuilder(mediaItemInfo);
        if (mediaItemInfo.getIconUri() != null) {
            updateNotificationIcon(mediaItemInfo.getIconUri().toString(),
                    mediaItemInfo.getTitle().toString());
        }
        Intent extraIntent = playerService.getPackageManager()
                .getLaunchIntentForPackage(playerService.getPackageName());
        Bundle bundle = mediaItemInfo.getExtras();
        if (null != bundle) {
            extraIntent.putExtras(bundle);
        }
        builder.setContentIntent(PendingIntent.getActivity(playerService,
                REQUEST_CODE, extraIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return builder.build();
    }

    public void updateNotificationIcon(String url, final String title) {
        BitmapCache bitmapCache = BitmapCache.getInstance();
        if (bitmapCache.getBigImage(url) != null) {
            builder.setLargeIcon(bitmapCache.getBigImage(url));
            builder.setContentTitle(title);
            notification = builder.build();
            helper.notify(NOTIFICATION_ID, notification);
        } else {
            // On a cache miss the bitmap arrives later, when the current item may have changed.
            bitmapCache.fetch(url, new BitmapCache.FetchListener() {
                @Override
                public void onFetched(String url, Bitmap iconBitmap, Bitmap backgroundBitmap) {
                    // Drops a late result for an item no longer shown: if a track with icon A is
                    // replaced by one with icon B before A arrives, A's URL no longer matches and
                    // the icon is not applied.
                    if (null == mediaItem || null == mediaItem.getIconUri()
                            || !mediaItem.getIconUri().toString().equals(url)) {
                        return;
                    }
                    builder.setLargeIcon(iconBitmap);
                    notification = builder.build();
                    helper.notify(NOTIFICATION_ID, notification);
                }
            });
        }
    }
}
