/*
 * Builds and refreshes the playback notification for the player service on top of the inherited
 * notifier base. createNotification creates the shared builder for an item, and updateNotification
 * and updateNotificationIcon reuse it, so createNotification must run before either of them. Both
 * paths choose a tap target from the item's extras and attach those extras to a single-top
 * activity intent. updateNotificationIcon fills the large icon from a bitmap cache: on a hit it
 * posts the rebuilt notification at once, and on a miss it posts after an asynchronous fetch.
 */
package com.pelrolio.mediacomponent.notifier;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;

import com.pelrolio.mediacomponent.MediaHomeActivity;
import com.pelrolio.mediacomponent.activity.MediaLocalVoiceActivity;
import com.jcodeing.kmedia.definition.IMediaItem;
import com.jcodeing.kmedia.worker.ANotifier;
import com.pelrolio.library.media.BitmapCache;

public class AudioQueueNotifier extends ANotifier {

    /**
     * Assigned only in createNotification; later updates and the icon callback change this same
     * builder and rebuild from it.
     */
    private NotificationCompat.Builder builder;
	
    @Override
	public void updateNotification(boolean updateAction) {

        // Runs on every call; the item info, icon and tap intent below are refreshed only when
        // updateAction is true.
        addSimpleMediaAction(builder);

        if (updateAction) {

            // 设置当前的数据信息
    		setSimpleMediaInfo(builder, mediaItem);

            // 设置当前显示的图像
            if (null != mediaItem.getIconUri()) {
                updateNotificationIcon(mediaItem.getIconUri().toString(),mediaItem.getTitle().toString());
            }

            // 增加被点击后的启动动作
			final Bundle bundle = mediaItem.getExtras();
			Intent intent;
			if (null != bundle) {
				// Bundle.getBoolean returns false for a missing key, so items without a local flag
				// open the home activity, the same as items with no extras.
				if (bundle.getBoolean("local")) {
					intent = new Intent(playerService, MediaLocalVoiceActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				} else {
					intent = new Intent(playerService, MediaHomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				}
			} else {
				intent = new Intent(playerService, MediaHomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			}

 			if (null != bundle) {
				intent.putExtras(bundle);
			}

            // FLAG_CANCEL_CURRENT drops any earlier pending intent under the same request code so
            // the new extras take effect, and FLAG_IMMUTABLE is required for pending intents on
            // recent Android versions.
            builder.setContentIntent(PendingIntent .getActivity(playerService, REQUEST_CODE, intent,
                            PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}

        // 构造地最终显示内容
        this.notification = builder.build();
	}

    @Override
    protected Notification createNotification(IMediaItem current) {

        // Each new item replaces the shared builder, so updates after this work on the new item's
        // builder.
        builder = createSimpleMediaNotificationBuilder(current);

        if (null != current.getIconUri()) {
            updateNotificationIcon(current.getIconUri().toString(), current.getTitle().toString());
        }

        // 增加被点击后的启动动作
        final Bundle bundle = current.getExtras();
        Intent intent;
        if (null != bundle) {
            if (bundle.getBoolean("local")) {
                intent = new Intent(playerService, MediaLocalVoiceActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else {
                intent = new Intent(playerService, MediaHomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
        } else {
            intent = new Intent(playerService, MediaHomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }


        if (null != bundle) {
            intent.putExtras(bundle);
        }

        builder.setContentIntent(PendingIntent.getActivity(playerService, REQUEST_CODE, intent,PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));


        return builder.build();
    }

    /**
     * 更新图像内容
     */
    public void updateNotificationIcon(String url, final String title) {

        BitmapCache cache = BitmapCache.getInstance();

        // Cache hit: sets the icon and the title, then posts the rebuilt notification right away
        // through the inherited helper.
        if (null != cache.getBigImage(url)) {
            builder.setLargeIcon(cache.getBigImage(url));

            builder.setContentTitle(title);

            helper.notify(NOTIFICATION_ID, notification = builder.build());

        } else {
            // Cache miss: the bitmap arrives later through the listener, and the title is not
            // applied on this path.
            cache.fetch( url, new BitmapCache.FetchListener() {

                // Applies the large bitmap only if the current item still has this icon URL, so a
                // fetch that finishes after a track change does not put the old cover on the new
                // item's notification.
                @Override
                public void onFetched(String url, Bitmap small, Bitmap large) {

                    // 再确认下
                    if (null != mediaItem && null != mediaItem.getIconUri()
                            && mediaItem.getIconUri().toString().equals(url)) {

                        builder.setLargeIcon(large);

                        helper.notify(NOTIFICATION_ID, notification = builder.build());
                    }
                }
            });
        }
    }
}
