/*
 * Player service that handles media button events from headsets. Play/pause and hook keys go
 * through KeyXClickHelper, where a single click toggles playback and any other click count skips
 * to the next queue item. onCreate registers the receiver and listeners, and onDestroy reverts the
 * receiver setting with false.
 */
package com.pelrolio.library.media;

import android.view.KeyEvent;

import com.jcodeing.kmedia.IPlayer;
import com.jcodeing.kmedia.assist.KeyXClickHelper;
import com.jcodeing.kmedia.assist.MediaButtonReceiverHelper;
import com.jcodeing.kmedia.service.PlayerService;

/*
 *  简单的音频播放服务（主要应用）
 */
public class AudioQueuePlayerService extends PlayerService {

    @Override
    public void onCreate() {
        super.onCreate();
        MediaButtonReceiverHelper.i().setDefaultMediaButtonReceiverToSole(this, true);
        // The anonymous class reads mPlayer on each call, so the helper gets whatever player the
        // service holds at that moment.
        MediaButtonReceiverHelper.i().setPlayerAskFor(new MediaButtonReceiverHelper.PlayerAskFor() {
            @Override
            public IPlayer player() {
                return mPlayer;
            }
        });
        KeyXClickHelper.i().setOnXClickCallback(new KeyXClickHelper.OnXClickCallback() {
            @Override
            public void onXClick(int state, int count, KeyEvent keyEvent) {
                // A single click pauses when playing or starts when playable, and does nothing if
                // neither holds.
                if (count == 1) {
                    if (mPlayer.isPlaying()) {
                        mPlayer.pause();
                    } else if (mPlayer.isPlayable()) {
                        mPlayer.start();
                    }
                } else {
                    mPlayer.getMediaQueue().skipToNext();
                }
            }
        });
        MediaButtonReceiverHelper.i().setOnMediaButtonEventListener(new MediaButtonReceiverHelper.OnMediaButtonEventListener() {
            @Override
            public boolean onMediaButtonEvent(KeyEvent keyEvent) {
                switch (keyEvent.getKeyCode()) {
                    case KeyEvent.KEYCODE_HEADSETHOOK://单机蓝牙耳机中央键或者有线耳机中央键
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE://播放暂停
                        KeyXClickHelper.i().xClick(keyEvent);
                        // Returning true marks the event as handled; any other key returns false
                        // and is left for other handling.
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MediaButtonReceiverHelper.i().setDefaultMediaButtonReceiverToSole(this, false);
    }
}
