package com.pelrolio.library.widgets.expandable;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView whose current group header stays pinned at the top while that group's
 * children scroll under it.
 */
public class FloatingGroupExpandableListView extends ExpandableListView {

    /**
     * The last width spec this list was measured with; the floating header is measured with it.
     */
    protected int mWidthMeasureSpec;
    private View floatingView;
    private int floatingGroup = -1;

    public FloatingGroupExpandableListView(Context context) {
        super(context);
        init();
    }

    public FloatingGroupExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FloatingGroupExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The header is drawn over the list, so the list must draw its children itself.
     */
    protected void init() {
        setWillNotDraw(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mWidthMeasureSpec = widthMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ExpandableListAdapter adapter = getExpandableListAdapter();
        if (adapter == null || getChildCount() == 0) {
            return;
        }
        long packed = getExpandableListPosition(getFirstVisiblePosition());
        int group = getPackedPositionGroup(packed);
        if (group < 0 || !isGroupExpanded(group)) {
            return;
        }
        View first = getChildAt(0);
        if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_GROUP && first.getTop() >= 0) {
            return;
        }
        floatingView = adapter.getGroupView(group, true, group == floatingGroup ? floatingView : null, this);
        floatingGroup = group;
        floatingView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        floatingView.layout(0, 0, getWidth(), floatingView.getMeasuredHeight());
        // The next group's header pushes the floating one up as it arrives.
        int offset = 0;
        int nextGroupPosition = getFlatListPosition(getPackedPositionForGroup(group + 1)) - getFirstVisiblePosition();
        if (group + 1 < adapter.getGroupCount() && nextGroupPosition >= 0 && nextGroupPosition < getChildCount()) {
            offset = Math.min(0, getChildAt(nextGroupPosition).getTop() - floatingView.getMeasuredHeight());
        }
        canvas.save();
        canvas.translate(0, offset);
        floatingView.draw(canvas);
        canvas.restore();
    }
}
