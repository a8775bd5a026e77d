/*
 * Builds, for each given item, a single-line TextView that ends in an ellipsis and shows
 * String.valueOf(item). The items and views sit in two lists of equal length, so index i of one
 * matches index i of the other. SimpleMarqueeView reads both lists to fill its flipper.
 */
package com.pelrolio.judicial.widgets.marquee;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes one single-line TextView for each data item of a SimpleMarqueeView, showing the item's
 * text (its toString).
 */
public class SimpleMF<E> {
    private final Context context;
    private final List<E> data = new ArrayList<>();
    private final List<TextView> views = new ArrayList<>();

    public SimpleMF(Context context) {
        this.context = context;
    }

    public void setData(List<E> items) {
        // Both lists are emptied even when items is null, so setData(null) leaves no old entries
        // behind.
        data.clear();
        views.clear();
        if (items == null) {
            return;
        }
        data.addAll(items);
        for (E item : items) {
            TextView view = new TextView(context);
            view.setSingleLine(true);
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setGravity(Gravity.CENTER_VERTICAL);
            // A null element still gets its own view, with the text "null", keeping the two lists
            // aligned.
            view.setText(String.valueOf(item));
            views.add(view);
        }
    }

    public List<E> getData() {
        return data;
    }

    public List<TextView> getMarqueeViews() {
        return views;
    }
}
