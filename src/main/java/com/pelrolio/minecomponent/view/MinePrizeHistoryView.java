/*
 * Declares the one callback through which a loaded list of prize records reaches a screen, beyond
 * BaseView's.
 */
package com.pelrolio.minecomponent.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.minecomponent.entity.MinePrizeHistoryEntity;

import java.util.ArrayList;

/**
 * Receives the user's prize records.
 */
public interface MinePrizeHistoryView extends BaseView {
    void getMinePrizeHistory(ArrayList<MinePrizeHistoryEntity> historyEntities);
}
