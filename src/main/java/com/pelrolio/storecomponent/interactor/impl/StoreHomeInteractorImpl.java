/*
 * Builds one StoreListFragment per category for a pager, in the same order as the types list. Each
 * fragment is labelled with its category name and receives the category id under the "type"
 * argument key. An empty list yields an empty fragment list.
 */
package com.pelrolio.storecomponent.interactor.impl;

import android.content.Context;
import android.os.Bundle;

import com.pelrolio.library.base.BaseLazyFragment;
import com.pelrolio.storecomponent.entity.StoreTypeEntity;
import com.pelrolio.storecomponent.fragment.StoreListFragment;
import com.pelrolio.storecomponent.interactor.StoreHomeInteractor;

import java.util.ArrayList;
import java.util.List;

/**
 * Explanation：商城首页业务类
 */
public class StoreHomeInteractorImpl implements StoreHomeInteractor {

    @Override
    public List<BaseLazyFragment> getPagerFragments(Context context, ArrayList<StoreTypeEntity> types) {
        List<BaseLazyFragment> fragments = new ArrayList<>();
        for (int i = 0; i < types.size(); i++) {
            StoreTypeEntity typeEntity = types.get(i);
            StoreListFragment storeListFragment = new StoreListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", typeEntity.getId());
            // Arguments are attached while the fragment is still new and unattached, which is when
            // setArguments may be called.
            storeListFragment.setArguments(bundle);
            storeListFragment.setName(typeEntity.getName());
            fragments.add(storeListFragment);
        }
        return fragments;
    }
}
