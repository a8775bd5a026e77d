/*
 * Stand-in for the kmedia player library (com.jcodeing.kmedia), which no registry serves: what a
 * Player reports to its listeners. Only the members callers use; each does nothing unless
 * overridden.
 */
package com.jcodeing.kmedia;

public class PlayerListener {

    /**
     * Called on the main thread every progress interval while playing, with the position and
     * the duration in milliseconds. The answer is not used by this stand-in.
     */
    public boolean onPlayProgress(long position, long duration) {
        return false;
    }

    /**
     * Called on the main thread with Player.STATE_IDLE, STATE_BUFFERING, STATE_READY (prepared,
     * and again whenever playback starts or pauses) or STATE_ENDED.
     */
    public void onStateChanged(int playerState) {
    }

    /** Called once the source is prepared, before it plays. */
    public void onPrepared() {
    }

    /** Called when the source played to its end. The answer is not used by this stand-in. */
    public int onCompletion() {
        return 0;
    }

    /** Called when the source cannot be opened or played. The answer is not used by this stand-in. */
    public boolean onError(int what, int extra, Exception e) {
        return false;
    }
}
