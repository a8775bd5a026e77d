/*
 * Loads the home screen's data in two chained POST requests: the product list first, then the
 * carousel banners, and it hands one HomeFragmentEntity holding both to loadedListener with event
 * code 0. The banner request is started only from the product request's success branch, so it runs
 * only when the product list came back with code "1". The product list is passed into that second
 * step as a parameter. Failures on either request reach loadedListener.onError as a string, and
 * the server's own message is used only for a non-"1" product response.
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
import com.pelrolio.judicial.entity.HomeFragmentEntity;
import com.pelrolio.judicial.entity.HomeListEntity;
import com.pelrolio.judicial.interactor.HomeFragmentInteractor;
import com.pelrolio.judicial.view.HomeFragmentView;
import com.pelrolio.library.utils.TLog;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class HomeFragmentInteractorImpl implements HomeFragmentInteractor {
    private Context mContext = null;
    private BaseMultiLoadedListener<HomeFragmentEntity> loadedListener = null;
    private HomeFragmentView homeFragmentView;

    public HomeFragmentInteractorImpl(Context context, BaseMultiLoadedListener<HomeFragmentEntity> loadedListener, HomeFragmentView homeFragmentView) {
        mContext = context;
        this.loadedListener = loadedListener;
        this.homeFragmentView = homeFragmentView;
    }

    @Override
    public void loadData(final String requestTag, boolean notRead) {
        // The anonymous TypeToken subclass keeps the full generic type
        // BaseResultEntity<ArrayList<HomeListEntity>>, which erasure would otherwise drop, and
        // hands it to the client together with the body type.
        Type typeMessage = new TypeToken<BaseResultEntity<ArrayList<HomeListEntity>>>() {
        }.getType();
        final HttpClient httpClient = new HttpClient.Builder().tag(requestTag).url("api/sp/splb/spProdLb/anon/getProdLbList1")
                .bodyType(3, typeMessage).build();
        httpClient.post(mContext, new OnResultListener<BaseResultEntity<ArrayList<HomeListEntity>>>() {
            @Override
            public void onSuccess(BaseResultEntity<ArrayList<HomeListEntity>> result) {
                // A null parsed result is handled like a network failure: it gets the generic
                // friendly message, and the banner request is never made.
                if (result == null) {
                    loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
                    return;
                }
                TLog.e("loadBannerData------------------>", "loadBannerData" + result.getCode());
                // "1" is the success code. Calling equals on the literal keeps a null code from
                // throwing; a null code falls to the else branch and reports the server message.
                if ("1".equals(result.getCode())) {
                    TLog.e("loadBannerData....................", "loadBannerData");
                    loadBannerData(requestTag, result.getData());
                } else {
                    loadedListener.onError(result.getMessage());
                }

            }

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

    /**
     * This is the second step of loadData and is called only after the product list succeeded.
     * listEntities is captured by the callback, so both results can go to the listener in a single
     * onSuccess call.
     */
    private void loadBannerData(final String requestTag, final ArrayList<HomeListEntity> listEntities){
        Type typeMessage = new TypeToken<BaseResultEntity<BannerListEntity>>() {
        }.getType();
        final HttpClient httpClient = new HttpClient.Builder().tag(requestTag).url("api/other/carouselimg/anon/get/list")
                .bodyType(3, typeMessage).build();
        httpClient.post(mContext, new OnResultListener<BaseResultEntity<BannerListEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<BannerListEntity> result) {
                HomeFragmentEntity homeFragmentEntity = new HomeFragmentEntity();
                // Banners are optional in this flow. A null banner result still reports success,
                // carrying the product list with no banner list set.
                if (result == null) {
                    homeFragmentEntity.setFunction(listEntities);
                    loadedListener.onSuccess(0,homeFragmentEntity);
                }else {
                    // Any non-null result is accepted here and its data is stored as it is,
                    // without looking at its code.
                    homeFragmentEntity.setBanerList(result.getData());
                    homeFragmentEntity.setFunction(listEntities);
                    loadedListener.onSuccess(0,homeFragmentEntity);
                }
                super.onSuccess(result);
            }

            // A transport failure here fails the whole load, and the product list that was already
            // fetched is not delivered.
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
}
