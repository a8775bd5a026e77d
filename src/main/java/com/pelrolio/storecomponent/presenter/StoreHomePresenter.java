/*
 * Contract that builds the home screen from a list of StoreTypeEntity.
 */
package com.pelrolio.storecomponent.presenter;

import com.pelrolio.storecomponent.entity.StoreTypeEntity;

import java.util.ArrayList;

public interface StoreHomePresenter {

    void initialized(ArrayList<StoreTypeEntity> channelInfoEntity);
}
