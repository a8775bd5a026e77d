/*
 * Lays out radio buttons left to right and wraps to a new line when the next one would pass the
 * inner width. It keeps at most one button checked by unchecking every other child itself. append
 * gives each button a click handler bound to its index. onMeasure and onLayout walk the children
 * with the same wrapping rule, so the measured height matches where the children end up.
 */
package com.pelrolio.library.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

/**
 * Radio buttons that wrap onto as many lines as they need. One item is checked at a time; each
 * check, by tap or by setItemChecked, is reported with the item's index.
 */
public class MultiLineRadioGroup extends ViewGroup {

    private OnCheckedChangedListener listener;
    /**
     * Gap in pixels between items on a line and between lines, equal to 8dp; at density 2 it is
     * 16.
     */
    private final int spacing;

    public MultiLineRadioGroup(Context context) {
        this(context, null);
    }

    public MultiLineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Adds an item labelled text at the end.
     */
    public void append(String text) {
        final RadioButton button = new RadioButton(getContext());
        button.setText(text);
        // The index is the child count before this button is added, so items are numbered 0, 1, 2
        // in append order.
        final int index = getChildCount();
        button.setOnClickListener(v -> setItemChecked(index));
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Checks the item at index and unchecks all the others, then reports index as checked even if
     * it already was. An index with no item unchecks everything and is still reported.
     */
    public void setItemChecked(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            ((RadioButton) getChildAt(i)).setChecked(i == index);
        }
        if (listener != null) {
            listener.onItemChecked(this, index, true);
        }
    }

    public void setOnCheckChangedListener(OnCheckedChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The x > 0 test keeps an item wider than the line on the current line instead of
            // leaving an empty one. Example with maxWidth 300, spacing 8 and widths 120, 120, 120:
            // the first two fit and x ends at 256, then the third gives 376 > 300 and wraps.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // The height is the earlier lines, plus the tallest item of the last line, plus vertical
        // padding. resolveSize then fits it to the parent's height spec.
        int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // This must use the same rule as onMeasure, or children would land on lines that the
            // measured height did not allow for.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            int left = getPaddingLeft() + x;
            int top = getPaddingTop() + y;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    public interface OnCheckedChangedListener {
        void onItemChecked(MultiLineRadioGroup group, int checkedIndex, boolean checked);
    }
}
