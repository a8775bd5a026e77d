package com.pelrolio.minecomponent.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.minecomponent.entity.MinePrizeDrawItemEntity;

/**
 * Receives the prize a draw gave.
 */
public interface MineGetPrizeView extends BaseView {
    void getMinePrize(MinePrizeDrawItemEntity prizeDrawItemEntity);
}
