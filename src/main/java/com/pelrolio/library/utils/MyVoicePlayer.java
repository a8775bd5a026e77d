/*
 * Lazily creates one process-wide player bound to AudioQueuePlayerService and hands the same
 * object back on later calls. The first call to getVoicePlayer builds a PlayerBinding whose
 * factory wraps an ExoMediaPlayer in a Player, and it forwards the binding callbacks to the
 * listener given on that call. The singleton instance holds no state; the player lives in a static
 * field.
 */
package com.pelrolio.library.utils;

import android.content.Context;
import android.os.Build;
import androidx.annotation.RequiresApi;

import com.pelrolio.library.media.AudioQueuePlayerService;
import com.jcodeing.kmedia.APlayerBinding;
import com.jcodeing.kmedia.IPlayer;
import com.jcodeing.kmedia.Player;
import com.jcodeing.kmedia.PlayerBinding;
import com.jcodeing.kmedia.exo.ExoMediaPlayer;
import com.jcodeing.kmedia.service.PlayerService;

/**
 * 语音播放单例类
 */

public class MyVoicePlayer {
    private static IPlayer playerVoice;

    private static class SingletonHolder {
        private static final MyVoicePlayer instance = new MyVoicePlayer();
    }

    private MyVoicePlayer() {

    }

    public static final MyVoicePlayer getInsatance() {
        return SingletonHolder.instance;
    }

    public interface VoicePlayerListener{
        void firstBind();
        void bindFinished();
    }
    /**
     *@param  mContext 上下文
     *@Description 获取语音播放器对象（首次调用时创建并绑定服务）
     */
    public static IPlayer getVoicePlayer(final Context mContext, final VoicePlayerListener voicePlayerListener) {
        // Only the first call's context and listener are captured; later calls return the cached
        // binding and their arguments are ignored.
        if (playerVoice == null) {
            playerVoice = new PlayerBinding(mContext, AudioQueuePlayerService.class, new APlayerBinding.BindPlayer() {
                @Override
                public IPlayer onBindPlayer() {
                    return new Player(mContext).init(new ExoMediaPlayer(mContext));
                }
            }, new APlayerBinding.BindingListener() {
                @Override
                public void onFirstBinding(PlayerService service) {
                    // The listener is called without a null check, so a non-null listener is
                    // needed on the first call.
                    voicePlayerListener.firstBind();
                }

                @Override
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                public void onBindingFinish() {
                    voicePlayerListener.bindFinished();
                }
            });
        }
        return playerVoice;
    }
}
