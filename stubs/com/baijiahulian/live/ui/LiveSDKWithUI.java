/*
 * Stand-in for the live-class SDK's room UI (com.baijiahulian.live.ui), which no registry serves.
 * Plain stand-in: no network, no room is ever entered; entering answers with the error callback
 * so the caller's own failure path runs.
 */
package com.baijiahulian.live.ui;

import android.content.Context;

import com.baijiahulian.livecore.context.LPConstants;

public class LiveSDKWithUI {

    /** Told why the live room could not be entered. */
    public interface LiveSDKEnterRoomListener {
        void onError(String msg);
    }

    /** The viewer entering a room: name, avatar, number and role. */
    public static class LiveRoomUserModel {
        private final String name;
        private final String avatar;
        private final String number;
        private final LPConstants.LPUserType type;

        public LiveRoomUserModel(String name, String avatar, String number, LPConstants.LPUserType type) {
            this.name = name;
            this.avatar = avatar;
            this.number = number;
            this.type = type;
        }
    }

    /** Never enters the room: reports the error to the listener at once. */
    public static void enterRoom(Context context, long roomId, String sign, LiveRoomUserModel user,
                                 LiveSDKEnterRoomListener listener) {
        listener.onError("live class is not available here");
    }
}
