package com.pelrolio.app.dialog.listener;

import com.pelrolio.app.dialog.base.BindViewHolder;

/**
 * Fills the dialog's views once its layout is inflated.
 */
public interface OnBindViewListener {
    void bindView(BindViewHolder viewHolder);
}
