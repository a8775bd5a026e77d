/*
 * View contract with two callbacks: one receives a list of StoreTypeEntity, the other a
 * WebInfoEntity.
 */
package com.pelrolio.storecomponent.view;

import com.pelrolio.app.entity.WebInfoEntity;
import com.pelrolio.app.view.BaseView;
import com.pelrolio.storecomponent.entity.StoreTypeEntity;

import java.util.ArrayList;

public interface StoreTypeView extends BaseView {
    void getView(ArrayList<StoreTypeEntity> list);
    void getWebTitle(WebInfoEntity data);
}
