/*
 * Performs the three login requests: sending a LOGIN verification code, logging in with phone,
 * password and image code, and logging in with phone and SMS code. Each method fills a request
 * entity, posts it as JSON under the "data" parameter through a new HttpClient and reports on the
 * shared listener. Both login paths report tag 1 with the whole BaseResultEntity<UserInfoEntity>.
 * The code request reports tag 3 with the returned data string. Both login paths pass the envelope
 * on without testing its code, so the listener must check it.
 */
package com.pelrolio.logincomponent.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.entity.UserInfoEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.library.utils.CommonUtils;
import com.pelrolio.logincomponent.R;
import com.pelrolio.logincomponent.entity.RequestCodeEntity;
import com.pelrolio.logincomponent.entity.RequestLoginEntity;
import com.pelrolio.logincomponent.interactor.LoginInteractor;

public class LoginInteractorImpl implements LoginInteractor {

    BaseMultiLoadedListener listener;
    Context context;

    /**
     * Parameters come listener first, then context, the reverse of the forget and register
     * interactors.
     */
    public LoginInteractorImpl(BaseMultiLoadedListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void phoneLogin(String phone, String password, String imageCode) {
        RequestLoginEntity entity = new RequestLoginEntity();
        // Password and code login send the same loginWay and regWayId values; only the credential
        // fields differ.
        entity.setLoginWay("ANDROID");
        entity.setRegWayId("SJ");
        entity.setUserName(phone);
        entity.setPassword(password);
        // The image code is sent in the dynCode field.
        entity.setDynCode(imageCode);
        HttpClient httpClient = new HttpClient.Builder()
                .url("api/sys/login/authc/upgrade")
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3, new TypeToken<BaseResultEntity<UserInfoEntity>>() {
                }.getType())
                .build();
        httpClient.post(context, new OnResultListener<BaseResultEntity<UserInfoEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<UserInfoEntity> result) {
                // The envelope is forwarded as is, so a server-side rejection still arrives as
                // onSuccess with tag 1, and the listener must read its code and message. A null
                // result produces no callback at all.
                if (result != null) {
                    listener.onSuccess(1, result);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                // Transport errors and failures both discard their detail and report one generic
                // resource message.
                listener.onError(context.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String msg) {
                listener.onError(context.getString(R.string.common_error_friendly_msg));
            }
        });
    }

    @Override
    public void codeLogin(String phone, String code) {
        RequestLoginEntity entity = new RequestLoginEntity();
        entity.setLoginWay("ANDROID");
        entity.setRegWayId("SJ");
        entity.setUserName(phone);
        // The SMS code goes in the code field, where password login instead fills password and
        // dynCode.
        entity.setCode(code);
        HttpClient httpClient = new HttpClient.Builder()
                .url("api/sys/anon/phone/code/login")
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3, new TypeToken<BaseResultEntity<UserInfoEntity>>() {
                }.getType())
                .build();
        httpClient.post(context, new OnResultListener<BaseResultEntity<UserInfoEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<UserInfoEntity> result) {
                if (result != null) {
                    // The same tag 1 as password login, so the listener handles both login kinds
                    // with one branch.
                    listener.onSuccess(1, result);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(context.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String msg) {
                listener.onError(context.getString(R.string.common_error_friendly_msg));
            }
        });
    }

    @Override
    public void codeAcquire(String phone) {
        RequestCodeEntity entity = new RequestCodeEntity();
        entity.setMobile(phone);
        // LOGIN selects the login purpose of the shared code endpoint used by the other
        // interactors with RESET and REG.
        entity.setType("LOGIN");
        HttpClient httpClient = new HttpClient.Builder()
                .url("api/sys/anon/phone/code ")
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build();
        httpClient.post(context, new OnResultListener<BaseResultEntity<String>>() {
            @Override
            public void onSuccess(BaseResultEntity<String> result) {
                if (result != null) {
                    // Only a code accepted by CommonUtils counts as success; otherwise the
                    // server's message goes to onError.
                    if (CommonUtils.isSuccess(result.getCode())) {
                        // The server's data string is forwarded under tag 3 rather than a fixed
                        // message.
                        listener.onSuccess(3, result.getData());
                    } else {
                        listener.onError(result.getMessage());
                    }
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                listener.onError(context.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String msg) {
                listener.onError(context.getString(R.string.common_error_friendly_msg));
            }
        });
    }


}
