/*
 * Contract for building the pager's lazy-loaded fragments from a list of store types and returning
 * them in a list for the caller.
 */
package com.pelrolio.storecomponent.interactor;

import android.content.Context;

import com.pelrolio.library.base.BaseLazyFragment;
import com.pelrolio.storecomponent.entity.StoreTypeEntity;

import java.util.ArrayList;
import java.util.List;

public interface StoreHomeInteractor {

    List<BaseLazyFragment> getPagerFragments(Context context, ArrayList<StoreTypeEntity> resultList);

}
