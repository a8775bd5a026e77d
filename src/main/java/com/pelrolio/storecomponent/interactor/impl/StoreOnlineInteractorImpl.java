/*
 * Loads the second-level categories under a parent category id and reports them through the
 * listener passed at construction. getOnlineType posts a request with parentId set to the int type
 * as text. The asynchronous callback then maps the response. Code "1" delivers the ArrayList of
 * StoreTypeEntity, any other code delivers the server's message, and a null body, failure or error
 * delivers the friendly error string.
 */
package com.pelrolio.storecomponent.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.storecomponent.R;
import com.pelrolio.storecomponent.entity.StoreTypeEntity;
import com.pelrolio.storecomponent.interactor.StoreOnlineInteractor;
import com.pelrolio.storecomponent.view.StoreOnlineView;

import java.util.ArrayList;

/**
 * Explanation：线上分类业务类
 */
public class StoreOnlineInteractorImpl implements StoreOnlineInteractor {

    private Context context;
    private StoreOnlineView storeOnlineView;
    /**
     * Gets the category list with index 0 on success, or a message on error.
     */
    private BaseMultiLoadedListener<ArrayList<StoreTypeEntity>> listener;

    public StoreOnlineInteractorImpl(Context context, StoreOnlineView storeOnlineView, BaseMultiLoadedListener<ArrayList<StoreTypeEntity>> listener) {
        this.context = context;
        this.storeOnlineView = storeOnlineView;
        this.listener = listener;
    }

    /**
     * 获取二级数据
     *
     * @param requestTag
     * @param type
     */
    @Override
    public void getOnlineType(String requestTag, int type) {

        // type + "" converts the int to its decimal text, so 12 is sent as "12".
        HttpClient httpClient = new HttpClient.Builder()
                .tag(requestTag)
                .url("api/sp/splb/spProdLb/anon/getProdLbList2")
                .params("parentId", type + "")
                .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<StoreTypeEntity>>>() {
                }.getType())
                .build();
        httpClient.post(context, new OnResultListener<BaseResultEntity<ArrayList<StoreTypeEntity>>>() {
            @Override
            public void onSuccess(BaseResultEntity<ArrayList<StoreTypeEntity>> reslutEntity) {
                if (reslutEntity != null) {
                    // The constant-first comparison treats a null code as failure rather than
                    // throwing.
                    if ("1".equals(reslutEntity.getCode())) {
                        listener.onSuccess(0, reslutEntity.getData());
                    } else {
                        listener.onError(reslutEntity.getMessage());
                    }
                } else {
                    listener.onError(context.getString(R.string.common_error_friendly_msg));
                }
            }

            // Failure and error both discard msg and show the same resource string, so transport
            // details are not shown to the user.
            @Override
            public void onFailure(String msg) {
                listener.onError(context.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onError(int code, String msg) {
                listener.onError(context.getString(R.string.common_error_friendly_msg));
            }
        });
    }
}
