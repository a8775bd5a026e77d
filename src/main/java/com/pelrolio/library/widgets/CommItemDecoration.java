/*
 * Adds a fixed pixel gap after RecyclerView items and paints it in one colour. getItemOffsets
 * decides for each item whether a gap belongs there. onDraw calls it again for each attached
 * child, so it paints only where space was reserved: a strip below the child in vertical mode, or
 * to its right in horizontal mode.
 */
package com.pelrolio.library.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps of a given size (pixels) and colour between a RecyclerView's items: below each item but
 * the last (vertical) or to the right of each item but the row's last (horizontal).
 */
public class CommItemDecoration extends RecyclerView.ItemDecoration {

    private final boolean vertical;
    private final int size;
    private final Paint paint = new Paint();

    private CommItemDecoration(boolean vertical, int color, int size) {
        this.vertical = vertical;
        this.size = size;
        paint.setColor(color);
    }

    public static CommItemDecoration createVertical(Context context, int color, int size) {
        return new CommItemDecoration(true, color, size);
    }

    public static CommItemDecoration createHorizontal(Context context, int color, int size) {
        return new CommItemDecoration(false, color, size);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (vertical) {
            if (position < count - 1) {
                outRect.bottom = size;
            }
        } else {
            // In a grid the span count ends each row; otherwise span is the item count, so only
            // the last item lacks a gap. Example: 3 spans and 7 items. Positions 2 and 5 end rows
            // and 6 is last, so only 0, 1, 3 and 4 get a right gap.
            int span = parent.getLayoutManager() instanceof GridLayoutManager
                    ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : count;
            if ((position + 1) % span != 0 && position < count - 1) {
                outRect.right = size;
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // A new Rect per child starts at zero, so a side left unset by getItemOffsets reads as
            // 0 and nothing is drawn there.
            Rect offsets = new Rect();
            getItemOffsets(offsets, child, parent, state);
            if (vertical && offsets.bottom > 0) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            } else if (!vertical && offsets.right > 0) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }
}
