/*
 * Draws a white rounded panel with a soft shadow behind the layout's children. The constructor
 * sizes the shadow and corners from screen density, pads the children inside the shadow and turns
 * drawing on; onDraw then paints the panel before the children are drawn over it. At density 2 the
 * shadow radius is 12px, the corner radius 16px, and each side is padded by 12px.
 */
package com.pelrolio.library.widgets.shadow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A card-like container: its children sit on a white rounded panel with a soft shadow around it.
 */
public class ShadowView extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF panel = new RectF();
    private final float shadowRadius;
    private final float cornerRadius;

    public ShadowView(Context context) {
        this(context, null);
    }

    public ShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        shadowRadius = 6 * density;
        cornerRadius = 8 * density;
        paint.setColor(0xffffffff);
        // The shadow is offset one dp downward. It is drawn through the software layer set just
        // below, so it appears under the panel wherever hardware rendering would not draw it.
        paint.setShadowLayer(shadowRadius, 0, density, 0x33000000);
        setLayerType(LAYER_TYPE_SOFTWARE, paint);
        int padding = (int) shadowRadius;
        setPadding(padding, padding, padding, padding);
        // A FrameLayout skips onDraw unless this flag is cleared, so without this line no panel
        // would appear.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets the panel by the shadow radius on every side, so the blur fits inside the view's
        // bounds. For a 100x60 view at density 2 this gives a panel from (12,12) to (88,48).
        panel.set(shadowRadius, shadowRadius, getWidth() - shadowRadius, getHeight() - shadowRadius);
        canvas.drawRoundRect(panel, cornerRadius, cornerRadius, paint);
        super.onDraw(canvas);
    }
}
