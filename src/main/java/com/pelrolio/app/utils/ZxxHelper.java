package com.pelrolio.app.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.entity.PublicRequestEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.library.utils.CommonUtils;
import com.pelrolio.library.utils.ToastUtils;
import com.luojilab.component.componentlib.router.ui.UIRouter;

public class ZxxHelper {

    /**
     * 智学伤视频
     *
     * @param mContext  上下文
     * @param zxxVideoId 视频id
     */
    public static void goVideoDetail(Context mContext, String zxxVideoId) {
        // The id is wrapped in a PublicRequestEntity so that GsonUtils can serialize it into the
        // JSON data parameter.
        PublicRequestEntity entity = new PublicRequestEntity();
        entity.setAssetsId(zxxVideoId);
        new HttpClient.Builder()
                .tag("goVideoDetail")
                .url("api/self/study/card/url")
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build()
                .post(mContext, new OnResultListener<BaseResultEntity<String>>() {
                    @Override
                    public void onSuccess(BaseResultEntity<String> result) {
                        // Both a non-null result and a success code are required; result.getData()
                        // is then forwarded as the player path as-is.
                        if (result != null && CommonUtils.isSuccess(result.getCode())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("path", result.getData());
                            UIRouter.getInstance().openUri(mContext, "DDComp://media/MediaSimplePlayer", bundle);
                        } else {
                            ToastUtils.showShortToast(mContext, "获取数据异常");
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showShortToast(mContext, "获取数据异常");
                        // After the toast, control passes on to the default error handling in
                        // OnResultListener.
                        super.onError(code, msg);
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtils.showShortToast(mContext, "获取数据异常");
                        // Same as the error path: toast first, then the listener's default failure
                        // handling.
                        super.onFailure(msg);
                    }
                });

    }

}
