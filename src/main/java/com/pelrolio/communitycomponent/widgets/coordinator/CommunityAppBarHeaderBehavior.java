package com.pelrolio.communitycomponent.widgets.coordinator;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Scrolling behaviour of a friend's home page head (set on the AppBarLayout in its layout).
 */
public class CommunityAppBarHeaderBehavior extends AppBarLayout.Behavior {

    public CommunityAppBarHeaderBehavior() {
    }

    public CommunityAppBarHeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
