/*
 * Carries out phone registration: codeAcquire asks the server for a verification code of type REG,
 * and register submits phone, code and password to create the account. Both methods build a
 * request entity, post it as JSON under the "data" parameter through a new HttpClient and answer
 * on the shared listener. A sent code reports tag 2 with a fixed message; a registration reports
 * tag 1 with the new user's UserInfoEntity. Server rejections pass the server's message to
 * onError, while transport errors and a missing user payload yield a generic resource string.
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
import com.pelrolio.library.utils.TLog;
import com.pelrolio.logincomponent.R;
import com.pelrolio.logincomponent.entity.RequestCodeEntity;
import com.pelrolio.logincomponent.entity.RequestRegisterEntity;
import com.pelrolio.logincomponent.interactor.LoginRegisterInteractor;

public class LoginRegisterInteractorImpl implements LoginRegisterInteractor {

    /**
     * Fixed by the constructor, whose parameter order (context, then listener) matches the forget
     * interactor.
     */
    Context context;
    BaseMultiLoadedListener listener;

    public LoginRegisterInteractorImpl(Context context, BaseMultiLoadedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void register(String phone, String code, String password) {
        RequestRegisterEntity entity = new RequestRegisterEntity();
        // regSystem and regWayId are fixed values; the phone number doubles as the user name.
        entity.setRegSystem("ANDROID");
        entity.setRegWayId("SJ");
        entity.setPassword(password);
        entity.setUserName(phone);
        entity.setCode(code);
        HttpClient httpClient = new HttpClient.Builder()
                .url("api/sys/anon/register")
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3, new TypeToken<BaseResultEntity<UserInfoEntity>>() {
                }.getType())
                .build();
        httpClient.post(context, new OnResultListener<BaseResultEntity<UserInfoEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<UserInfoEntity> result) {
                TLog.i("listener", "----dadad");
                // A null result calls neither listener method.
                if (result != null) {
                    // CommonUtils decides from the envelope code whether the server accepted the
                    // registration.
                    if (CommonUtils.isSuccess(result.getCode())) {
                        UserInfoEntity resultData = result.getData();
                        // A success code without user data is reported as an error, so tag 1 is
                        // only ever sent with a non-null UserInfoEntity.
                        if (resultData != null) {
                            listener.onSuccess(1, resultData);
                        } else {
                            listener.onError(context.getString(R.string.common_error_friendly_msg));
                        }
                    } else {
                        // A rejection passes the server's message through unchanged, unlike the
                        // transport paths below.
                        listener.onError(result.getMessage());
                    }
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                // Error and failure both discard their detail and show the same generic resource
                // message.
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
        // REG selects the registration purpose of the code endpoint shared with login and reset.
        entity.setType("REG");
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
                    // Only a code accepted by CommonUtils counts as a sent code; anything else
                    // reports the server's message.
                    if (CommonUtils.isSuccess(result.getCode())) {
                        // Tag 2 marks a sent code, so the listener can tell it from registration's
                        // tag 1.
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
