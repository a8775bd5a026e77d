/*
 * Stand-in for the kmedia player library (com.jcodeing.kmedia), which no registry serves: routes
 * media-button key events to the player service. While a service holds the buttons, a
 * MediaSession of it takes the keys and hands each to the listener. Only the members callers use.
 */
package com.jcodeing.kmedia.assist;

import android.content.Context;
import android.content.Intent;
import android.media.session.MediaSession;
import android.view.KeyEvent;

import com.jcodeing.kmedia.IPlayer;

public class MediaButtonReceiverHelper {

    /** Answers the player the buttons act on. */
    public interface PlayerAskFor {
        IPlayer player();
    }

    /** Told of each media-button key; true when handled. */
    public interface OnMediaButtonEventListener {
        boolean onMediaButtonEvent(KeyEvent keyEvent);
    }

    private static final MediaButtonReceiverHelper INSTANCE = new MediaButtonReceiverHelper();
    private PlayerAskFor playerAskFor;
    private OnMediaButtonEventListener listener;
    private MediaSession session;

    public static MediaButtonReceiverHelper i() {
        return INSTANCE;
    }

    public void setPlayerAskFor(PlayerAskFor playerAskFor) {
        this.playerAskFor = playerAskFor;
    }

    public void setOnMediaButtonEventListener(OnMediaButtonEventListener listener) {
        this.listener = listener;
    }

    /** Takes (sole) or gives back the media buttons for this context. */
    public void setDefaultMediaButtonReceiverToSole(Context context, boolean sole) {
        if (session != null) {
            session.release();
            session = null;
        }
        if (sole) {
            session = new MediaSession(context, "kmedia");
            session.setCallback(new MediaSession.Callback() {
                @Override
                public boolean onMediaButtonEvent(Intent mediaButtonIntent) {
                    KeyEvent keyEvent = mediaButtonIntent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                    return keyEvent != null && onMediaButton(keyEvent);
                }
            });
            session.setActive(true);
        }
    }

    /** Hands a key to the listener, when there is a player to act on. */
    public boolean onMediaButton(KeyEvent keyEvent) {
        if (listener == null || playerAskFor == null || playerAskFor.player() == null) {
            return false;
        }
        return listener.onMediaButtonEvent(keyEvent);
    }
}
