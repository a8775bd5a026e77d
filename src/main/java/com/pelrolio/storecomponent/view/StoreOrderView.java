/*
 * View contract receiving a single StoreOrderEntity through getOrder.
 */
package com.pelrolio.storecomponent.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.storecomponent.entity.StoreOrderEntity;

public interface StoreOrderView extends BaseView {
    void getOrder(StoreOrderEntity data);
}
