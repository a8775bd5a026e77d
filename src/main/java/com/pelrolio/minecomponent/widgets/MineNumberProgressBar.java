/*
 * Draws a horizontal progress line, centred vertically, with the whole-number percentage written
 * just after the reached part and the grey remainder after the text. Line thickness and text size
 * are fixed and scaled by screen density.
 */
package com.pelrolio.minecomponent.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin progress bar with the percentage written at the end of the reached part.
 */
public class MineNumberProgressBar extends View {
    private int max = 100;
    private int progress;
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MineNumberProgressBar(Context context) {
        this(context, null);
    }

    public MineNumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        reachedPaint.setColor(Color.parseColor("#0084ff"));
        reachedPaint.setStrokeWidth(2 * density);
        unreachedPaint.setColor(Color.parseColor("#cccccc"));
        unreachedPaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.parseColor("#0084ff"));
        textPaint.setTextSize(10 * density);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Progress is clamped into 0..max, e.g. 150 with max 100 becomes 100 and -5 becomes 0.
        this.progress = Math.min(Math.max(progress, 0), max);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer division rounds the percentage down, e.g. progress 1 of max 3 shows "33%"; max 0
        // shows "0%" instead of dividing by zero.
        String text = (max == 0 ? 0 : progress * 100 / max) + "%";
        float textWidth = textPaint.measureText(text);
        // The label's width is taken off the track so it still fits at 100%: in a 300 px bar
        // without padding, a 30 px "50%" ends the reached line at 135, fills 135 to 165, and grey
        // runs from 165 to 300.
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth;
        float left = getPaddingLeft();
        float reachedEnd = left + (max == 0 ? 0 : width * progress / max);
        float centerY = getHeight() / 2f;
        canvas.drawLine(left, centerY, reachedEnd, centerY, reachedPaint);
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // just enough to centre the text on the line.
        canvas.drawText(text, reachedEnd, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        canvas.drawLine(reachedEnd + textWidth, centerY, left + width + textWidth, centerY, unreachedPaint);
    }
}
