package com.pelrolio.communitycomponent.widgets;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid of the compose screen's picked pictures; it grows with its rows inside the page.
 */
public class CommunityFullyGridLayoutManager extends GridLayoutManager {

    public CommunityFullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
