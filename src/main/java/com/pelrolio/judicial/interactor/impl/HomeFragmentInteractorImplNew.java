/*
 * Loads the newer home screen's data in two chained POST requests: the carousel banners first,
 * then the app menu list. It delivers one HomeFragmentEntityNew to loadedListener with event code
 * 0. In this flow the banners are required and the menu is optional, which is the reverse of the
 * older home interactor. The menu request starts only from the banner request's code-"1" branch
 * and receives the banner data as a parameter. Every failure ends in loadedListener.onError.
 */
package com.pelrolio.judicial.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.BannerListEntity;
import com.pelrolio.judicial.entity.HomeFragentFuncionEntity;
import com.pelrolio.judicial.entity.HomeFragmentEntityNew;
import com.pelrolio.judicial.interactor.HomeFragmentInteractorNew;
import com.pelrolio.judicial.view.HomeFragmentViewNew;
import com.pelrolio.library.utils.TLog;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class HomeFragmentInteractorImplNew implements HomeFragmentInteractorNew {
    private Context mContext = null;
    private BaseMultiLoadedListener<HomeFragmentEntityNew> loadedListener = null;
    private HomeFragmentViewNew homeFragmentViewNew;

    public HomeFragmentInteractorImplNew(Context context, BaseMultiLoadedListener<HomeFragmentEntityNew> loadedListener, HomeFragmentViewNew homeFragmentViewNew) {
        mContext = context;
        this.loadedListener = loadedListener;
        this.homeFragmentViewNew = homeFragmentViewNew;
    }

    @Override
    public void loadData(final String requestTag, boolean notRead) {
        Type newTypeMessage = new TypeToken<BaseResultEntity<BannerListEntity>>() {
        }.getType();
        final HttpClient newHttpClient = new HttpClient.Builder().tag(requestTag).url("api/other/carouselimg/anon/get/list")
                .bodyType(3, newTypeMessage).build();
        newHttpClient.post(mContext, new OnResultListener<BaseResultEntity<BannerListEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<BannerListEntity> result) {
                // A null banner result stops the flow with the friendly message, before the menu
                // request is made.
                if (result == null) {
                    loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
                    return;
                }
                TLog.e("loadBannerData------------------>", "loadBannerData" + result.getCode());
                if ("1".equals(result.getCode())) {
                    TLog.e("loadBannerData....................", "loadBannerData");
                    // The banner data goes on to the next step whatever its value. A code-"1"
                    // response with null data still triggers the menu request, and null is stored
                    // as the banner list.
                    loadFunctionListData(requestTag, result.getData());
                } else {
                    loadedListener.onError(result.getMessage());
                }
            }

            @Override
            public void onFailure(String message) {
                loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onError(int code, String message) {
                loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
            }
        });
    }

    /**
     * This second step runs only after the banners succeeded. bannerListEntity is captured so that
     * the combined entity can be built inside the callback.
     */
    private void loadFunctionListData(final String requestTag, final BannerListEntity bannerListEntity) {
        Type newTypeMessage = new TypeToken<BaseResultEntity<ArrayList<HomeFragentFuncionEntity>>>() {
        }.getType();
        final HttpClient newHttpClient = new HttpClient.Builder().tag(requestTag).url("api/sp/menu/spAppMenu/anon/getAppMenuList2")
                .bodyType(3, newTypeMessage).build();
        newHttpClient.post(mContext, new OnResultListener<BaseResultEntity<ArrayList<HomeFragentFuncionEntity>>>() {
            @Override
            public void onSuccess(BaseResultEntity<ArrayList<HomeFragentFuncionEntity>> result) {
                HomeFragmentEntityNew homeFragmentEntityNew = new HomeFragmentEntityNew();
                // The banners are set first so the listener gets them even when the menu part
                // comes back empty.
                homeFragmentEntityNew.setBanerList(bannerListEntity);
                // A null result or null data still reports success, with only the banners filled
                // in. The menu response's code is not compared with "1".
                if (result != null && result.getData() != null) {
                    homeFragmentEntityNew.setFunctionList(result.getData());
                }
                loadedListener.onSuccess(0, homeFragmentEntityNew);
            }

            // A menu request failure drops the banners already loaded and reports only the
            // friendly message.
            @Override
            public void onError(int code, String message) {
                TLog.e("message", message);
                loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String message) {
                TLog.e("message", message);
                loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
            }
        });
    }
}
