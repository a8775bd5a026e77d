/*
 * Stand-in for the kmedia player library (com.jcodeing.kmedia), which no registry serves: one
 * control layer of a ControlGroupView. It drives the player through the views it holds with the
 * library's ids: k_play and k_pause (one shown, by whether it plays), k_progress_bar (a SeekBar
 * that seeks when let go), k_position_tv and k_duration_tv. Only the members callers use.
 */
package com.jcodeing.kmedia.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jcodeing.kmedia.IPlayer;
import com.jcodeing.kmedia.PlayerListener;
import com.jcodeing.kmedia.utils.TimeProgress;
import com.pelrolio.mediacomponent.R;

public class ControlLayerView extends FrameLayout {

    private IPlayer player;
    private View play;
    private View pause;
    private SeekBar progressBar;
    private TextView positionView;
    private TextView durationView;

    private final PlayerListener listener = new PlayerListener() {
        @Override
        public boolean onPlayProgress(long position, long duration) {
            showProgress(position, duration);
            return false;
        }

        @Override
        public void onStateChanged(int playerState) {
            showPlaying();
        }
    };

    public ControlLayerView(Context context) {
        this(context, null);
    }

    public ControlLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setPlayer(IPlayer newPlayer) {
        if (player != null) {
            player.removeListener(listener);
        }
        player = newPlayer;
        if (player == null) {
            return;
        }
        play = findViewById(R.id.k_play);
        pause = findViewById(R.id.k_pause);
        progressBar = findViewById(R.id.k_progress_bar);
        positionView = findViewById(R.id.k_position_tv);
        durationView = findViewById(R.id.k_duration_tv);
        if (play != null) {
            play.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (player.isPlayable()) {
                        player.start();
                    } else {
                        player.play();
                    }
                }
            });
        }
        if (pause != null) {
            pause.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    player.pause();
                }
            });
        }
        if (progressBar != null) {
            progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    player.seekTo(player.getDuration() * seekBar.getProgress() / seekBar.getMax());
                    showProgress(player.getCurrentPosition(), player.getDuration());
                }
            });
        }
        player.addListener(listener);
        showPlaying();
    }

    /** Takes a part (a child with this id) out of the layer. */
    public void removePart(int partId) {
        View part = findViewById(partId);
        if (part != null) {
            ((ViewGroup) part.getParent()).removeView(part);
        }
    }

    private void showPlaying() {
        boolean playing = player != null && player.isPlaying();
        if (play != null) {
            play.setVisibility(playing ? GONE : VISIBLE);
        }
        if (pause != null) {
            pause.setVisibility(playing ? VISIBLE : GONE);
        }
        if (player != null) {
            showProgress(player.getCurrentPosition(), player.getDuration());
        }
    }

    private void showProgress(long position, long duration) {
        if (positionView != null) {
            positionView.setText(TimeProgress.stringForTime(position));
        }
        if (durationView != null) {
            durationView.setText(TimeProgress.stringForTime(duration));
        }
        if (progressBar != null && duration > 0) {
            progressBar.setProgress((int) (progressBar.getMax() * position / duration));
        }
    }
}
