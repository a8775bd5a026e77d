package com.pelrolio.minecomponent.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.minecomponent.entity.MineCancleOrderResultEntity;

/**
 * Receives the outcome of cancelling an order.
 */
public interface MineCancleOrderView extends BaseView {
    void getCancleOrder(MineCancleOrderResultEntity cancleOrderResultEntity);
}
