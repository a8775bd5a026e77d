package com.pelrolio.minecomponent.widgets.wheelsurf;

import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * Told when the wheel's go button is pressed, while it turns, and where it stopped.
 */
public interface RotateListener {
    void rotating(ValueAnimator va);

    /**
     * @param position the sector the wheel stopped at, as given to {@link WheelSurfView#startRotate(int)}
     * @param des      that sector's text
     */
    void rotateEnd(int position, String des);

    void rotateBefore(ImageView goImg);
}
