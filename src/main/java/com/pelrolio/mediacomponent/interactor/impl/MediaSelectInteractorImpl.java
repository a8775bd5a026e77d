/*
 * Fetches the detail listing of one item as a list of sections, each a list of
 * MediaSectionItemEntity, and hands it to the listener given at construction. getMediaListInfo
 * builds a RequestMediaPlayEntity, posts it as JSON under "data", and maps the reply to onSuccess
 * with id 0 or to onError. A server rejection forwards the server's message. A null reply, a
 * transport failure or an error code is reported with the generic friendly string.
 */
package com.pelrolio.mediacomponent.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.entity.MediaSectionItemEntity;
import com.pelrolio.mediacomponent.entity.RequestMediaPlayEntity;
import com.pelrolio.mediacomponent.interactor.MediaSelectInteractor;
import com.pelrolio.mediacomponent.view.MediaSelectView;

import java.util.ArrayList;

public class MediaSelectInteractorImpl  implements MediaSelectInteractor {
    private Context context;
    private MediaSelectView mediaSelectView;
    /**
     * Typed to the nested section list, so the reply reaches the receiver without casting.
     */
    private BaseMultiLoadedListener<ArrayList<ArrayList<MediaSectionItemEntity>>> loadedListener;

    public MediaSelectInteractorImpl(Context context, MediaSelectView mediaSelectView,
                                     BaseMultiLoadedListener<ArrayList<ArrayList<MediaSectionItemEntity>>> loadedListener) {

        this.context = context;
        this.mediaSelectView = mediaSelectView;
        this.loadedListener = loadedListener;
    }

    @Override
    public void getMediaListInfo(String tag, String lawCode, String year) {
        HttpClient client;
        // The class id and its day count (the callers' values) travel as one JSON object under "data".
        RequestMediaPlayEntity  itemEntity =new RequestMediaPlayEntity(lawCode,year);
 // The caller's tag is attached to the request through the builder.
 client=   new HttpClient.Builder()
                .tag(tag)
                .url("api/other/freeclassvideo/anon/get/details")
                .params("data", GsonUtils.getJson(itemEntity))
                .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<ArrayList<MediaSectionItemEntity>>>>() {
                }.getType())
                .build();

        client.post(context, new OnResultListener<BaseResultEntity<ArrayList<ArrayList<MediaSectionItemEntity>>>>() {
            @Override
            public void onSuccess(BaseResultEntity<ArrayList<ArrayList<MediaSectionItemEntity>>>  result) {
                if (result != null) {
                    // Only the code "1" counts as success. The nested list is passed on as parsed
                    // and may be null or empty, so the receiver must handle both.
                    if ("1".equals(result.getCode())) {
                        loadedListener.onSuccess(0, result.getData());
                    } else {
                        loadedListener.onError(result.getMessage());
                    }
                } else {
                    loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
                }
            }


            @Override
            public void onFailure(String message) {
                // Both failure callbacks ignore their own message and code and report the same
                // generic text.
                loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onError(int code, String message) {
                loadedListener.onError(context.getString(R.string.common_error_friendly_msg));

            }
        });
    }

}
