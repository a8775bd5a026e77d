/*
 * Passes phone login, code login and code requests to an interactor, which receives this presenter
 * as its listener, and maps the results onto the login view. Every callback hides the view's
 * loading state; onError and onException both show their text.
 */
package com.pelrolio.logincomponent.presenter.impl;

import android.content.Context;

import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.entity.UserInfoEntity;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.logincomponent.interactor.LoginInteractor;
import com.pelrolio.logincomponent.interactor.impl.LoginInteractorImpl;
import com.pelrolio.logincomponent.presenter.LoginPresenter;
import com.pelrolio.logincomponent.view.LoginView;

public class LoginPresenterImpl implements LoginPresenter, BaseMultiLoadedListener {
    LoginView view;
    Context context;
    private final LoginInteractor interactor;
    /**
     * The view is set before the interactor is created because the interactor is given this object
     * as its listener.
     */
    public LoginPresenterImpl(Context context,LoginView view) {
        this.context=context;
        this.view=view;
        this.interactor = new LoginInteractorImpl(this,context);
    }

    @Override
    public void phoneLogin(String phoneNum, String userPass, String imageCode) {
        interactor.phoneLogin(phoneNum,userPass,imageCode);
    }

    @Override
    public void codeLogin(String phoneNum, String code) {
        interactor.codeLogin(phoneNum,code);
    }

    @Override
    public void codeAcquire(String phoneNum) {
        interactor.codeAcquire(phoneNum);
    }


    @Override
    public void onSuccess(int event_tag,Object TData) {
        view.hideLoading();
        // Tag 3 carries a payload whose string form goes to codeSuccess; every other tag must
        // carry a BaseResultEntity<UserInfoEntity>.
        if (event_tag==3){
            view.codeSuccess(TData.toString());
        }else {
            // The cast is unchecked: generics are erased, so only the BaseResultEntity class is
            // verified here, and a payload of another class throws ClassCastException.
            BaseResultEntity<UserInfoEntity> loginResultEntity= (BaseResultEntity<UserInfoEntity>) TData;
            view.loginSuccess(loginResultEntity);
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
        view.showError(message);
    }
}
