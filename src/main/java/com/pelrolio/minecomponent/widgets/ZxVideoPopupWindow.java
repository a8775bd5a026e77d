/*
 * Wraps a VideoView in a focusable pop-up on black, full width and 16:9 high. The playing flag
 * records that playback was asked for, so an activity pause stops the video without forgetting it,
 * and a resume restarts it only if it was playing and the pop-up is showing.
 */
package com.pelrolio.minecomponent.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.VideoView;

/**
 * A pop-up that plays a question's video analysis. Playback pauses with the screen and stops
 * when the screen goes.
 */
public class ZxVideoPopupWindow extends PopupWindow {

    private final VideoView videoView;
    private String url;
    private boolean playing;

    public ZxVideoPopupWindow(Context context) {
        super(context);
        videoView = new VideoView(context);
        setContentView(videoView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height is 9/16 of the screen width, e.g. 1080 px wide gives 607.
        setHeight(context.getResources().getDisplayMetrics().widthPixels * 9 / 16);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.BLACK));
    }

    /** Plays the url, from the start when it is another than the one playing; nothing for none. */
    public void play(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The same url again resumes where it stopped instead of reloading; a new url reloads and
        // so starts from the beginning.
        if (!TextUtils.equals(url, this.url)) {
            this.url = url;
            videoView.setVideoPath(url);
        }
        videoView.start();
        playing = true;
    }

    public void pause() {
        videoView.pause();
        playing = false;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        // playing is cleared before the caller's listener runs, so a later resume does not restart
        // a finished video; the listener must not be null.
        videoView.setOnCompletionListener(mp -> {
            playing = false;
            listener.onCompletion(mp);
        });
    }

    public void onActivityResume() {
        if (playing && isShowing()) {
            videoView.start();
        }
    }

    public void onActivityPause() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    public void releaseVideo() {
        videoView.stopPlayback();
        playing = false;
        // Forgetting the url makes the next play reload even the same address.
        url = null;
        if (isShowing()) {
            dismiss();
        }
    }
}
