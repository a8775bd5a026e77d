/*
 * Stand-in for the kmedia player library (com.jcodeing.kmedia), which no registry serves: the
 * media engine a Player drives, here android.media.MediaPlayer. Only the members callers use.
 */
package com.jcodeing.kmedia;

import android.media.MediaPlayer;

public class AndroidMediaPlayer {

    final MediaPlayer mediaPlayer = new MediaPlayer();

    public AndroidMediaPlayer() {
    }
}
