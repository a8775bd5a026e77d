/*
 * Stand-in for the kmedia player library (com.jcodeing.kmedia), which no registry serves: the
 * player of the question and media screens. It drives the engine given to init() (an
 * android.media.MediaPlayer), prepares a Uri, plays, pauses, seeks, and reports its state,
 * preparation, completion, errors and, while playing, its progress to its listeners on the main
 * thread. It holds a MediaQueue and, for a PlayerView, the surface to show video on. Only the
 * members callers use.
 */
package com.jcodeing.kmedia;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.view.SurfaceHolder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jcodeing.kmedia.definition.IMediaItem;
import com.jcodeing.kmedia.definition.IMediaQueue;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Player implements IPlayer {

    /** Nothing prepared (new, stopped, or the source could not be opened). */
    public static final int STATE_IDLE = 1;
    /** Preparing the source. */
    public static final int STATE_BUFFERING = 2;
    /** Prepared; playing or paused. */
    public static final int STATE_READY = 3;
    /** Played to the end. */
    public static final int STATE_ENDED = 4;

    private static final String TAG = "Player";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<PlayerListener> listeners = new CopyOnWriteArrayList<>();
    private AndroidMediaPlayer engine;
    private long progressDelayMs = 1000;
    private boolean enabledWifiLock;
    private WifiManager.WifiLock wifiLock;
    private float speed = 1f;
    private boolean prepared;
    private boolean playWhenPrepared;
    private int state = STATE_IDLE;
    private MediaQueue mediaQueue;
    private IMediaItem positionUnitItem;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                for (PlayerListener listener : listeners) {
                    listener.onPlayProgress(engine.mediaPlayer.getCurrentPosition(), getDuration());
                }
                handler.postDelayed(this, progressDelayMs);
            }
        }
    };

    public Player(Context context) {
        this.context = context;
    }

    /** Plays through this engine from now on; the engine used before is released. */
    public Player init(AndroidMediaPlayer engine) {
        if (this.engine != null) {
            stop();
            this.engine.mediaPlayer.release();
        }
        this.engine = engine;
        engine.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                notifyState(STATE_READY);
                for (PlayerListener listener : listeners) {
                    listener.onPrepared();
                }
                if (playWhenPrepared) {
                    start();
                }
            }
        });
        engine.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                releaseWifiLock();
                handler.removeCallbacks(progress);
                notifyState(STATE_ENDED);
                for (PlayerListener listener : listeners) {
                    listener.onCompletion();
                }
                if (mediaQueue != null) {
                    mediaQueue.onCompletion();
                }
            }
        });
        engine.mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.w(TAG, "playback error " + what + "/" + extra);
                stop();
                for (PlayerListener listener : listeners) {
                    listener.onError(what, extra, null);
                }
                return true;
            }
        });
        return this;
    }

    /** Keeps Wi-Fi awake while playing (for streamed sources). */
    public Player setEnabledWifiLock(boolean enabled) {
        enabledWifiLock = enabled;
        return this;
    }

    /** How often, while playing, the listeners get onPlayProgress. */
    public Player setUpdatePlayProgressDelayMs(long delayMs) {
        progressDelayMs = delayMs;
        return this;
    }

    @Override
    public void addListener(PlayerListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(PlayerListener listener) {
        listeners.remove(listener);
    }

    /**
     * Opens the source and prepares it in the background; the listeners get STATE_READY when it
     * can play, or STATE_IDLE when it cannot be opened.
     */
    public boolean prepare(Uri uri) {
        stop();
        try {
            engine.mediaPlayer.setDataSource(context, uri);
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            Log.w(TAG, "cannot open " + uri, e);
            engine.mediaPlayer.reset();
            notifyState(STATE_IDLE);
            for (PlayerListener listener : listeners) {
                listener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0, e);
            }
            return false;
        }
        notifyState(STATE_BUFFERING);
        engine.mediaPlayer.prepareAsync();
        return true;
    }

    /** Opens the source and plays it as soon as it is prepared. */
    @Override
    public boolean play(Uri uri) {
        if (!prepare(uri)) {
            return false;
        }
        playWhenPrepared = true;
        return true;
    }

    /** Plays the item's media Uri. */
    @Override
    public boolean play(IMediaItem mediaItem) {
        return play(mediaItem.getMediaUri());
    }

    /**
     * Starts playing now when prepared; else as soon as the source being prepared is ready; else
     * (nothing opened) plays the queue's current item.
     */
    @Override
    public void play() {
        if (prepared) {
            start();
        } else if (state == STATE_BUFFERING) {
            playWhenPrepared = true;
        } else if (mediaQueue != null && mediaQueue.getCurrentMediaItem() != null) {
            play(mediaQueue.getCurrentMediaItem());
        }
    }

    /** Starts or resumes the prepared source; false when none is prepared. */
    @Override
    public boolean start() {
        if (!prepared) {
            return false;
        }
        playWhenPrepared = false;
        if (speed != 1f) {
            engine.mediaPlayer.setPlaybackParams(engine.mediaPlayer.getPlaybackParams().setSpeed(speed));
        }
        engine.mediaPlayer.start();
        acquireWifiLock();
        notifyState(STATE_READY);
        handler.removeCallbacks(progress);
        handler.post(progress);
        return true;
    }

    /** Pauses; false when it was not playing. */
    @Override
    public boolean pause() {
        boolean wasPlaying = isPlaying();
        if (wasPlaying) {
            engine.mediaPlayer.pause();
        }
        playWhenPrepared = false;
        releaseWifiLock();
        handler.removeCallbacks(progress);
        notifyState(prepared ? STATE_READY : state);
        return wasPlaying;
    }

    /** Playback speed (1 is normal); applies now when playing, else from the next start. */
    @Override
    public void setPlaybackSpeed(float speed) {
        this.speed = speed;
        if (isPlaying()) {
            engine.mediaPlayer.setPlaybackParams(engine.mediaPlayer.getPlaybackParams().setSpeed(speed));
        }
    }

    @Override
    public float getPlaybackSpeed() {
        return speed;
    }

    @Override
    public boolean isPlaying() {
        return prepared && engine.mediaPlayer.isPlaying();
    }

    /** Whether a source is prepared, so start() plays it. */
    @Override
    public boolean isPlayable() {
        return prepared;
    }

    /** Duration of the prepared source in milliseconds, 0 before one is prepared. */
    @Override
    public long getDuration() {
        return prepared ? engine.mediaPlayer.getDuration() : 0;
    }

    /** Position in milliseconds of the prepared source, 0 before one is prepared. */
    @Override
    public long getCurrentPosition() {
        return prepared ? engine.mediaPlayer.getCurrentPosition() : 0;
    }

    /** STATE_IDLE, STATE_BUFFERING, STATE_READY or STATE_ENDED: the last state reported. */
    @Override
    public int getPlaybackState() {
        return state;
    }

    /** Seeks within the prepared source, kept within 0 and the duration. */
    @Override
    public void seekTo(long positionMs) {
        if (prepared) {
            engine.mediaPlayer.seekTo((int) Math.max(0, Math.min(positionMs, getDuration())));
        }
    }

    /** The queue this player plays from (created on first use). */
    @Override
    public IMediaQueue getMediaQueue() {
        if (mediaQueue == null) {
            mediaQueue = new MediaQueue(this);
        }
        return mediaQueue;
    }

    @Override
    public void setPositionUnitList(IMediaItem mediaItem) {
        positionUnitItem = mediaItem;
    }

    /** Shows video on this surface (null: none). */
    public void setDisplay(SurfaceHolder holder) {
        engine.mediaPlayer.setDisplay(holder);
    }

    /** Stops and drops the source; prepare() opens a new one. */
    @Override
    public void stop() {
        handler.removeCallbacks(progress);
        releaseWifiLock();
        playWhenPrepared = false;
        boolean wasPrepared = prepared;
        prepared = false;
        engine.mediaPlayer.reset();
        if (wasPrepared) {
            notifyState(STATE_IDLE);
        }
    }

    /** Releases the engine; the player is not used afterwards. */
    @Override
    public void shutdown() {
        stop();
        listeners.clear();
        engine.mediaPlayer.release();
    }

    private void notifyState(int state) {
        this.state = state;
        for (PlayerListener listener : listeners) {
            listener.onStateChanged(state);
        }
    }

    private void acquireWifiLock() {
        if (!enabledWifiLock) {
            return;
        }
        if (wifiLock == null) {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            wifiLock = wifi.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, TAG);
            wifiLock.setReferenceCounted(false);
        }
        wifiLock.acquire();
    }

    private void releaseWifiLock() {
        if (wifiLock != null) {
            wifiLock.release();
        }
    }
}
