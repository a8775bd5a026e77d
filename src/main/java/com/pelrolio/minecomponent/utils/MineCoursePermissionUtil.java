/*
 * Posts the class id to the learn-menu endpoint and scans the returned menu entries for one whose
 * code matches, reporting through PermissionListener. Each path shown, including an empty class
 * id, an unsuccessful answer and a failed request, ends in one onResult call.
 */
package com.pelrolio.minecomponent.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.entity.PublicPermissionEntity;
import com.pelrolio.app.entity.PublicRequestEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.library.utils.CommonUtils;

import java.util.ArrayList;

/**
 * Whether the signed-in user's menu of a class holds an entry, by its code (e.g. "DY" for asking
 * the teachers), read from the same class menu as the floating button's.
 */
public class MineCoursePermissionUtil {

    /** Receives the answer; a failed or refused request answers false. */
    public interface PermissionListener {
        void onResult(boolean hasPermission);
    }

    /**
     * Only static use; no instances are made.
     */
    private MineCoursePermissionUtil() {
    }

    public static void checkPermissionByCode(Context context, String classId, String code, PermissionListener listener) {
        // An empty or null class id answers false at once, with no request sent.
        if (TextUtils.isEmpty(classId)) {
            listener.onResult(false);
            return;
        }
        PublicRequestEntity request = new PublicRequestEntity();
        request.setClassId(classId);
        new HttpClient.Builder()
                .url("/api/center/menu/myMenu/getLearnMenuList")
                .params("data", GsonUtils.getJson(request))
                .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<PublicPermissionEntity>>>() {
                }.getType())
                .build()
                .post(context, new OnResultListener<BaseResultEntity<ArrayList<PublicPermissionEntity>>>() {
                    @Override
                    public void onSuccess(BaseResultEntity<ArrayList<PublicPermissionEntity>> result) {
                        boolean has = false;
                        // A null result, an unsuccessful code or missing data all leave has false.
                        if (result != null && CommonUtils.isSuccess(result.getCode()) && result.getData() != null) {
                            for (PublicPermissionEntity entity : result.getData()) {
                                // TextUtils.equals treats two nulls as equal, so a null code
                                // matches an entry whose code is null; the loop does not stop at a
                                // match, but any match sets has.
                                if (TextUtils.equals(entity.getCode(), code)) {
                                    has = true;
                                }
                            }
                        }
                        listener.onResult(has);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Here code is the request's int error code, not the menu code being
                        // sought.
                        listener.onResult(false);
                    }

                    @Override
                    public void onFailure(String result) {
                        listener.onResult(false);
                    }
                });
    }
}
