package com.pelrolio.library.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Scrolling behaviour of an app bar; the guide detail screen sets a fresh one to drop the
 * previous scroll offset.
 */
public class CustomBehavior extends AppBarLayout.Behavior {

    public CustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
