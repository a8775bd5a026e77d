/*
 * Draws a black dashed line, 2 pixels wide, straight down the horizontal middle of the view from
 * the top edge to the bottom edge.
 */
package com.pelrolio.app.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class VerticalDashedLineView extends View {

    private Paint paint;
    private float lineLength = 100f; // 虚线的每段的长度
    private float spaceLength = 20f; // 虚线之间的空格长度

    public VerticalDashedLineView(Context context) {
        super(context);
        init();
    }

    public VerticalDashedLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The dash pattern alternates 100 units of line with 20 units of gap, starting at phase 0.
     * lineLength and spaceLength are read only here, so changing them after construction does not
     * alter the pattern.
     */
    private void init() {
        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(2f); // 设置线的宽度
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(new DashPathEffect(new float[]{lineLength, spaceLength}, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2;
        float startY = 0;
        float endY = getHeight();
        canvas.drawLine(centerX, startY, centerX, endY, paint);
    }
}
