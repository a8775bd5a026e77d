/*
 * Stand-in for the kmedia player library (com.jcodeing.kmedia), which no registry serves: the
 * music volume, for swipe gestures. Only the members callers use.
 */
package com.jcodeing.kmedia.assist;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;

public class AudioMgrHelper {

    private static AudioMgrHelper instance;
    private final AudioManager audioManager;

    private AudioMgrHelper(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** The helper of the running application. */
    public static synchronized AudioMgrHelper i() {
        if (instance == null) {
            instance = new AudioMgrHelper(currentApplication());
        }
        return instance;
    }

    public int getMaxVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Sets the music volume to the current one plus increment (when incremental) or to increment,
     * kept within 0 and the maximum; answers the volume set.
     */
    public int setVolume(int increment, int flags, boolean incremental) {
        int volume = incremental ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + increment : increment;
        volume = Math.max(0, Math.min(volume, getMaxVolume()));
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, flags);
        return volume;
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
