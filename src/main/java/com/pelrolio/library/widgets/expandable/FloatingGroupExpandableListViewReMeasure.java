/*
 * An expandable list with floating groups whose height is measured against a very large AT_MOST
 * bound, so it can report the full height of its rows, for example inside a scrolling parent.
 */
package com.pelrolio.library.widgets.expandable;

import android.content.Context;
import android.util.AttributeSet;

/**
 * <p>将onMeasure中高度measure的mode设为MeasureSpec.AT_MOST
 *
 */

public class FloatingGroupExpandableListViewReMeasure extends FloatingGroupExpandableListView {

    public FloatingGroupExpandableListViewReMeasure(Context context) {
        super(context);
        init();
    }
    public FloatingGroupExpandableListViewReMeasure(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FloatingGroupExpandableListViewReMeasure(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mWidthMeasureSpec = widthMeasureSpec;
        // Integer.MAX_VALUE >> 2 keeps the size clear of the two high bits a MeasureSpec uses for
        // its mode; the width spec is stored in the inherited field before delegating.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
