/*
 * Stand-in for the kmedia player library (com.jcodeing.kmedia), which no registry serves: the
 * audio player the question screens use. It drives the engine given to init() (an
 * android.media.MediaPlayer), prepares a Uri, plays, pauses, seeks, and reports its state and,
 * while playing, its progress to its listeners on the main thread. Only the members callers use.
 */
package com.jcodeing.kmedia;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Player {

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
                if (playWhenPrepared) {
                    start();
                }
            }
        });
        engine.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                releaseWifiLock();
                notifyState(STATE_ENDED);
            }
        });
        engine.mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.w(TAG, "playback error " + what + "/" + extra);
                stop();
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

    public void addListener(PlayerListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PlayerListener listener) {
        listeners.remove(listener);
    }

    /**
     * Opens the source and prepares it in the background; the listeners get STATE_READY when it
     * can play, or STATE_IDLE when it cannot be opened.
     */
    public void prepare(Uri uri) {
        stop();
        try {
            engine.mediaPlayer.setDataSource(context, uri);
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            Log.w(TAG, "cannot open " + uri, e);
            engine.mediaPlayer.reset();
            notifyState(STATE_IDLE);
            return;
        }
        notifyState(STATE_BUFFERING);
        engine.mediaPlayer.prepareAsync();
    }

    /** Starts playing now when prepared, else as soon as the prepared source is ready. */
    public void play() {
        if (prepared) {
            start();
        } else {
            playWhenPrepared = true;
        }
    }

    /** Starts or resumes the prepared source. */
    public void start() {
        if (!prepared) {
            return;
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
    }

    public void pause() {
        if (isPlaying()) {
            engine.mediaPlayer.pause();
        }
        playWhenPrepared = false;
        releaseWifiLock();
        handler.removeCallbacks(progress);
        notifyState(STATE_READY);
    }

    /** Playback speed (1 is normal); applies now when playing, else from the next start. */
    public void setPlaybackSpeed(float speed) {
        this.speed = speed;
        if (isPlaying()) {
            engine.mediaPlayer.setPlaybackParams(engine.mediaPlayer.getPlaybackParams().setSpeed(speed));
        }
    }

    public boolean isPlaying() {
        return prepared && engine.mediaPlayer.isPlaying();
    }

    /** Whether a source is prepared, so start() plays it. */
    public boolean isPlayable() {
        return prepared;
    }

    /** Duration of the prepared source in milliseconds, 0 before one is prepared. */
    public long getDuration() {
        return prepared ? engine.mediaPlayer.getDuration() : 0;
    }

    public void seekTo(long positionMs) {
        if (prepared) {
            engine.mediaPlayer.seekTo((int) positionMs);
        }
    }

    /** Stops and drops the source; prepare() opens a new one. */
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
    public void shutdown() {
        stop();
        listeners.clear();
        engine.mediaPlayer.release();
    }

    private void notifyState(int state) {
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
