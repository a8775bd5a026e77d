package com.pelrolio.minecomponent.view;

import com.pelrolio.app.view.BaseView;

/**
 * Told when a refund was asked for, changed or cancelled.
 */
public interface MineRefundView extends BaseView {
    void getRefundResult(boolean result);
}
