package com.pelrolio.app.dialog.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.app.dialog.Dialog;

/**
 * The views of a Dialog's layout: finds them by id, sets their text and image, and passes the
 * clicks of the views given to addOnClickListener to the dialog's OnViewClickListener.
 */
public class BindViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View rootView;
    private final Dialog dialog;

    public BindViewHolder(View rootView, Dialog dialog) {
        this.rootView = rootView;
        this.dialog = dialog;
    }

    public View getRootView() {
        return rootView;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public BindViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public BindViewHolder setImageResource(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
        return this;
    }

    public BindViewHolder addOnClickListener(int viewId) {
        getView(viewId).setOnClickListener(v -> {
            if (dialog.getOnViewClickListener() != null) {
                dialog.getOnViewClickListener().onViewClick(this, v, dialog);
            }
        });
        return this;
    }
}
