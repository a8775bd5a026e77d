/*
 * Stand-in for the kmedia player library (com.jcodeing.kmedia), which no registry serves: the
 * player type, implemented by Player and by PlayerBinding (a Player held by a PlayerService).
 * Only the members callers use.
 */
package com.jcodeing.kmedia;

import android.net.Uri;

import com.jcodeing.kmedia.definition.IMediaItem;
import com.jcodeing.kmedia.definition.IMediaQueue;

public interface IPlayer {

    /** Prepares the source and plays it as soon as it is ready. */
    boolean play(Uri uri);

    /** Plays the item's media Uri. */
    boolean play(IMediaItem mediaItem);

    /** Plays the prepared source, or the queue's current item when nothing is prepared. */
    void play();

    boolean start();

    boolean pause();

    void stop();

    void seekTo(long positionMs);

    boolean isPlaying();

    boolean isPlayable();

    long getCurrentPosition();

    long getDuration();

    int getPlaybackState();

    void setPlaybackSpeed(float speed);

    float getPlaybackSpeed();

    void addListener(PlayerListener listener);

    void removeListener(PlayerListener listener);

    IMediaQueue getMediaQueue();

    /** Keeps the item whose position units (A-B parts) the player reports; may be null. */
    void setPositionUnitList(IMediaItem mediaItem);

    void shutdown();
}
