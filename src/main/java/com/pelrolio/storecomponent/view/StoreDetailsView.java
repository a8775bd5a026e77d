/*
 * View contract for the details screen, receiving a single StoreCommodityEntity.
 */
package com.pelrolio.storecomponent.view;

import com.pelrolio.app.entity.storeentity.StoreCommodityEntity;
import com.pelrolio.app.view.BaseView;

public interface StoreDetailsView extends BaseView {
    void getStoreDetails(StoreCommodityEntity entity);
}
