package com.pelrolio.library.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that pages by swiping, used where a screen lets the user slide between lists.
 */
public class SlideableViewpage extends ViewPager {

    public SlideableViewpage(Context context) {
        super(context);
    }

    public SlideableViewpage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
