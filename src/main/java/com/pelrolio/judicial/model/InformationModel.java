/*
 * Gives callers access to stored information records through the repository that the app's
 * Application object exposes. The constructor fetches that repository once. The lookup and the
 * LiveData helper key on the id of a passed entity, and insert passes its varargs array of
 * entities straight on.
 */
package com.pelrolio.judicial.model;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.annotation.NonNull;

import com.pelrolio.app.AppApplication;
import com.pelrolio.app.db.InformationRepository;
import com.pelrolio.app.entity.informationentity.InformationEntity;

/**
 * 资讯信息
 */
public class InformationModel extends AndroidViewModel {

    private LiveData<InformationEntity> informationEntityLiveData;
    private InformationRepository repository;

    public InformationModel(@NonNull Application application) {
        super(application);
        // The cast fails with ClassCastException unless the running Application is an
        // AppApplication.
        repository = ((AppApplication) application).getInformationRepository();
    }

    //初始化information
    private void initInformation(InformationEntity informationEntity) {
        informationEntityLiveData = repository.getInformationEntityLive(informationEntity.getId());
    }

    //获取实体
    public InformationEntity getInformationEntity(InformationEntity informationEntity) {
        return repository.getInformationEntity(informationEntity.getId());
    }

    //插入实体
    public void insertInformationEntity(InformationEntity... informationEntities) {
        repository.insertInformations(informationEntities);
    }
}
