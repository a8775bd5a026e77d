/*
 * Fetches the list of XbzqEntity items linked to an id and forwards the outcome to the listener
 * given at construction. The id travels as the linkId query parameter in the URL, so the POST
 * sends no data parameter. A response that CommonUtils.isSuccess accepts goes to onSuccess with
 * code 0. A null body, rejected code, error or failure goes to onError with the same friendly
 * message.
 */
package com.pelrolio.judicial.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.XbzqEntity;
import com.pelrolio.judicial.interactor.XbzqInteractor;
import com.pelrolio.library.utils.CommonUtils;

import java.util.ArrayList;

public class XbzqInteractorImpl implements XbzqInteractor {

    private Context mContext;
    private BaseMultiLoadedListener<ArrayList<XbzqEntity>> loadedListener;

    public XbzqInteractorImpl(Context context, BaseMultiLoadedListener<ArrayList<XbzqEntity>> onLoadedListener) {
        this.mContext = context;
        this.loadedListener = onLoadedListener;
    }

    @Override
    public void loadData(String requestTag, String id) {
        // The id is concatenated into the URL as given, so a null id becomes the text null in the
        // query string.
        new HttpClient.Builder()
                .tag(requestTag)
                .url("api/other/stu/stuMaterial/NEWBIE/list?linkId=" + id)
                .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<XbzqEntity>>>() {
                }.getType())
                .build()
                .post(mContext, new OnResultListener<BaseResultEntity<ArrayList<XbzqEntity>>>() {
                    @Override
                    public void onSuccess(BaseResultEntity<ArrayList<XbzqEntity>> result) {
                        // A null result is checked before getCode so a missing body falls through
                        // to onError instead of throwing.
                        if (result != null && CommonUtils.isSuccess(result.getCode())) {
                            loadedListener.onSuccess(0, result.getData());
                        } else {
                            loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
                        }
                    }

                    @Override
                    public void onError(int errorNo, String strMsg) {
                        loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
                    }

                    @Override
                    public void onFailure(String msg) {
                        loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
                    }
                });
    }
}
