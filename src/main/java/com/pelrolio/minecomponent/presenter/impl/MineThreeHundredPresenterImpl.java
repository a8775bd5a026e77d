/*
 * Loads class data for a given month and passes list results to a MineThreeHundredView.
 * acquireClass forwards the tag, a context, the class id and the month to an interactor created
 * with only the context and this listener. The raw listener type means onSuccess receives a plain
 * Object; only event_tag 1 is cast and delivered as a list. onError hides loading and shows the
 * message on the view.
 */
package com.pelrolio.minecomponent.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.minecomponent.interactor.MineThreeHundredInteractor;
import com.pelrolio.minecomponent.interactor.impl.MineThreeHundredInteractorImpl;
import com.pelrolio.minecomponent.presenter.MineThreeHundredPresenter;
import com.pelrolio.minecomponent.view.MineThreeHundredView;

import java.util.ArrayList;

/**
 * 获取300题信息
 *
 */

public class MineThreeHundredPresenterImpl implements MineThreeHundredPresenter,
        BaseMultiLoadedListener {
    Context context;
    MineThreeHundredView view;
    private final MineThreeHundredInteractor interactor;

    public MineThreeHundredPresenterImpl(Context context, MineThreeHundredView view) {
        this.context = context;
        this.view = view;
        // The interactor is not given the view, so every view update has to go through this
        // presenter's callbacks.
        interactor = new MineThreeHundredInteractorImpl(context, this);
    }

    @Override
    public void acquireClass(String tag, Context mContext, String classId,String queryMonth) {
        // The mContext argument, not the constructor's context, is the one passed on; no loading
        // state is shown here even though the callbacks hide one.
        interactor.acquireClass(tag, mContext, classId,queryMonth);
    }

    @Override
    public void onSuccess(int event_tag, Object entity) {
        // Loading is hidden for every tag, including tags whose data is then dropped.
        view.hideLoading();
        if (event_tag == 1) {
            // The cast is unchecked: the entity must be an ArrayList when the tag is 1, or a
            // ClassCastException is thrown.
            view.getListData((ArrayList) entity);
        }
    }

    @Override
    public void onError(String meg) {
        view.hideLoading();
        view.showError(meg);
    }

    @Override
    public void onException(String meg) {

    }
}
