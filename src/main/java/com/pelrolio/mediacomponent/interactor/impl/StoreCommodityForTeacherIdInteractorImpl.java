/*
 * Requests the products belonging to one writer id and returns the parsed StoreCommodityEntity
 * through the listener with id 0. Unlike the JSON-wrapped requests in the other interactors, the
 * id is sent as a plain "writerId" parameter. Code "1" counts as success and any other code
 * forwards the server's message. A null reply, or either failure callback, reports the generic
 * friendly string.
 */
package com.pelrolio.mediacomponent.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.entity.storeentity.StoreCommodityEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.interactor.StoreCommodityForTeacherIdInteractor;
import com.pelrolio.mediacomponent.view.StoreCommodityForTeacherIdView;

public class StoreCommodityForTeacherIdInteractorImpl implements StoreCommodityForTeacherIdInteractor{
    private Context context;
    private StoreCommodityForTeacherIdView commodityForTeacherIdView;
    /**
     * Gets every outcome of getRefreshCommodity, always from inside the HttpClient callbacks.
     */
    private BaseMultiLoadedListener<StoreCommodityEntity>  loadedListener;
    public StoreCommodityForTeacherIdInteractorImpl(Context context, StoreCommodityForTeacherIdView commodityForTeacherIdView,
                                                    BaseMultiLoadedListener<StoreCommodityEntity>  loadedListener){

        this.context=context;
        this.commodityForTeacherIdView=commodityForTeacherIdView;
        this.loadedListener=loadedListener;
    }
    @Override
    public void getRefreshCommodity(String method, String teacherId) {

        // The caller's teacherId is passed as is under the "writerId" key; the method argument
        // becomes the request tag.
        HttpClient client= new HttpClient.Builder()
                .tag(method)
                .url("api/sp/product/spProduct/anon/getProductById")
                .params("writerId", teacherId)
                .bodyType(3, new TypeToken<BaseResultEntity<StoreCommodityEntity>>() {
                }.getType())
                .build();
        client.post(context, new OnResultListener<BaseResultEntity<StoreCommodityEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<StoreCommodityEntity> result) {
                if (result != null) {

                    // A "1" reply is forwarded with its data unchecked, so the receiver may get
                    // null data.
                    if ("1".equals(result.getCode())) {
                        loadedListener.onSuccess(0,result.getData());
                    } else {
                        loadedListener.onError(result.getMessage());
                    }
                } else {
                    loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
                }

            }
            @Override
            public void onFailure(String message) {
                // onFailure and onError are handled alike: their details are dropped and the
                // friendly message is sent instead.
                loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
            }
            @Override
            public void onError(int code, String message) {
                loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
            }
        });
    }
}
