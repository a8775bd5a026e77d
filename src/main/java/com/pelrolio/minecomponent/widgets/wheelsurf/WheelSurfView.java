/*
 * Stacks the face and a centred 64 dp go button. A click on go while no turn is running only calls
 * the listener's rotateBefore. The turn itself starts with startRotate, which animates the face's
 * rotation for three seconds, slowing towards the end, reports each frame through rotating, and
 * reports the landed sector's text through rotateEnd.
 */
package com.pelrolio.minecomponent.widgets.wheelsurf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The prize wheel: its face ({@link WheelSurfPanView}) under a go button. Pressing go asks the
 * listener (rotateBefore); {@link #startRotate(int)} turns the face until the sector asked for
 * stands under the pointer at the top, then tells the listener (rotateEnd).
 */
public class WheelSurfView extends FrameLayout {
    private static final long DURATION = 3000;
    private final WheelSurfPanView mWheelSurfPanView;
    private final ImageView goImg;
    private RotateListener rotateListener;
    /**
     * True from the start of a turn until its animation ends; while it is set, go clicks and a
     * second startRotate are ignored.
     */
    private boolean rotating;

    public WheelSurfView(Context context) {
        this(context, null);
    }

    public WheelSurfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWheelSurfPanView = new WheelSurfPanView(context);
        addView(mWheelSurfPanView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        goImg = new ImageView(context);
        goImg.setImageResource(android.R.drawable.ic_media_play);
        goImg.setContentDescription("GO");
        int side = (int) (64 * context.getResources().getDisplayMetrics().density);
        addView(goImg, new LayoutParams(side, side, Gravity.CENTER));
        goImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rotateListener != null && !rotating) {
                    rotateListener.rotateBefore(goImg);
                }
            }
        });
    }

    public WheelSurfPanView getmWheelSurfPanView() {
        return mWheelSurfPanView;
    }

    public void setRotateListener(RotateListener rotateListener) {
        this.rotateListener = rotateListener;
    }

    /**
     * Turns the wheel to a sector. Position 1 is the first sector (at the top); position k > 1
     * is sector count + 1 - k, counting the other way round.
     */
    public void startRotate(final int position) {
        String[] deses = mWheelSurfPanView.getmDeses();
        final int count = deses == null ? 0 : deses.length;
        if (count == 0 || rotating) {
            return;
        }
        // With 6 sectors, position 1 gives index 0, position 2 gives 5 and position 6 gives 1; a
        // position of 0 gives 7, which is outside the sectors.
        final int index = position == 1 ? 0 : count + 1 - position;
        float sweep = 360f / count;
        // Sector i's middle sits at -90 + (i + 0.5) * sweep, so turning by 360 - (i + 0.5) * sweep
        // brings it to the top, after four full turns: with 6 sectors and index 0, the target is
        // 1440 + 330 = 1770 degrees.
        float target = 360f * 4 + (360f - (index + 0.5f) * sweep);
        rotating = true;
        // Starting from the current rotation modulo 360 leaves the face where it visibly is, so
        // the next turn spins forward again instead of unwinding the large angle left by the last
        // one.
        ValueAnimator animator = ValueAnimator.ofFloat(mWheelSurfPanView.getRotation() % 360, target);
        animator.setDuration(DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mWheelSurfPanView.setRotation((Float) animation.getAnimatedValue());
                if (rotateListener != null) {
                    rotateListener.rotating(animation);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rotating = false;
                // An index outside the texts ends the turn without calling rotateEnd; rotating is
                // cleared first, so go works again either way.
                if (rotateListener != null && index >= 0 && index < count) {
                    rotateListener.rotateEnd(position, mWheelSurfPanView.getmDeses()[index]);
                }
            }
        });
        animator.start();
    }
}
