/*
 * Gives callers access to stored experience records through the repository that the app's
 * Application object exposes. The constructor fetches that repository once. The lookup and the
 * LiveData helper both key on the id of a passed entity, and insert forwards any number of
 * entities in one call.
 */
package com.pelrolio.judicial.model;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.annotation.NonNull;

import com.pelrolio.app.AppApplication;
import com.pelrolio.app.db.ExperiencesRepository;
import com.pelrolio.app.entity.experiences.ExperienceEntity;

/**
 * 经验信息
 */
public class ExperiencesModel extends AndroidViewModel {

    private LiveData<ExperienceEntity> experienceEntityLiveData;
    private ExperiencesRepository repository;

    public ExperiencesModel(@NonNull Application application) {
        super(application);
        // Throws ClassCastException unless the app's Application is an AppApplication.
        repository = ((AppApplication) application).getExperiencesRepository();
    }

    //初始化经验
    private void initExperience(ExperienceEntity experienceEntity) {
        experienceEntityLiveData = repository.getExperiencesEntityLive(experienceEntity.getId());
    }

    //获取实体
    public ExperienceEntity getExperiencesEntity(ExperienceEntity experienceEntity) {
        return repository.getExperiencesEntity(experienceEntity.getId());
    }

    //插入实体
    public void insertExperiencesEntity(ExperienceEntity... experienceEntity) {
        repository.insertExperiences(experienceEntity);
    }

}
