package com.pelrolio.minecomponent.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.minecomponent.entity.MineRefundInfoEntity;

/**
 * Receives the refund already asked for, to change it.
 */
public interface MineRefundInfoView extends BaseView {
    void getRefundInfo(MineRefundInfoEntity refundInfoEntity);
}
