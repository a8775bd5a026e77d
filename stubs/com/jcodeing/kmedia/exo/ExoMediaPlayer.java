/*
 * Stand-in for the kmedia player library (com.jcodeing.kmedia), which no registry serves: the
 * ExoPlayer engine. ExoPlayer is not on the class path, so this engine plays through
 * android.media.MediaPlayer like AndroidMediaPlayer. Only the members callers use.
 */
package com.jcodeing.kmedia.exo;

import android.content.Context;

import com.jcodeing.kmedia.AndroidMediaPlayer;

public class ExoMediaPlayer extends AndroidMediaPlayer {

    public ExoMediaPlayer(Context context) {
    }
}
