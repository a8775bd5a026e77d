/*
 * Declares the single view callback, getData, which receives a CardDetailEntity.
 */
package com.pelrolio.judicial.view;

import com.pelrolio.app.entity.CardDetailEntity;
import com.pelrolio.app.view.BaseView;

public interface CardDetailView extends BaseView {
    void getData(CardDetailEntity data);
}
