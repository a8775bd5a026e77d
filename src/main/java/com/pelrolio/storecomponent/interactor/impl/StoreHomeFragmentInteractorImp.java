/*
 * Builds the store home tabs: it fetches the tab list from the server and turns each tab into a
 * StoreWebViewFragment, then hands the list to the listener. A usable reply is cached through
 * YzHelper. A non-success code, null data, an error or a failure all fall back to the cached tabs.
 * normalizeTabs makes sure there is at least one tab and that every tab has a url, so the listener
 * always gets a non-empty list.
 */
package com.pelrolio.storecomponent.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.entity.StoreHomeTabEntity;
import com.pelrolio.app.entity.StoreLocalTabEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.app.utils.RecommendAdUtil;
import com.pelrolio.app.utils.YzHelper;
import com.pelrolio.library.base.BaseLazyFragment;
import com.pelrolio.library.utils.CommonUtils;
import com.pelrolio.storecomponent.fragment.StoreWebViewFragment;
import com.pelrolio.storecomponent.interactor.StoreHomeFragmentInteractor;

import java.util.ArrayList;

public class StoreHomeFragmentInteractorImp implements StoreHomeFragmentInteractor {

    private Context context;
    /**
     * Gets the finished fragment list through onSuccess, with 0 as the first argument.
     */
    private BaseMultiLoadedListener<ArrayList<BaseLazyFragment>> loadedListener;

    public StoreHomeFragmentInteractorImp(Context context, BaseMultiLoadedListener<ArrayList<BaseLazyFragment>> listener) {
        this.context = context;
        loadedListener = listener;
    }

    @Override
    public void loadFragments(final String tag) {
        // The request asks for the tab list with parentId=6 and parses the reply as a
        // BaseResultEntity that wraps a list of StoreHomeTabEntity.
        HttpClient client = new HttpClient.Builder()
                .tag(tag)
                .url("/api/sp/splb/spProdLb/anon/v202311/appTabList?parentId=6")
                .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<StoreHomeTabEntity>>>() {
                }.getType())
                .build();
        client.post(context, new OnResultListener<BaseResultEntity<ArrayList<StoreHomeTabEntity>>>() {
            @Override
            public void onSuccess(BaseResultEntity<ArrayList<StoreHomeTabEntity>> result) {
                // Any of these three conditions uses the cached tabs instead of the reply.
                if (result == null || !CommonUtils.isSuccess(result.getCode()) || result.getData() == null) {
                    initFragments(YzHelper.getYzTabData(context));
                    return;
                }
                // The fresh list is saved as JSON before the fragments are built, so a later
                // failed request can rebuild the same tabs.
                YzHelper.putYzTabData(context, GsonUtils.getJson(new StoreLocalTabEntity(result.getData())));
                initFragments(result.getData());
            }

            @Override
            public void onError(int errorCode, String msg) {
                initFragments(YzHelper.getYzTabData(context));
            }

            @Override
            public void onFailure(String msg) {
                initFragments(YzHelper.getYzTabData(context));
            }
        });
    }

    private void initFragments(ArrayList<StoreHomeTabEntity> data) {
        ArrayList<StoreHomeTabEntity> tabData = normalizeTabs(data);
        ArrayList<BaseLazyFragment> fragments = new ArrayList<>();
        for (int i = 0; i < tabData.size(); i++) {
            // The first tab gets MALL_01 and every other tab gets MALL_02; three tabs give
            // MALL_01, MALL_02, MALL_02.
            fragments.add(StoreWebViewFragment.getInstance(tabData.get(i).getName(), tabData.get(i).getJumpUrl(), i == 0 ? RecommendAdUtil.MALL_01 : RecommendAdUtil.MALL_02));
        }
        loadedListener.onSuccess(0, fragments);
    }

    /**
     * Builds a new list, but blank urls are filled in on the source's own entity objects. For
     * example [null, {name "A", url " "}] becomes [{"A", default url}], and null or all-null input
     * becomes one default "商城" tab.
     */
    private ArrayList<StoreHomeTabEntity> normalizeTabs(ArrayList<StoreHomeTabEntity> source) {
        ArrayList<StoreHomeTabEntity> result = new ArrayList<>();
        if (source != null) {
            for (StoreHomeTabEntity entity : source) {
                if (entity != null) {
                    result.add(entity);
                }
            }
        }
        if (result.isEmpty()) {
            StoreHomeTabEntity entity = new StoreHomeTabEntity();
            entity.setName("商城");
            entity.setJumpUrl("https://www.shop.example/site/hd/resources/app/bookHome.html");
            result.add(entity);
        }
        for (StoreHomeTabEntity entity : result) {
            if (entity.getJumpUrl() == null || entity.getJumpUrl().trim().isEmpty()) {
                entity.setJumpUrl("https://www.shop.example/site/hd/resources/app/bookHome.html");
            }
        }
        return result;
    }
}
