/*
 * Player service that claims the media-button receiver while it lives and turns headset-hook and
 * play/pause key presses into click-counted player commands: one click toggles playback, and any
 * other click count skips to the next queue item.
 */
package com.pelrolio.mediacomponent.notifier;

import android.view.KeyEvent;

import com.jcodeing.kmedia.IPlayer;
import com.jcodeing.kmedia.assist.KeyXClickHelper;
import com.jcodeing.kmedia.assist.MediaButtonReceiverHelper;
import com.jcodeing.kmedia.service.PlayerService;

public class AudioQueuePlayerService extends PlayerService {

	@Override
	public void onCreate() {

		super.onCreate();

        MediaButtonReceiverHelper.i().setDefaultMediaButtonReceiverToSole(this, true);
        // The helper asks for the player on demand, so it gets whatever mPlayer holds when the
        // event arrives.
        MediaButtonReceiverHelper.i().setPlayerAskFor(new MediaButtonReceiverHelper.PlayerAskFor() {
			public IPlayer player() {
                return mPlayer;
            }
        });

		KeyXClickHelper.i().setOnXClickCallback(new KeyXClickHelper.OnXClickCallback() {
			public void onXClick(int state, int clickCount, KeyEvent keyEvent) {
				if (clickCount == 1) {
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
			public boolean onMediaButtonEvent(KeyEvent keyEvent) {
				
				boolean handled = false;
				
				final int key = keyEvent.getKeyCode();
				// Only the two play/pause style keys are taken; every other key returns false.
				switch (key) {
					case KeyEvent.KEYCODE_HEADSETHOOK :
					case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE :
						KeyXClickHelper.i().xClick(keyEvent);
						handled = true;
				}

				return handled;
			}
        });
	}

	@Override
	public void onDestroy() {

		super.onDestroy();

	    // Undoes the sole-receiver claim made in onCreate.
	    MediaButtonReceiverHelper.i().setDefaultMediaButtonReceiverToSole(this, false);
	}
}
