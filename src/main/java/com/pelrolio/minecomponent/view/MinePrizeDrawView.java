package com.pelrolio.minecomponent.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.minecomponent.entity.MineLotteryEntity;

/**
 * Receives the points page: the user's points, the wheel's prizes and the prizes to exchange.
 */
public interface MinePrizeDrawView extends BaseView {
    void getPrezeDrawResult(MineLotteryEntity mineLotteryEntity);
}
