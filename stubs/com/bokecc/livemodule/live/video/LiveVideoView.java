/*
 * Stand-in for the CC live module (com.bokecc.livemodule), which no registry serves: the view that
 * plays a room's video. No room is ever entered, so it plays nothing; it shows a progress bar
 * until hidden.
 */
package com.bokecc.livemodule.live.video;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class LiveVideoView extends FrameLayout {

    private final ProgressBar progress;

    public LiveVideoView(Context context) {
        super(context);
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void start() {
    }

    public void stop() {
    }

    public void destroy() {
        stop();
        removeAllViews();
    }

    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }
}
