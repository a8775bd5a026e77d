/*
 * Shares one wrapper around the CommodityDao of StoreCommodityDatabase. Writes are queued on the
 * diskIO executor and return at once. Reads return the DAO's LiveData or, in
 * getStoreCommodityEntity, query on the calling thread. The two-argument
 * updateStoreCommodityEntity reads the stored row on the disk thread, then either inserts the
 * entity or changes the stored quantity by one, updating or deleting the row.
 */
package com.pelrolio.app.db;

import androidx.lifecycle.LiveData;

import com.pelrolio.app.entity.storeentity.StoreCommodityEntity;

import java.util.List;

public class StoreCommodityRepository {
    //单例模式，一个实体即可存储到全局中
    private static StoreCommodityRepository instance;

    private final StoreCommodityDatabase database;
    private final AppExecutors appExecutors;


    private StoreCommodityRepository(AppExecutors appExecutors, StoreCommodityDatabase database) {
        this.appExecutors = appExecutors;
        this.database = database;
    }

    public static StoreCommodityRepository getInstance(AppExecutors appExecutors, StoreCommodityDatabase database) {
        // Rechecked inside the lock so that two first callers cannot both build an instance; later
        // calls ignore their arguments.
        if (instance == null) {
            synchronized (SearchRepository.class) {
                if (instance == null) {
                    instance = new StoreCommodityRepository(appExecutors, database);
                }
            }
        }
        return instance;
    }

    //数据的删改查都直接使用database调用
    public void insertSearches(final StoreCommodityEntity... searchEntities) {
        appExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // With the DAO's REPLACE strategy, an entity whose id is already stored overwrites
                // that row.
                database.getCommodityDao().insertSearches(searchEntities);
            }
        });
    }

    public void deleteSearches(final StoreCommodityEntity... searchEntities) {
        appExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                database.getCommodityDao().deleteCommodity(searchEntities);
            }
        });
    }

    public LiveData<List<StoreCommodityEntity>> getStoreCommodityListLive() {
        return database.getCommodityDao().getStoreCommodityListLive();
    }

    public LiveData<Integer> getStoreCommodityNum() {
        return database.getCommodityDao().getStoreCommodityNum();
    }


    /**
     * Queries on the calling thread and returns null when no row has this id.
     */
    public StoreCommodityEntity getStoreCommodityEntity(int id) {
        return database.getCommodityDao().getStoreCommodityEntity(id);
    }

    /**
     * Rows are matched by primary key id; an entity with no stored row changes nothing.
     */
    public void updateStoreCommodityEntity(final StoreCommodityEntity... storeCommodityEntity) {
        appExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                database.getCommodityDao().updateStoreCommodityEntity(storeCommodityEntity);
            }
        });

    }

    /**
     * 比对，取出来的和传进来的，进行更新，或者增加
     *
     * @param myStoreCommodityEntity
     */
    public void updateStoreCommodityEntity(final StoreCommodityEntity myStoreCommodityEntity, final boolean addAndSubtract) {
        appExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the disk thread, so this synchronous lookup stays off the caller's
                // thread.
                StoreCommodityEntity storeCommodityEntity = getStoreCommodityEntity(myStoreCommodityEntity.getId());
                // A new id is inserted as passed, with its own quantity. For a stored row, only
                // yj, yhj, name, appTsjj, remarks and smPic are copied over before the quantity
                // changes.
                if (storeCommodityEntity == null) {
                    //没有储存，就存
                    database.getCommodityDao().insertSearches(myStoreCommodityEntity);
                } else {
                    //已经有了，对某些字段替换
                    storeCommodityEntity.setYj(myStoreCommodityEntity.getYj());
                    storeCommodityEntity.setYhj(myStoreCommodityEntity.getYhj());
                    storeCommodityEntity.setName(myStoreCommodityEntity.getName());
                    storeCommodityEntity.setAppTsjj(myStoreCommodityEntity.getAppTsjj());
                    storeCommodityEntity.setRemarks(myStoreCommodityEntity.getRemarks());
                    storeCommodityEntity.setSmPic(myStoreCommodityEntity.getSmPic());
                    //根据传入的参数进行加减数量
                    if (addAndSubtract) {
                        storeCommodityEntity.setQuantity(storeCommodityEntity.getQuantity() + 1);
                    } else {
                        storeCommodityEntity.setQuantity(storeCommodityEntity.getQuantity() - 1);
                    }
                    // Example: a stored quantity of 1 with addAndSubtract false becomes 0 and the
                    // row is deleted; with true it becomes 2 and the row is updated.
                    if (storeCommodityEntity.getQuantity() > 0) {
                        database.getCommodityDao().updateStoreCommodityEntity(storeCommodityEntity);
                    } else {
                        //数量小于等于0时算删除掉
                        database.getCommodityDao().deleteCommodity(storeCommodityEntity);
                    }
                }
            }
        });
    }
}
