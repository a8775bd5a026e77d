/*
 * Stand-in for the kmedia player library (com.jcodeing.kmedia), which no registry serves: what
 * a PlayerBinding asks of its caller. Only the members callers use.
 */
package com.jcodeing.kmedia;

import com.jcodeing.kmedia.service.PlayerService;

public abstract class APlayerBinding {

    /** Makes the player the service holds, on the first binding. */
    public interface BindPlayer {
        IPlayer onBindPlayer();
    }

    /** Told when the service is bound. */
    public interface BindingListener {
        /** The service got its player just now (the first binding since it was created). */
        void onFirstBinding(PlayerService service);

        /** The service and its player can be used. */
        void onBindingFinish();
    }
}
