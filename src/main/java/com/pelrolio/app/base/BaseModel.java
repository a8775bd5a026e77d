package com.pelrolio.app.base;

import com.pelrolio.app.AppApplication;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;

/**
 * Base of the models that fetch a view model's data. httpOfJsonObject posts a built request and
 * hands its outcome, under the caller's type key, to the view model that owns this model:
 * success with the answer's data (or the parsed answer itself when it is not a
 * BaseResultEntity), failed with the code and message of a refused or failed request.
 */
public class BaseModel {

    private BaseViewModel<?> viewModel;

    void attach(BaseViewModel<?> viewModel) {
        this.viewModel = viewModel;
    }

    protected void httpOfJsonObject(final String type, HttpClient client) {
        client.post(AppApplication.mContext, new OnResultListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                if (result instanceof BaseResultEntity) {
                    BaseResultEntity<?> entity = (BaseResultEntity<?>) result;
                    if ("1".equals(entity.getCode())) {
                        viewModel.success(type, entity.getData());
                    } else {
                        viewModel.onFailed(type, entity.getCode(), entity.getMessage());
                    }
                } else {
                    viewModel.success(type, result);
                }
            }

            @Override
            public void onError(int code, String msg) {
                viewModel.onFailed(type, String.valueOf(code), msg);
            }

            @Override
            public void onFailure(String msg) {
                viewModel.onFailed(type, null, msg);
            }
        });
    }
}
