/*
 * Keeps a caller-supplied title layout hidden until the head is fully collapsed. setTitleLayout
 * hides it at once. When the view is attached directly inside an AppBarLayout, an offset listener
 * shows or hides the title layout as the bar scrolls. That listener is removed on detach, so it
 * only acts while attached.
 */
package com.pelrolio.communitycomponent.widgets.coordinator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Head of a friend's home page: the title layout shows only once the head has collapsed.
 */
public class CommunityCollapsingToolbarLayout extends CollapsingToolbarLayout {

    private LinearLayout titleLayout;
    /**
     * Kept so the same listener object can be removed on detach.
     */
    private AppBarLayout.OnOffsetChangedListener offsetListener;

    public CommunityCollapsingToolbarLayout(Context context) {
        super(context);
    }

    public CommunityCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitleLayout(LinearLayout titleLayout) {
        this.titleLayout = titleLayout;
        // Hidden until an offset callback reports a full collapse.
        titleLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a direct AppBarLayout parent is watched; elsewhere the title layout stays hidden.
        if (getParent() instanceof AppBarLayout) {
            offsetListener = new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // The listener can fire before setTitleLayout has been called.
                    if (titleLayout != null) {
                        // verticalOffset runs from 0 (expanded) down to minus the scroll range.
                        // With a range of 300, offset -300 counts as collapsed and -299 does not.
                        boolean collapsed = -verticalOffset >= appBarLayout.getTotalScrollRange();
                        titleLayout.setVisibility(collapsed ? View.VISIBLE : View.INVISIBLE);
                    }
                }
            };
            ((AppBarLayout) getParent()).addOnOffsetChangedListener(offsetListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Runs before super so the listener is removed from the parent it was added to.
        if (getParent() instanceof AppBarLayout && offsetListener != null) {
            ((AppBarLayout) getParent()).removeOnOffsetChangedListener(offsetListener);
        }
        super.onDetachedFromWindow();
    }
}
