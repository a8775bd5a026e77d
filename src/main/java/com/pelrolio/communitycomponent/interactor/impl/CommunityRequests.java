package com.pelrolio.communitycomponent.interactor.impl;

import android.content.Context;

import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.library.utils.CommonUtils;

import java.lang.reflect.Type;

/**
 * The community interactors' posts: the request as the "data" field, the answer's data handed
 * to the listener under the interactor's event tag; an answer whose code is not success goes to
 * onError with its message, a failed request to onException.
 */
final class CommunityRequests {

    private CommunityRequests() {
    }

    /** Hands the answer's data on; type is BaseResultEntity of that data. */
    static void post(Context context, String url, Object request, Type type, final int tag,
                     final BaseMultiLoadedListener listener) {
        post(context, url, request, type, tag, false, listener);
    }

    /** Hands the answer's message on instead of its data. */
    static void postForMessage(Context context, String url, Object request, Type type, final int tag,
                               final BaseMultiLoadedListener listener) {
        post(context, url, request, type, tag, true, listener);
    }

    private static void post(Context context, String url, Object request, Type type, final int tag,
                             final boolean message, final BaseMultiLoadedListener listener) {
        new HttpClient.Builder()
                .url(url)
                .params("data", GsonUtils.getJson(request))
                .bodyType(3, type)
                .build()
                .post(context, new OnResultListener<BaseResultEntity<Object>>() {
                    @Override
                    public void onSuccess(BaseResultEntity<Object> result) {
                        if (result != null && CommonUtils.isSuccess(result.getCode())) {
                            listener.onSuccess(tag, message ? result.getMessage() : result.getData());
                        } else {
                            listener.onError(result == null ? "暂无数据" : result.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        listener.onException(errorMsg);
                    }

                    @Override
                    public void onError(int resultCode, String errorEvent) {
                        listener.onException(errorEvent);
                    }
                });
    }
}
