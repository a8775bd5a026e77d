/*
 * Caches each looked-up child view by id in a SparseArray, so repeated binds of a recycled row
 * skip findViewById.
 */
package com.pelrolio.library.adapter.recycleviewadapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row's holder that finds its views by id once and keeps them.
 */
public class BaseRVViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseRVViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A lookup that finds nothing stores null, so that id is searched again on the next call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked; asking for the wrong view type fails with ClassCastException at the caller.
        return (T) view;
    }
}
