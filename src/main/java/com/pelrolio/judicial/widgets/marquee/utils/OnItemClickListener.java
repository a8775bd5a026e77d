package com.pelrolio.judicial.widgets.marquee.utils;

import android.view.View;

/**
 * Callback with the clicked view, its bound data item and its index.
 */
public interface OnItemClickListener<V extends View, E> {

    /**
     * onItemClick
     *
     * @param v        view
     * @param dataBean DataBean
     * @param index    index
     */
    void onItemClickListener(V v, E dataBean, int index);

}
