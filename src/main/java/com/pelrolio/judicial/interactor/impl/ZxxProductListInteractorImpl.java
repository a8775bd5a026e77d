/*
 * Issues two independent POST requests and reports both through one raw-typed listener, with the
 * first onSuccess argument naming the source. Code 0 carries the ZxxProductEntity list loaded by
 * area code and zkg, and code 1 carries the permission name string from loadXxbInfo. Neither
 * method calls onError. Error and failure callbacks reach no listener, and a rejected response is
 * dropped by loadData but turned into an empty name by loadXxbInfo.
 */
package com.pelrolio.judicial.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.entity.PublicRequestEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.judicial.entity.ZxxProductEntity;
import com.pelrolio.judicial.interactor.ZxxProductListInteractor;
import com.pelrolio.library.utils.CommonUtils;

import java.util.ArrayList;

public class ZxxProductListInteractorImpl implements ZxxProductListInteractor {

    private Context mContext;
    /**
     * Raw type so a product list and a String share one listener; receivers cast by the onSuccess
     * code.
     */
    private BaseMultiLoadedListener loadedListener;

    public ZxxProductListInteractorImpl(Context context, BaseMultiLoadedListener onLoadedListener) {
        this.mContext = context;
        this.loadedListener = onLoadedListener;
    }

    @Override
    public void loadData(String requestTag, String code, String zkg) {
        // The code argument is stored as the area field and zkg as its own field, then both are
        // serialized together into the data parameter.
        PublicRequestEntity requestEntity = new PublicRequestEntity();
        requestEntity.setArea(code);
        requestEntity.setZkg(zkg);
        new HttpClient.Builder()
                .url("api/other/carouselimg/homeSecImg/anon/getList")
                .tag(requestTag)
                .params("data", GsonUtils.getJson(requestEntity))
                .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<ZxxProductEntity>>>() {
                }.getType())
                .build()
                .post(mContext, new OnResultListener<BaseResultEntity<ArrayList<ZxxProductEntity>>>() {
                    @Override
                    public void onSuccess(BaseResultEntity<ArrayList<ZxxProductEntity>> result) {
                        // Only an accepted response reaches the listener; a null body or rejected
                        // code leaves the caller with no callback at all.
                        if (result != null && CommonUtils.isSuccess(result.getCode())) {
                            loadedListener.onSuccess(0, result.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        String log = "onFailure: " + msg;
                    }

                    @Override
                    public void onError(int errorNo, String strMsg) {
                        String log = "onError: " + strMsg;
                    }
                });
    }

    @Override
    public void loadXxbInfo(String requestTag) {
        // Only the type field is set, so this request carries no caller input beyond the tag.
        PublicRequestEntity requestEntity = new PublicRequestEntity();
        requestEntity.setType("5");
        new HttpClient.Builder()
                .tag(requestTag)
                .url("api/center/role/myRole/getPermissionName")
                .params("data", GsonUtils.getJson(requestEntity))
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build()
                .post(mContext, new OnResultListener<BaseResultEntity<String>>() {
                    @Override
                    public void onSuccess(BaseResultEntity<String> result) {
                        // A null body or rejected code yields an empty string instead of an error,
                        // so every response that arrives gives the listener a String with code 1.
                        if (result != null && CommonUtils.isSuccess(result.getCode())) {
                            loadedListener.onSuccess(1, result.getData());
                        } else {
                            loadedListener.onSuccess(1, "");
                        }
                    }

                    // Failures and errors of this request produce no listener callback.
                    @Override
                    public void onFailure(String msg) {
                        String log = "获取名称失败" + msg;
                    }

                    @Override
                    public void onError(int errorNo, String strMsg) {
                        String log = "获取名称失败" + strMsg;
                    }
                });
    }
}
