/*
 * Stand-in for the kmedia player library (com.jcodeing.kmedia), which no registry serves: keeps
 * the screen awake while a video plays, through a wake lock. Only the members callers use.
 */
package com.jcodeing.kmedia.assist;

import android.os.PowerManager;

public class PowerMgrHelper {

    private final PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;

    public PowerMgrHelper(PowerManager powerManager) {
        this.powerManager = powerManager;
    }

    /** Makes the wake lock that stayAwake() holds. */
    public void newWakeLock(int levelAndFlags, String tag) {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = powerManager.newWakeLock(levelAndFlags, tag);
        wakeLock.setReferenceCounted(false);
    }

    /** Holds (true) or releases (false) the wake lock. */
    public void stayAwake(boolean awake) {
        if (wakeLock == null) {
            return;
        }
        if (awake && !wakeLock.isHeld()) {
            wakeLock.acquire();
        } else if (!awake && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
