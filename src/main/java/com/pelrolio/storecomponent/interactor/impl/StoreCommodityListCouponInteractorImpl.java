/*
 * Gathers what an order screen needs, the user's saved addresses and the postage, as two chained
 * posts, and reports them together as one StorePostageAndAddressesEntity. getOrderInfo starts with
 * the address list. With no user id that step is skipped, and postage is fetched with no addresses
 * and no default. Otherwise the id of the first address flagged as default is written into the
 * request entity before it is serialized for the postage call. Only a postage reply with code "1"
 * and data reaches onSuccess, with event tag 0; every step that fails calls onError and stops the
 * chain.
 */
package com.pelrolio.storecomponent.interactor.impl;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.entity.AddressEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.storecomponent.R;
import com.pelrolio.storecomponent.entity.StorePostageAndAddressesEntity;
import com.pelrolio.storecomponent.entity.StorePostageMoneyEntity;
import com.pelrolio.storecomponent.entity.StoreRequestGetPostageEntity;
import com.pelrolio.storecomponent.interactor.StoreCommodityListCouponInteractor;
import com.pelrolio.storecomponent.view.StoreCommodityOrderView;

import java.util.ArrayList;

public class StoreCommodityListCouponInteractorImpl implements StoreCommodityListCouponInteractor {

    private Context context;
    /**
     * onSuccess is called only from the postage step; each failing step calls onError, with either
     * the server message or the friendly error string.
     */
    private BaseMultiLoadedListener<StorePostageAndAddressesEntity> loadedListener = null;
    private StoreCommodityOrderView orderView;


    public StoreCommodityListCouponInteractorImpl(Context context, StoreCommodityOrderView orderView, BaseMultiLoadedListener<StorePostageAndAddressesEntity> loadedListener) {
        this.context = context;
        this.orderView = orderView;
        this.loadedListener = loadedListener;
    }

    @Override
    public void getOrderInfo(String tag, StoreRequestGetPostageEntity commodityListEntity) {
        loadUserAddress(tag, commodityListEntity);
    }

    private void loadUserAddress(String tag, StoreRequestGetPostageEntity commodityListEntity) {
        // A null or empty user id means there are no saved addresses to look up, so postage is
        // asked with a null address id, and the result carries a null address list.
        if (TextUtils.isEmpty(commodityListEntity.getUserId())) {
            loadPostage(tag, null, null, commodityListEntity);
        } else {
            HttpClient httpClient = new HttpClient.Builder().tag(tag)
                    .url("api/sp/product/spAddress/anon/getAddressList")
                    .params("userId", commodityListEntity.getUserId())
                    .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<AddressEntity>>>() {
                    }.getType())
                    .build();

            httpClient.post(context, new OnResultListener<BaseResultEntity<ArrayList<AddressEntity>>>() {
                @Override
                public void onSuccess(BaseResultEntity<ArrayList<AddressEntity>> result) {
                    if (result != null) {
                        // Data is checked before the code, so a reply with code "1" but no data
                        // gets the friendly error rather than the server message.
                        if (result.getData() != null) {
                            if ("1".equals(result.getCode())) {
                                //成功
                                String addressDefautId = null;
                                ArrayList<AddressEntity> addressEntities = result.getData();
                                if (addressEntities != null && addressEntities.size() > 0) {
                                    for (AddressEntity addressEntity : addressEntities) {
                                        if ("1".equals(addressEntity.getIsDefault())) {
                                            addressDefautId = addressEntity.getId();
                                            break;
                                        }
                                    }
                                }
                                // The full list travels to loadPostage so it can be returned
                                // alongside the postage.
                                loadPostage(tag, addressEntities, addressDefautId, commodityListEntity);
                            } else {
                                //错误
                                loadedListener.onError(result.getMessage());
                            }
                        } else {
                            loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
                        }
                    } else {
                        loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
                    }
                }

                @Override
                public void onError(int status, String message) {
                    loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
                }

                @Override
                public void onFailure(String message) {
                    loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
                }
            });
        }
    }

    private void loadPostage(String tag, final ArrayList<AddressEntity> addressEntities, String addressDefautId, StoreRequestGetPostageEntity commodityListEntity) {
        // Written into the caller's request entity before serialization, so the data sent carries
        // the default address id, or null when there is none.
        commodityListEntity.setAddressId(addressDefautId);
        // The whole request entity goes as JSON in a single data parameter.
        HttpClient httpClient = new HttpClient.Builder().tag(tag)
                .url("api/sp/product/spProduct/anon/getPostage")
                .params("data", GsonUtils.getJson(commodityListEntity))
                .bodyType(3, new TypeToken<BaseResultEntity<StorePostageMoneyEntity>>() {
                }.getType())
                .build();

        httpClient.post(context, new OnResultListener<BaseResultEntity<StorePostageMoneyEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<StorePostageMoneyEntity> result) {
                if (result != null) {
                    if (result.getData() != null) {
                        if ("1".equals(result.getCode())) {
                            //成功
                            StorePostageMoneyEntity storePostageMoneyEntity = result.getData();
                            if (storePostageMoneyEntity != null) {
                                // Pairs the postage money with the address list from the first
                                // step, which is null when no user id was given.
                                StorePostageAndAddressesEntity postageAndAddressesEntity = new StorePostageAndAddressesEntity(storePostageMoneyEntity.getPostageMoney(), addressEntities);
                                loadedListener.onSuccess(0, postageAndAddressesEntity);
                            } else {
                                loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
                            }
                        } else {
                            //错误
                            loadedListener.onError(result.getMessage());
                        }
                    } else {
                        loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
                    }
                } else {
                    loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
                }
            }

            @Override
            public void onError(int status, String message) {
                // HTTP errors and transport failures hide their status and message behind the
                // friendly error string.
                loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String message) {
                loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
            }
        });
    }
}
