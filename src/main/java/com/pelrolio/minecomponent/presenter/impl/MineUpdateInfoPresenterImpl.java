/*
 * Updates profile fields: the avatar from a file, the sex, and the area as province, city and
 * county. Each acquire method forwards to an interactor that reports back to this presenter. One
 * onSuccess handles all three results, told apart by event_tag, and converts each result with
 * toString before the view receives it. Failures only hide the loading state and drop the message.
 */
package com.pelrolio.minecomponent.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.minecomponent.interactor.MineUpdateInfoInteractor;
import com.pelrolio.minecomponent.interactor.impl.MineUpdateInfoInteractorImpl;
import com.pelrolio.minecomponent.presenter.MineUpdateInfoPresenter;
import com.pelrolio.minecomponent.view.MineUpdateInfoView;

import java.io.File;

/**
 * 修改个人信息（头像、性别、地区）
 *
 */

public class MineUpdateInfoPresenterImpl implements MineUpdateInfoPresenter,
        BaseMultiLoadedListener {
    Context context;
    MineUpdateInfoView view;
    private MineUpdateInfoInteractor interactor;

    public MineUpdateInfoPresenterImpl(Context context, MineUpdateInfoView view) {
        this.context = context;
        this.view = view;
        // The interactor receives no view, so all results reach the view through onSuccess below.
        interactor = new MineUpdateInfoInteractorImpl(context, this);
    }

    @Override
    public void acquireIcon(Context context, File file) {
        // The context parameter shadows the field, and it is the argument, not the stored context,
        // that reaches the interactor.
        interactor.acquireIcon(context, file);
    }

    @Override
    public void acquireSex(Context context, String sex) {
        interactor.acquireSex(context, sex);
    }

    @Override
    public void acquireArea(Context context, String province, String city,String county) {
        interactor.acquireArea(context, province, city,county);
    }

    @Override
    public void onSuccess(int event_tag, Object entity) {
        // A tag other than 1, 2 or 3 hides loading and does nothing else.
        view.hideLoading();
        // 1: 头像, 2: 性别, 3: 地区
        if (event_tag == 1) {
            // toString is called on the entity, so a null entity would throw a
            // NullPointerException before the view is reached.
            view.onSuccessIcon(entity.toString());
        } else if (event_tag == 2) {
            view.onSuccessSex(entity.toString());
        } else if (event_tag == 3) {
            view.onSuccessArea(entity.toString());
        }
    }

    @Override
    public void onError(String meg) {
        // The error text is not shown anywhere; only the loading state is cleared.
        view.hideLoading();
    }

    @Override
    public void onException(String meg) {
        view.hideLoading();
    }
}
