/*
 * Exposes the stored commodity list and the commodity count as LiveData. Inserts, deletes and
 * updates go to a repository taken from the application object. The constructor fetches both
 * LiveData objects once, so every observer of this ViewModel shares the same two instances for its
 * lifetime.
 */
package com.pelrolio.storecomponent.model;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.annotation.NonNull;

import com.pelrolio.app.AppApplication;
import com.pelrolio.app.db.StoreCommodityRepository;
import com.pelrolio.app.entity.storeentity.StoreCommodityEntity;

import java.util.List;

public class StoreCommodityModel extends AndroidViewModel{

    private StoreCommodityRepository repository;
    private LiveData<List<StoreCommodityEntity>> getStoreCommodityListLive;
    private LiveData<Integer> myCount;

    public StoreCommodityModel(@NonNull Application application) {
        super(application);
        // The cast requires the running Application to be an AppApplication; any other type throws
        // ClassCastException when the ViewModel is built.
        repository = ((AppApplication) application).getStoreCommodityRepository();
        // Both LiveData fields are set here, before any getter can run, so getSearchListLive and
        // getMyCount return whatever the repository supplied.
        initCommodity();
        initCount();
    }

    /**
     * 获取商品数量
     */
    private void initCount() {
        myCount = repository.getStoreCommodityNum();
    }

    /**
     * 获取商品列表
     */
    private void initCommodity() {
        getStoreCommodityListLive = repository.getStoreCommodityListLive();
    }

    /**
     * 插入
     * @param commodityEntity
     */
    public void insertSearchEntity(StoreCommodityEntity commodityEntity) {
        repository.insertSearches(commodityEntity);
    }

    /**
     * 删除
     * @param commodityEntity
     */
    public void deleteSearchEntity(StoreCommodityEntity... commodityEntity) {
        repository.deleteSearches(commodityEntity);
    }

    /**
     *获取列表观察
     */
    public LiveData<List<StoreCommodityEntity>> getSearchListLive() {
        return getStoreCommodityListLive;
    }

    /**
     * 更新数据，addAndSubtract 区分加减
     * @param commodityEntity
     * @param addAndSubtract
     */
    public void updateStoreCommodityEntity(StoreCommodityEntity commodityEntity, boolean addAndSubtract) {
        // addAndSubtract is passed through unchanged; the repository decides how true and false
        // change the quantity.
        repository.updateStoreCommodityEntity(commodityEntity, addAndSubtract);
    }

    /**
     * 更新数据
     * @param commodityEntity
     */
    public void updateStoreCommodityEntity(StoreCommodityEntity... commodityEntity) {
        repository.updateStoreCommodityEntity(commodityEntity);
    }

    /**
     * 返回商品数量
     */
    public LiveData<Integer> getMyCount() {
        return myCount;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

}
