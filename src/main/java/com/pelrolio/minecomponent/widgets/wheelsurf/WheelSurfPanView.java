/*
 * Paints the wheel's face as pie sectors inside the largest centred square, one for each entry of
 * mDeses; mTypeNum is only stored and returned. The setters do not redraw, so new values show at
 * the next draw. WheelSurfView turns this view to bring a sector to the top.
 */
package com.pelrolio.minecomponent.widgets.wheelsurf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * The wheel's face: mTypeNum sectors, clockwise from the top, each in its colour with its
 * text and picture.
 */
public class WheelSurfPanView extends View {
    private List<Bitmap> mListBitmap;
    private int mTypeNum;
    private String[] mDeses;
    private Integer[] mColors;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelSurfPanView(Context context) {
        this(context, null);
    }

    public WheelSurfPanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmListBitmap(List<Bitmap> mListBitmap) {
        this.mListBitmap = mListBitmap;
    }

    public void setmTypeNum(int mTypeNum) {
        this.mTypeNum = mTypeNum;
    }

    public void setmDeses(String[] mDeses) {
        this.mDeses = mDeses;
    }

    public void setmColors(Integer[] mColors) {
        this.mColors = mColors;
    }

    public String[] getmDeses() {
        return mDeses;
    }

    public int getmTypeNum() {
        return mTypeNum;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no texts set, nothing is drawn at all, colours and pictures included.
        int count = mDeses == null ? 0 : mDeses.length;
        if (count == 0) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        // For a 400x300 view the square is 300 wide, from x 50 to 350 and y 0 to 300, so the wheel
        // stays round and centred.
        RectF rect = new RectF((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        float sweep = 360f / count;
        float radius = size / 2;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(radius / 8);
        for (int i = 0; i < count; i++) {
            // Canvas angles run clockwise from the right, so -90 points straight up: with 4
            // sectors, sector 0 covers -90 to 0 (top right), sector 1 covers 0 to 90, and so on.
            float start = -90 + i * sweep;
            // A sector without its own colour, or with no colour array at all, is light grey.
            paint.setColor(mColors != null && i < mColors.length ? mColors[i] : Color.LTGRAY);
            canvas.drawArc(rect, start, sweep, true, paint);
            double middle = Math.toRadians(start + sweep / 2);
            // Text sits at 70% of the radius along the sector's middle angle; the picture sits at
            // 45%, nearer the centre, as a square a fifth of the radius wide. Missing or null
            // pictures are skipped.
            float x = (float) (rect.centerX() + radius * 0.7 * Math.cos(middle));
            float y = (float) (rect.centerY() + radius * 0.7 * Math.sin(middle));
            paint.setColor(Color.BLACK);
            canvas.drawText(mDeses[i] == null ? "" : mDeses[i], x, y, paint);
            if (mListBitmap != null && i < mListBitmap.size() && mListBitmap.get(i) != null) {
                float side = radius / 5;
                float bx = (float) (rect.centerX() + radius * 0.45 * Math.cos(middle));
                float by = (float) (rect.centerY() + radius * 0.45 * Math.sin(middle));
                canvas.drawBitmap(mListBitmap.get(i), null, new RectF(bx - side / 2, by - side / 2, bx + side / 2, by + side / 2), null);
            }
        }
    }
}
