/*
 * View contract for ordering, receiving one StorePostageAndAddressesEntity through
 * getPostageAndAddresses.
 */
package com.pelrolio.storecomponent.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.storecomponent.entity.StorePostageAndAddressesEntity;

public interface StoreCommodityOrderView extends BaseView {
    void getPostageAndAddresses(StorePostageAndAddressesEntity entity);
}
