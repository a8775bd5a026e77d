/*
 * Loads a list of online course entries for one class and month from the MY_4 endpoint and reports
 * it to a BaseMultiLoadedListener. The class id and month are wrapped in a request entity and sent
 * as one JSON string under the key data. The reply is parsed as a list of MineThreeHunredEntity,
 * and every failure path yields the generic friendly error text.
 */
package com.pelrolio.minecomponent.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.library.utils.CommonUtils;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.MineRequestThreeHundredEntity;
import com.pelrolio.minecomponent.entity.MineThreeHunredEntity;
import com.pelrolio.minecomponent.interactor.MineThreeHundredInteractor;

import java.util.ArrayList;

public class MineThreeHundredInteractorImpl implements MineThreeHundredInteractor {
    Context context;
    /**
     * Raw listener type, so the list reaches it without a generic type check.
     */
    BaseMultiLoadedListener listener;

    public MineThreeHundredInteractorImpl(Context context, BaseMultiLoadedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void acquireClass(String tag, final Context context, String classId, String queryMonth) {
        MineRequestThreeHundredEntity entity = new MineRequestThreeHundredEntity();
        entity.setClassId(classId);
        entity.setQueryMonth(queryMonth);
        // Gson serializes the entity into the single data parameter, so the server reads the class
        // id and month from inside that JSON rather than from separate form fields.
        HttpClient client = new HttpClient.Builder()
                .tag(tag)
                .url("api/center/myOnlineCourse/MY_4")
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<MineThreeHunredEntity>>>() {
                }.getType())
                .build();
        client.post(context, new OnResultListener<BaseResultEntity<ArrayList<MineThreeHunredEntity>>>() {

            @Override
            public void onSuccess(BaseResultEntity<ArrayList<MineThreeHunredEntity>> result) {
                // Only a successful code with non-null data reaches the listener, under event code
                // 1. Any other response is reported through onError.
                if (result == null || !CommonUtils.isSuccess(result.getCode()) || result.getData() == null) {
                    listener.onError(context.getString(R.string.common_error_friendly_msg));
                    return;
                }
                listener.onSuccess(1, result.getData());
            }

            @Override
            public void onError(int code, String message) {
                // Server errors and transport failures carry no detail to the listener. Both map
                // to the same friendly message.
                listener.onError(context.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String message) {
                listener.onError(context.getString(R.string.common_error_friendly_msg));
            }
        });
    }
}
