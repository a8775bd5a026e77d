/*
 * Loads a list of download entries for a teacher and service type and reports it to a raw-typed
 * listener. The request entity is filled from the arguments, serialized to JSON and posted as
 * "data" to the MY_6 endpoint, and the reply is parsed as a BaseResultEntity holding an ArrayList
 * of MineDownloadEntity. A reply with non-null data whose code passes CommonUtils.isSuccess goes
 * to onSuccess with index 1; every other path ends in onError. The method's context parameter
 * shadows the field, so the request and its error strings use the caller's context.
 */
package com.pelrolio.minecomponent.interactor.impl;

import android.content.Context;

import com.google.common.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.library.utils.CommonUtils;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.MineDownloadEntity;
import com.pelrolio.minecomponent.entity.MineRequestDownloadEntity;
import com.pelrolio.minecomponent.interactor.MineDownloadInteractor;

import java.util.ArrayList;

public class MineDownloadInteractorImpl implements MineDownloadInteractor {
    Context context;
    /**
     * Raw type, so onSuccess accepts the list without a generic check.
     */
    BaseMultiLoadedListener listener;

    public MineDownloadInteractorImpl(Context context, BaseMultiLoadedListener loadedListener) {
        this.context = context;
        this.listener = loadedListener;
    }

    @Override
    public void requestDownloadList(Context context, String lawId, String teacherId, String serviceType) {
        MineRequestDownloadEntity entity = new MineRequestDownloadEntity();
        entity.setTeacherId(teacherId);
        entity.setServiceType(serviceType);
        // lawId is sent only for serviceType "3"; for "1" or "2" it stays unset on the entity.
        if (serviceType.equals("3")) {
            entity.setLawId(lawId);
        }
        // No tag is set, so this request has no caller-supplied tag.
        HttpClient client = new HttpClient.Builder()
                .url("api/center/myLibraryMaterial/MY_6")
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<MineDownloadEntity>>>() {
                }.getType())
                .build();

        client.post(context, new OnResultListener<BaseResultEntity<ArrayList<MineDownloadEntity>>>() {
            @Override
            public void onSuccess(BaseResultEntity<ArrayList<MineDownloadEntity>> result) {
                // A reply with null data is treated like a null body, whatever its code.
                if (result != null && result.getData() != null) {
                    if (CommonUtils.isSuccess(result.getCode())) {
                        // Index 1 is reported here, not the 0 the other interactors use.
                        listener.onSuccess(1, result.getData());
                    } else {
                        listener.onError(result.getMessage());
                    }
                } else {
                    listener.onError(context.getString(R.string.common_error_friendly_msg));
                }

            }

            @Override
            public void onError(int code, String message) {
                listener.onError(context.getString(R.string.common_error_friendly_msg));

            }

            @Override
            public void onFailure(String message) {
                listener.onError(context.getString(R.string.common_error_friendly_msg));
            }
        });
    }
}
