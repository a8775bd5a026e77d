/*
 * Gives UI code access to media history through the repository held by AppApplication. The live
 * list is fetched once in the constructor, so every observer of this ViewModel shares the same
 * LiveData, while paged reads and writes are passed straight to the repository.
 */
package com.pelrolio.app.db;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.annotation.NonNull;

import com.pelrolio.app.AppApplication;
import com.pelrolio.app.entity.mediahistoryentity.MediaHistoryEntity;

import java.util.List;

/**
 * ViewModel for the media history records.
 */
public class MediaHistoryViewModel extends AndroidViewModel {

    private  MediaHistoryRepository repository;

    private LiveData<List<MediaHistoryEntity>> getMediaHistoryListLive;

    public MediaHistoryViewModel(@NonNull Application application) {
        super(application);
        // The application must be an AppApplication, otherwise this cast throws ClassCastException
        // when the ViewModel is created.
        repository = ((AppApplication) application).getMediaHistoryRepository();
        initMediaHistory();

    }

    public LiveData<List<MediaHistoryEntity>> getMediaHistoryListLive(){
        return getMediaHistoryListLive;
    }
    /**
     * Blocking read on the caller's thread.
     */
    public List<MediaHistoryEntity> getMediaHistoryList(int startPosition,int endPosition,boolean isOnLine){
        return  repository.getMediaHistoryList(startPosition,endPosition,isOnLine);
    }

    private void initMediaHistory(){
        getMediaHistoryListLive=repository.getMediaHistoryListLive();
    }


    /**
     * Hands the entity to the repository's update-or-insert, which runs on the disk executor.
     */
    public void updateStoreCommodityEntity(MediaHistoryEntity mediaHistoryEntity) {
        repository.updateMediaHistoryEntity(mediaHistoryEntity);
    }

    public void deleteMediaHistories(MediaHistoryEntity mediaHistoryEntities) {
        repository.deleteMediaHistories(mediaHistoryEntities);
    }
}
