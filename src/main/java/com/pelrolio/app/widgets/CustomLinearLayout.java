/*
 * A LinearLayout subclass that adds no behaviour of its own. Its three constructors pass straight
 * through, so it can be built in code or inflated from XML with attributes and a style.
 */
package com.pelrolio.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The LinearLayout that roots the plan report screen's layout.
 */
public class CustomLinearLayout extends LinearLayout {

    public CustomLinearLayout(Context context) {
        super(context);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
