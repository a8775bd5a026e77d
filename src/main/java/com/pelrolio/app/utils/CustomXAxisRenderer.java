/*
 * Draws MPAndroidChart x-axis labels in grey at 12dp, wrapping each label into at most two lines
 * stacked downward from the anchor point.
 */
package com.pelrolio.app.utils;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public class CustomXAxisRenderer extends XAxisRenderer {
    public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        float mTextSize = mXAxis.getTextSize();
        List<String> strings = new ArrayList<>();

        // 标签分为最多两行，每行6个字符，过长时截断并加省略号
        int length = formattedLabel.length();
        // Splits at six characters. "ABCDEFGHIJKLMN" (14 characters) becomes "ABCDEF" and
        // "GHIJK...", keeping only characters 6 to 10. A 9-character label gives "ABCDEF" and its
        // last three characters.
        if (length <= 6) {
            strings.add(formattedLabel);
        } else if (length <= 12) {
            strings.add(formattedLabel.substring(0, 6));
            strings.add(formattedLabel.substring(6, length));
        } else {
            strings.add(formattedLabel.substring(0, 6));
            strings.add(formattedLabel.substring(6, 11) + "...");
        }
        String[] splitStr = strings.toArray(new String[strings.size()]);
        mAxisLabelPaint.setColor(0xFF9B9B9B);
        mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
        // Size is fixed at 12dp whatever the axis text size is. The paint is a shared field, so
        // these settings stay in place for the next label drawn.
        mAxisLabelPaint.setTextSize(Utils.convertDpToPixel(12));
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        for (int i = 0; i < splitStr.length; i++) {
            // Each line is moved down by one text size, so with a 36px paint the second line is
            // drawn at y + 36.
            float mi = i * mAxisLabelPaint.getTextSize();
            Utils.drawXAxisValue(c, splitStr[i], x, y + mi, mAxisLabelPaint, anchor, angleDegrees);
        }
    }

}
