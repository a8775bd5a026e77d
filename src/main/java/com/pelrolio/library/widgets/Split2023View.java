package com.pelrolio.library.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

/**
 * The 2023 question page's split: a {@link SplitView} (material on top, handle, question below)
 * whose top pane and handle can be hidden for a question without material, and whose handle
 * follows the page's colours.
 */
public class Split2023View extends SplitView {

    public Split2023View(Context context) {
        super(context);
    }

    public Split2023View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showOrHideTopView(boolean show) {
        int visibility = show ? VISIBLE : GONE;
        getChildAt(0).setVisibility(visibility);
        getChildAt(1).setVisibility(visibility);
    }

    /** Colours the handle a shade darker than the page background behind this view. */
    public void setThemeStyle() {
        int background = Color.WHITE;
        View view = this;
        while (view != null) {
            Drawable drawable = view.getBackground();
            if (drawable instanceof ColorDrawable) {
                background = ((ColorDrawable) drawable).getColor();
                break;
            }
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        int handle = Color.rgb(Color.red(background) * 9 / 10, Color.green(background) * 9 / 10,
                Color.blue(background) * 9 / 10);
        getChildAt(1).setBackgroundColor(handle);
    }
}
