/*
 * Stand-in for the live-class SDK's playback room UI (com.ixtavan.playbackui), which no registry
 * serves. Plain stand-in: no network, no room is ever entered; entering answers with the failure
 * callback so the caller's own failure path runs.
 */
package com.ixtavan.playbackui;

import android.content.Context;

public class PBRoomUI {

    /** Told why the playback room could not be entered. */
    public interface OnEnterPBRoomFailedListener {
        void onEnterPBRoomFailed(String msg);
    }

    /** Never enters the room: reports the failure to the listener at once. */
    public static void enterPBRoom(Context context, String roomId, String token, String sessionId,
                                   OnEnterPBRoomFailedListener listener) {
        listener.onEnterPBRoomFailed("live class is not available here");
    }
}
