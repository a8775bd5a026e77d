package com.pelrolio.app.dialog.listener;

import android.view.View;

import com.pelrolio.app.dialog.Dialog;
import com.pelrolio.app.dialog.base.BindViewHolder;

/**
 * A click on one of the views registered through BindViewHolder.addOnClickListener.
 */
public interface OnViewClickListener {
    void onViewClick(BindViewHolder viewHolder, View view, Dialog dialog);
}
