/*
 * Stand-in for the kmedia player library (com.jcodeing.kmedia), which no registry serves: a
 * player that lives in a PlayerService, so playback goes on when the screen is gone. It binds the
 * service on creation; once bound, every call goes to the service's player (before that, calls
 * do nothing and answer false or 0). Only the members callers use.
 */
package com.jcodeing.kmedia;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;

import com.jcodeing.kmedia.definition.IMediaItem;
import com.jcodeing.kmedia.definition.IMediaQueue;
import com.jcodeing.kmedia.service.PlayerService;

public class PlayerBinding extends APlayerBinding implements IPlayer {

    private IPlayer player;

    public PlayerBinding(Context context, Class<? extends PlayerService> serviceClass,
                         final BindPlayer bindPlayer, final BindingListener bindingListener) {
        Context app = context.getApplicationContext();
        Intent intent = new Intent(app, serviceClass);
        app.startService(intent);
        app.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                PlayerService service = ((PlayerService.LocalBinder) binder).getService();
                boolean first = service.getPlayer() == null;
                if (first) {
                    service.setPlayer(bindPlayer.onBindPlayer());
                }
                player = service.getPlayer();
                if (first && bindingListener != null) {
                    bindingListener.onFirstBinding(service);
                }
                if (bindingListener != null) {
                    bindingListener.onBindingFinish();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                player = null;
            }
        }, Context.BIND_AUTO_CREATE);
    }

    @Override
    public boolean play(Uri uri) {
        return player != null && player.play(uri);
    }

    @Override
    public boolean play(IMediaItem mediaItem) {
        return player != null && player.play(mediaItem);
    }

    @Override
    public void play() {
        if (player != null) {
            player.play();
        }
    }

    @Override
    public boolean start() {
        return player != null && player.start();
    }

    @Override
    public boolean pause() {
        return player != null && player.pause();
    }

    @Override
    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public void seekTo(long positionMs) {
        if (player != null) {
            player.seekTo(positionMs);
        }
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public boolean isPlayable() {
        return player != null && player.isPlayable();
    }

    @Override
    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    @Override
    public int getPlaybackState() {
        return player == null ? Player.STATE_IDLE : player.getPlaybackState();
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        if (player != null) {
            player.setPlaybackSpeed(speed);
        }
    }

    @Override
    public float getPlaybackSpeed() {
        return player == null ? 1f : player.getPlaybackSpeed();
    }

    @Override
    public void addListener(PlayerListener listener) {
        if (player != null) {
            player.addListener(listener);
        }
    }

    @Override
    public void removeListener(PlayerListener listener) {
        if (player != null) {
            player.removeListener(listener);
        }
    }

    @Override
    public IMediaQueue getMediaQueue() {
        return player == null ? null : player.getMediaQueue();
    }

    @Override
    public void setPositionUnitList(IMediaItem mediaItem) {
        if (player != null) {
            player.setPositionUnitList(mediaItem);
        }
    }

    @Override
    public void shutdown() {
        if (player != null) {
            player.shutdown();
        }
    }
}
