/*
 * Stand-in for the kmedia player library (com.jcodeing.kmedia), which no registry serves: the
 * view a Player shows video in. It puts a surface and a shutter image (id k_shutter) under its
 * children and hands its player to its ControlGroupView child. Only the members callers use.
 */
package com.jcodeing.kmedia.video;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jcodeing.kmedia.Player;
import com.pelrolio.mediacomponent.R;

public class PlayerView extends FrameLayout {

    private final SurfaceView surfaceView;
    private final ImageView shutterView;
    private Player player;
    private SurfaceHolder surface;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        shutterView = new ImageView(context);
        shutterView.setId(R.id.k_shutter);
        shutterView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(shutterView, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surface = holder;
                if (player != null) {
                    player.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surface = null;
                if (player != null) {
                    player.setDisplay(null);
                }
            }
        });
    }

    /** Shows this player's video, and lets the control group drive it. */
    public void setPlayer(Player player) {
        this.player = player;
        if (surface != null) {
            player.setDisplay(surface);
        }
        ControlGroupView group = getControlGroup();
        if (group != null) {
            group.setPlayer(player);
        }
    }

    /** The first ControlGroupView among the children, or null. */
    public ControlGroupView getControlGroup() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ControlGroupView) {
                return (ControlGroupView) getChildAt(i);
            }
        }
        return null;
    }

    /** Turns the activity to this orientation (an ActivityInfo.SCREEN_ORIENTATION_ value). */
    public void setOrientationHelper(Activity activity, int orientation) {
        if (activity != null) {
            activity.setRequestedOrientation(orientation);
        }
    }

    /** The image shown over the surface before the video plays. */
    public View getShutterView() {
        return shutterView;
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    /** The screen is shown again: the surface comes back. */
    public void onResume() {
        surfaceView.setVisibility(VISIBLE);
    }

    /** The screen is hidden: the surface goes (the player may keep playing sound). */
    public void onPause() {
        surfaceView.setVisibility(GONE);
    }

    /** Lets go of the player (after it is shut down). */
    public void finish() {
        ControlGroupView group = getControlGroup();
        if (group != null) {
            group.setPlayer(null);
        }
        player = null;
    }
}
