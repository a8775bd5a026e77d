/*
 * View contract for the online section, receiving a list of StoreTypeEntity objects.
 */
package com.pelrolio.storecomponent.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.storecomponent.entity.StoreTypeEntity;

import java.util.ArrayList;

public interface StoreOnlineView extends BaseView {
    void getOnlineType(ArrayList<StoreTypeEntity> list);
}
