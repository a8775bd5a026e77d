/*
 * List view contract with separate callbacks for refreshed data and for additionally loaded data,
 * both receiving StoreCommodityEntity lists.
 */
package com.pelrolio.storecomponent.view;

import com.pelrolio.app.entity.storeentity.StoreCommodityEntity;
import com.pelrolio.app.view.BaseView;

import java.util.ArrayList;

public interface StoreCommodityListView extends BaseView {
    void refreshListData(ArrayList<StoreCommodityEntity> list);
    void loadmoreListData(ArrayList<StoreCommodityEntity> list);
}
