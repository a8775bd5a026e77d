/*
 * Gives the bind listener the inflated layout of a Dialog. Every setter returns the holder, so
 * calls can be chained, and each click it registers is passed on with the dialog.
 */
package com.pelrolio.app.dialog.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.app.dialog.Dialog;
import com.pelrolio.app.dialog.listener.OnViewClickListener;

/**
 * The views of a dialog's layout, looked up by id; the views given to addOnClickListener report
 * their clicks to the dialog's OnViewClickListener.
 */
public class BindViewHolder {

    private final View root;
    private final Dialog dialog;
    private final OnViewClickListener listener;

    public BindViewHolder(View root, Dialog dialog, OnViewClickListener listener) {
        this.root = root;
        this.dialog = dialog;
        this.listener = listener;
    }

    public View getView(int id) {
        // The id must be in the inflated layout, because a missing view gives null here and the
        // following setter then throws.
        return root.findViewById(id);
    }

    public BindViewHolder addOnClickListener(int id) {
        getView(id).setOnClickListener(v -> {
            // With no click listener given, registered views still take clicks but nothing
            // happens.
            if (listener != null) {
                listener.onViewClick(this, v, dialog);
            }
        });
        return this;
    }

    public BindViewHolder setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public BindViewHolder setImageResource(int id, int resId) {
        ((ImageView) getView(id)).setImageResource(resId);
        return this;
    }
}
