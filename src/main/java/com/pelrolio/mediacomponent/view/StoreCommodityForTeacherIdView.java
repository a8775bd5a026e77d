/*
 * View callback that receives the StoreCommodityEntity loaded by
 * StorecCommodityForTeacherIdPresenterImpl.
 */
package com.pelrolio.mediacomponent.view;

import com.pelrolio.app.entity.storeentity.StoreCommodityEntity;
import com.pelrolio.app.view.BaseView;

public interface StoreCommodityForTeacherIdView extends BaseView {
    void getCommodityOfteacherId(StoreCommodityEntity data);
}
