/*
 * Leaves a gap below each list row and paints it with the paint's colour. setSpace converts dp to
 * pixels with the screen density. Both setters return this so they can be chained after the
 * constructor.
 */
package com.pelrolio.communitycomponent.widgets.picture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A coloured gap below each row of a post list; the space is in dp.
 */
public class CommunitySpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final float density;
    private final Paint paint = new Paint();
    /**
     * Zero until setSpace is called, which means no gap and nothing visible drawn.
     */
    private int space;

    public CommunitySpaceItemDecoration(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public CommunitySpaceItemDecoration setSpace(int space) {
        // Density 3 and space 8 give 24 px; fractions are dropped by the int cast.
        this.space = (int) (space * density);
        return this;
    }

    public CommunitySpaceItemDecoration setSpaceColor(int color) {
        paint.setColor(color);
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set, so rows get no side or top gap.
        outRect.set(0, 0, 0, space);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Spans the list's width inside its padding, from the child's bottom down by the gap.
            // Without setSpaceColor the new Paint's default black is used.
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                    child.getBottom() + space, paint);
        }
    }
}
