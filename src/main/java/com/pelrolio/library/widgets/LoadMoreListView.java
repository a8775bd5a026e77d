/*
 * Wraps the list's scroll callbacks. The constructor installs one internal listener on the base
 * class. The overridden setOnScrollListener only stores the caller's listener, and the internal
 * listener forwards every event to it. When a scroll comes to rest with the last row shown, the
 * load-more listener is called before the caller's listener hears the state change.
 */
package com.pelrolio.library.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that asks for more rows each time a scroll comes to rest on its last row. A scroll
 * listener set by the caller still hears every scroll.
 */
public class LoadMoreListView extends ListView {

    private OnLoadMoreListener onLoadMoreListener;
    private OnScrollListener userScrollListener;

    public LoadMoreListView(Context context) {
        this(context, null);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This call goes through super because the override below only stores a listener. Calling
        // it without super would leave the base list with no listener installed.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // For an empty list getCount() - 1 is -1, and the count check keeps that case out.
                // The check passes each time a scroll settles at the end, so the load-more
                // listener must ignore repeats while a load is still running.
                if (scrollState == SCROLL_STATE_IDLE && onLoadMoreListener != null
                        && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
                    onLoadMoreListener.onLoadMore();
                }
                if (userScrollListener != null) {
                    userScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (userScrollListener != null) {
                    userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        userScrollListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
