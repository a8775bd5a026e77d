/*
 * Unlike the other view contracts here, it does not extend BaseView; it only receives a list of
 * lazy fragments.
 */
package com.pelrolio.storecomponent.view;

import com.pelrolio.library.base.BaseLazyFragment;

import java.util.List;

public interface StoreHomeView {

    void initializeViews(List<BaseLazyFragment> fragmentList);
}
