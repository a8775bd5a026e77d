/*
 * Stand-in for the kmedia player library (com.jcodeing.kmedia), which no registry serves: the
 * service that holds a player (see PlayerBinding) and its notifier. The notifier shows the
 * queue's current item and is updated on each change of item and of state; its actions come
 * back here as intents (play, pause, next, previous). Only the members callers use.
 */
package com.jcodeing.kmedia.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.jcodeing.kmedia.IPlayer;
import com.jcodeing.kmedia.PlayerListener;
import com.jcodeing.kmedia.definition.IMediaItem;
import com.jcodeing.kmedia.definition.IMediaQueue;
import com.jcodeing.kmedia.worker.ANotifier;

import java.util.List;

public class PlayerService extends Service {

    public static final String ACTION_PLAY = "com.jcodeing.kmedia.action.PLAY";
    public static final String ACTION_PAUSE = "com.jcodeing.kmedia.action.PAUSE";
    public static final String ACTION_NEXT = "com.jcodeing.kmedia.action.NEXT";
    public static final String ACTION_PREVIOUS = "com.jcodeing.kmedia.action.PREVIOUS";

    /** What a bound caller gets: this service. */
    public class LocalBinder extends Binder {
        public PlayerService getService() {
            return PlayerService.this;
        }
    }

    protected IPlayer mPlayer;
    private ANotifier notifier;
    private final IBinder binder = new LocalBinder();

    private final PlayerListener stateListener = new PlayerListener() {
        @Override
        public void onStateChanged(int playerState) {
            if (notifier != null && notifier.isShown()) {
                notifier.update(false);
            }
        }
    };

    private final IMediaQueue.Listener queueListener = new IMediaQueue.Listener() {
        @Override
        public void onQueueUpdated(List<? extends IMediaItem> mediaList) {
        }

        @Override
        public void onItemRemoved(int position) {
        }

        @Override
        public void onCurrentQueueIndexUpdated(int position) {
            if (notifier != null) {
                notifier.show(mPlayer.getMediaQueue().getMediaItem(position));
            }
        }

        @Override
        public boolean onSkipQueueIndex(int skipIndex) {
            return false;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if (mPlayer != null && action != null) {
            if (ACTION_PLAY.equals(action)) {
                mPlayer.play();
            } else if (ACTION_PAUSE.equals(action)) {
                mPlayer.pause();
            } else if (ACTION_NEXT.equals(action)) {
                mPlayer.getMediaQueue().skipToNext();
            } else if (ACTION_PREVIOUS.equals(action)) {
                mPlayer.getMediaQueue().skipToPrevious();
            }
        }
        return START_NOT_STICKY;
    }

    public IPlayer getPlayer() {
        return mPlayer;
    }

    /** Holds this player from now on; the notifier follows its queue and state. */
    public void setPlayer(IPlayer player) {
        mPlayer = player;
        player.addListener(stateListener);
        player.getMediaQueue().addListener(queueListener);
    }

    /** Shows the queue's current item through this notifier from now on. */
    public void setNotifier(ANotifier notifier) {
        this.notifier = notifier;
        notifier.init(this);
    }

    public ANotifier getNotifier() {
        return notifier;
    }

    @Override
    public void onDestroy() {
        if (notifier != null) {
            notifier.cancel();
        }
        if (mPlayer != null) {
            mPlayer.shutdown();
            mPlayer = null;
        }
        super.onDestroy();
    }
}
