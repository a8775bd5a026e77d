/*
 * Reports a media playback position to the server. post wraps the id, current position and
 * duration in a PostXbEntity, serializes it with GsonUtils into the data parameter, and posts it
 * asynchronously to api/other/stu/stuMaterial/record.
 */
package com.pelrolio.app.utils;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.entity.PostXbEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.library.utils.CommonUtils;

public class XbUtil {

    /**
     * Nothing is returned to the caller and the listener shows nothing, so the caller cannot learn
     * whether the record was stored.
     */
    public static void post(Context context,String id, int currentPosition,int duration) {
        new HttpClient.Builder().url("api/other/stu/stuMaterial/record")
                .params("data", GsonUtils.getJson(new PostXbEntity(id, currentPosition, duration)))
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {}.getType())
                .build().post(context, new OnResultListener<BaseResultEntity<String>>() {
                    @Override
                    public void onSuccess(BaseResultEntity<String> result) {
                        // The result code is checked only when a result object arrives; a null
                        // result is ignored.
                        if (result != null) {
                            CommonUtils.isSuccess(result.getCode());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        String text="上传失败"+msg;
                    }

                    @Override
                    public void onError(int code, String msg) {
                        String text="上传失败"+msg;
                    }
                });
    }
}
