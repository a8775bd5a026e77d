package com.pelrolio.minecomponent.view;

import com.pelrolio.app.view.BaseView;

/**
 * Receives the payment order string that the chosen payment SDK is handed.
 */
public interface MineStoreChannelPayView extends BaseView {
    void getOrder(String orderEntity);
}
