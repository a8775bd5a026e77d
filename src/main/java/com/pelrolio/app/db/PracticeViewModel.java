/*
 * Exposes practice question reads and writes to UI code, delegating each call to the repository
 * held by AppApplication, so every instance shares one repository and database. Reads return
 * synchronously on the calling thread; writes return at once and complete later on the
 * repository's disk executor.
 */
package com.pelrolio.app.db;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import androidx.annotation.NonNull;

import com.pelrolio.app.AppApplication;
import com.pelrolio.app.entity.practice.PracticeEntity;

import java.util.List;

public class PracticeViewModel extends AndroidViewModel {

    private PracticeRepository repository;

    public PracticeViewModel(@NonNull Application application) {
        super(application);
        // The cast requires the app's Application class to be AppApplication.
        repository = ((AppApplication) application).getPracticeRepository();
    }

    public PracticeEntity getPracticeQuestionEntity(String id) {
        return repository.getPracticeEntity(id);
    }

    public List<PracticeEntity> getPracticeQuestionList(String[] ids) {
        return repository.getPracticeListByIds(ids);
    }

    public List<PracticeEntity> getPracticeQuestionList() {
        return repository.getPracticeListLive();
    }


    public void updatePracticeQuestionEntity(PracticeEntity practiceEntity) {
        repository.updatePracticeObjectiveEntity(practiceEntity);
    }

    public void deleteById(String id) {
        repository.deleteById(id);
    }

    public void deleteByIds(String[] ids) {
        repository.deleteByIds(ids);
    }

}
