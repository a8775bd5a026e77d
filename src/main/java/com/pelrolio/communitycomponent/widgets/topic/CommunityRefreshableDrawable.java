/*
 * Contract for drawables that refresh repeatedly: whether refreshing applies, the interval, and
 * registration of Drawable callbacks.
 */
package com.pelrolio.communitycomponent.widgets.topic;

import android.graphics.drawable.Drawable;

//可刷新的 Drawable
public interface CommunityRefreshableDrawable {
    boolean canRefresh();

    int getInterval();

    void addCallback(Drawable.Callback callback);

    void removeCallback(Drawable.Callback callback);
}
