/*
 * Sends registration and code requests to an interactor that reports back through this presenter,
 * then updates the register view. Each callback hides loading first; errors are shown, exceptions
 * only end loading.
 */
package com.pelrolio.logincomponent.presenter.impl;

import android.content.Context;

import com.pelrolio.app.entity.UserInfoEntity;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.logincomponent.interactor.LoginRegisterInteractor;
import com.pelrolio.logincomponent.interactor.impl.LoginRegisterInteractorImpl;
import com.pelrolio.logincomponent.presenter.LoginRegisterPresenter;
import com.pelrolio.logincomponent.view.LoginRegisterView;

public class LoginRegisterPresenterImpl implements LoginRegisterPresenter, BaseMultiLoadedListener {
    LoginRegisterView view;
    Context context;
    private final LoginRegisterInteractor interactor;

    /**
     * The view is assigned before the interactor is built, since this object is passed to the
     * interactor as the listener.
     */
    public LoginRegisterPresenterImpl(Context context,LoginRegisterView view) {
        this.context=context;
        this.view=view;
        this.interactor = new LoginRegisterInteractorImpl(context,this);
    }
    @Override
    public void register(String phoneNum, String code, String userPass) {
        interactor.register(phoneNum,code,userPass);
    }

    @Override
    public void codeAcquire(String phoneNum) {
        interactor.codeAcquire(phoneNum);
    }

    @Override
    public void onSuccess(int event_tag,Object TData) {
        view.hideLoading();
        // Tag 2 sends the payload's string form to codeSuccess; any other tag must carry a
        // UserInfoEntity or the cast throws ClassCastException.
        if (event_tag==2){
            view.codeSuccess(TData.toString());
        }else {
            view.registerSuccess((UserInfoEntity)TData);
        }
    }

    @Override
    public void onError(String error) {
        view.hideLoading();
        view.showError(error);
    }

    @Override
    public void onException(String message) {
        view.hideLoading();
    }
}
