/*
 * Stand-in for the CC live module (com.bokecc.livemodule), which no registry serves: the handler
 * of the playing room. No room is ever entered, so it only keeps the volume it is given.
 */
package com.bokecc.livemodule.live;

public class DWLiveCoreHandler {

    private static final DWLiveCoreHandler INSTANCE = new DWLiveCoreHandler();

    private float volume = 1f;

    public static DWLiveCoreHandler getInstance() {
        return INSTANCE;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }
}
