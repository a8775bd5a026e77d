/*
 * Clips the image's drawing to a path rebuilt from the current size on every draw. The path is a
 * circle when the type attribute is 0; any other value gives a rectangle over the whole view with
 * rounded corners. Type and corner radius come from XML attributes, and the radius defaults to
 * 10dp.
 */
package com.pelrolio.library.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelrolio.library.R;

/**
 * An image clipped to a circle (the default, for avatars) or to a rectangle with rounded corners
 * (roundType="round", radius roundRadius).
 */
public class RoundImageView extends AppCompatImageView {

    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private int type = TYPE_CIRCLE;
    /**
     * Corner radius in pixels, used only when type is not TYPE_CIRCLE.
     */
    private float radius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        type = a.getInt(R.styleable.RoundImageView_roundType, TYPE_CIRCLE);
        radius = a.getDimension(R.styleable.RoundImageView_roundRadius,
                10 * context.getResources().getDisplayMetrics().density);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        bounds.set(0, 0, getWidth(), getHeight());
        if (type == TYPE_CIRCLE) {
            // A circle on the shorter side, centred in the view: a 200x100 view gets centre (100,
            // 50) and radius 50.
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        }
        // save and restore keep the clip to the image drawing, so it does not carry over to what
        // the canvas draws afterwards.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
