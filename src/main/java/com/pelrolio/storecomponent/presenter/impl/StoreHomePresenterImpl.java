/*
 * Turns a list of StoreTypeEntity into pager fragments through a StoreHomeInteractorImpl and hands
 * them straight to the view's initializeViews. There is no loading state and no error callback,
 * and the fragments are returned directly rather than through a listener.
 */
package com.pelrolio.storecomponent.presenter.impl;

import android.content.Context;

import com.pelrolio.storecomponent.entity.StoreTypeEntity;
import com.pelrolio.storecomponent.interactor.StoreHomeInteractor;
import com.pelrolio.storecomponent.interactor.impl.StoreHomeInteractorImpl;
import com.pelrolio.storecomponent.presenter.StoreHomePresenter;
import com.pelrolio.storecomponent.view.StoreHomeView;

import java.util.ArrayList;

public class StoreHomePresenterImpl implements StoreHomePresenter {
    private Context mContext = null;
    private StoreHomeView storeHomeView = null;
    private StoreHomeInteractor interactor = null;

    public StoreHomePresenterImpl(Context context, StoreHomeView storeHomeView) {
        // Only the view is checked; a null context is accepted here and is later passed to
        // getPagerFragments.
        if (storeHomeView == null) {
            throw new IllegalArgumentException("Constructor's parameters must not be Null");
        }
        this.mContext = context;
        this.storeHomeView = storeHomeView;
        // This interactor takes no constructor arguments; the context is supplied on each
        // getPagerFragments call instead.
        interactor = new StoreHomeInteractorImpl();
    }

    @Override
    public void initialized(ArrayList<StoreTypeEntity> typeList) {
        storeHomeView.initializeViews(interactor.getPagerFragments(mContext, typeList));
    }

}
