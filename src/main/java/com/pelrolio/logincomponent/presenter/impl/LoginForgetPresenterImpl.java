/*
 * Forwards reset and code requests to an interactor and turns the interactor's callbacks into view
 * updates. The presenter hands itself to the interactor as its BaseMultiLoadedListener, and each
 * of onSuccess, onError and onException first hides the view's loading state.
 */
package com.pelrolio.logincomponent.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.logincomponent.interactor.LoginForgetInteractor;
import com.pelrolio.logincomponent.interactor.impl.LoginForgetInteractorImpl;
import com.pelrolio.logincomponent.presenter.LoginForgetPresenter;
import com.pelrolio.logincomponent.view.LoginForgetView;

public class LoginForgetPresenterImpl implements LoginForgetPresenter, BaseMultiLoadedListener {
    LoginForgetView view;
    Context context;
    private LoginForgetInteractor interactor;

    /**
     * The view is stored before the interactor is built, because the interactor gets this object
     * as its listener and the callbacks use the view.
     */
    public LoginForgetPresenterImpl(Context context, LoginForgetView view) {
        this.context = context;
        this.view = view;
        this.interactor = new LoginForgetInteractorImpl(context, this);
    }

    @Override
    public void reset(String phone, String code, String pass) {
        interactor.reset(phone, code, pass);
    }

    @Override
    public void codeAcquire(String phoneNum) {
        interactor.codeAcquire(phoneNum);
    }

    @Override
    public void onSuccess(int event_tag,Object tData) {
        view.hideLoading();
        // Tag 2 sends the payload's string form to codeSuccess; any other tag is treated as a
        // reset result and also passed as a string.
        if (event_tag==2){
           view.codeSuccess(tData.toString());
        }else {
            view.forgetSuccess(tData.toString());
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
