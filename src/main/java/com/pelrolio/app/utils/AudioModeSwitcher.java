/*
 * Switches call audio between the speakerphone and the earpiece through one shared AudioManager.
 * getInstance creates the single instance when the static AudioManager is unset. release clears
 * both statics, so the next getInstance builds a fresh instance from the Context it is given.
 */
package com.pelrolio.app.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * 切换免提与听筒模式
 */
public class AudioModeSwitcher {

    private static AudioManager mAudioManager;
    private static AudioModeSwitcher audioModeSwitcher;

    /**
     * The Context is used only when an instance is created; calls made while an instance exists
     * ignore it.
     */
    public static AudioModeSwitcher getInstance(Context mContext){
        if (mAudioManager == null){
            synchronized (AudioModeSwitcher.class){
                if (mAudioManager == null){
                    audioModeSwitcher = new AudioModeSwitcher(mContext);
                }
            }
        }
        return audioModeSwitcher;
    }

    private AudioModeSwitcher(Context mContext){
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * 切换到听筒模式
     */
    public void switchToEarpiece(){
        // Acts only while the speaker is on, so a repeated call changes nothing.
        if (mAudioManager != null && isLoudspeaker()){
            mAudioManager.setSpeakerphoneOn(false);
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }

    }

    /**
     * 切换到免提模式
     */
    public void switchToLoudspeaker(){
        // Acts only while the speaker is off, then turns it on and returns the audio mode to
        // normal.
        if (mAudioManager != null && !isLoudspeaker()){
            mAudioManager.setSpeakerphoneOn(true);
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
        }
    }

    /**
     * 检查当前是否为免提模式
     */
    public boolean isLoudspeaker(){
        return mAudioManager.isSpeakerphoneOn();
    }

    /**
     * After release, callers must call getInstance again before using the switcher.
     */
    public void release(){
        if (mAudioManager != null){
            mAudioManager = null;
        }
        if (audioModeSwitcher != null ){
            audioModeSwitcher = null;
        }
    }


}
