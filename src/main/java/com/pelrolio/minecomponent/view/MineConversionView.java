package com.pelrolio.minecomponent.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.minecomponent.entity.MineLotteryExchageResuleEntity;
import com.pelrolio.minecomponent.entity.MinePrizeEntity;

/**
 * Receives the outcome of exchanging points for a prize, with that prize.
 */
public interface MineConversionView extends BaseView {
    void getMineConversion(MineLotteryExchageResuleEntity baseResultEntity, MinePrizeEntity prizeEntity);
}
