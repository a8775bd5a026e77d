/*
 * Sends the two server requests of a password reset: one asks for a verification code with type
 * RESET, the other submits phone, code and new password. Each method fills a request entity,
 * serializes it with Gson into the single "data" parameter, posts it through a freshly built
 * HttpClient and turns the reply into one call on the shared listener. onSuccess carries a tag, 1
 * for the reset and 2 for the code, so one listener can tell the two requests apart. Every failure
 * reaches onError as a message string.
 */
package com.pelrolio.logincomponent.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.library.utils.CommonUtils;
import com.pelrolio.library.utils.TLog;
import com.pelrolio.logincomponent.R;
import com.pelrolio.logincomponent.entity.RequestCodeEntity;
import com.pelrolio.logincomponent.entity.RequestForgetEntity;
import com.pelrolio.logincomponent.interactor.LoginForgetInteractor;

public class LoginForgetInteractorImpl implements LoginForgetInteractor {

    /**
     * Set once in the constructor and shared by both requests, both to post and to load the
     * fallback error text.
     */
    Context context;
    BaseMultiLoadedListener listener;

    public LoginForgetInteractorImpl(Context context, BaseMultiLoadedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void reset(String phone, String code, String password) {
        RequestForgetEntity entity = new RequestForgetEntity();
        entity.setCode(code);
        // The phone number is sent as the account user name.
        entity.setUserName(phone);
        entity.setPassword(password);
        // The anonymous TypeToken subclass keeps the generic type BaseResultEntity<String> at
        // runtime so Gson can parse the reply envelope.
        HttpClient httpClient = new HttpClient.Builder()
                .url("api/sys/anon/user/reset/pwd")
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build();
        httpClient.post(context, new OnResultListener<BaseResultEntity<String>>() {
            @Override
            public void onSuccess(BaseResultEntity<String> result) {
                TLog.i("listener", "----dadad");
                // A null result triggers no listener callback, so the caller hears neither success
                // nor error.
                if (result != null) {
                    // Only a code accepted by CommonUtils counts as success; otherwise the
                    // server's own message is passed on unchanged.
                    if (CommonUtils.isSuccess(result.getCode())) {
                        listener.onSuccess(1, "重置密码成功");
                    } else {
                        listener.onError(result.getMessage());
                    }
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                // Both transport paths drop code and errorMsg and show one generic message from
                // resources.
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
        // The same code endpoint also serves login (LOGIN) and registration (REG); this value
        // selects the reset purpose.
        entity.setType("RESET");
        HttpClient httpClient = new HttpClient.Builder()
                .url("api/sys/anon/phone/code")
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build();
        httpClient.post(context, new OnResultListener<BaseResultEntity<String>>() {
            @Override
            public void onSuccess(BaseResultEntity<String> result) {
                TLog.i("listener", "----dadad");
                if (result != null) {
                    if (CommonUtils.isSuccess(result.getCode())) {
                        listener.onSuccess(2, "发送验证码成功");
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
