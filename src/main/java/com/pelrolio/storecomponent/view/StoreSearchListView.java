/*
 * View contract for search results, receiving the matching StoreCommodityEntity objects as one
 * list.
 */
package com.pelrolio.storecomponent.view;

import com.pelrolio.app.entity.storeentity.StoreCommodityEntity;
import com.pelrolio.app.view.BaseView;

import java.util.ArrayList;

public interface StoreSearchListView extends BaseView {
    void getSearchData(ArrayList<StoreCommodityEntity> searchList);
}
