/*
 * Loads the tab list data with a POST that carries no parameters and passes it to the listener as
 * a MediaListTypeEntity with id 0. A reply counts as usable only when its code is "1", its data is
 * present and its year list has at least one entry. Every other outcome becomes onError.
 */
package com.pelrolio.mediacomponent.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.entity.MediaListTypeEntity;
import com.pelrolio.mediacomponent.interactor.MediaTypeInteractor;
import com.pelrolio.mediacomponent.view.MediaTypeView;

public class MediaTypeInteractorImpl implements MediaTypeInteractor {
    private Context mContext;
    /**
     * Receives either usable tab data or an error string; in this class it is never given an empty
     * year list.
     */
    private BaseMultiLoadedListener<MediaListTypeEntity> loadedListener =null;
    private MediaTypeView storeCommodityListView;

    public MediaTypeInteractorImpl(Context context, BaseMultiLoadedListener<MediaListTypeEntity> loadedListener, MediaTypeView storeCommodityListView) {

        this.mContext = context;
        this.loadedListener =loadedListener;
        this.storeCommodityListView  =storeCommodityListView;
    }

    @Override
    public void loadData(String method) {
        // No parameters are sent; the method argument is used only as the request tag.
        HttpClient  httpClient=  new HttpClient.Builder()
                .tag(method)
                .url("api/other/freeclass/anon/tab/list")
                .bodyType(3, new TypeToken<BaseResultEntity<MediaListTypeEntity>>() {
                }.getType())
                .build();
        httpClient.post(mContext, new OnResultListener<BaseResultEntity<MediaListTypeEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<MediaListTypeEntity> result) {

                if (result != null) {
                    if ("1".equals( result.getCode())) {
                        // A successful reply whose year list has size 0 is treated as a failure
                        // and reported with the friendly error text, so the receiver can assume at
                        // least one year is present.
                        if(result.getData()!=null&&result.getData().getYearList().size()>0){
                            loadedListener.onSuccess(0,result.getData());
                        }else {
                            loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
                        }
                    } else {
                        // A code other than "1" forwards the server's message unchanged.
                        loadedListener.onError( result.getMessage());
                    }
                } else {
                    loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
                }
            }

            @Override
            public void onError(int code, String message) {
                loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String message) {
                loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
            }
        });
    }

}
