/*
 * Exposes playback-position records to UI code through the MediaReplayRepository held by
 * AppApplication. The live list is fetched once in the constructor and shared by all observers,
 * while single lookups and updates go straight to the repository.
 */
package com.pelrolio.app.db;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.annotation.NonNull;

import com.pelrolio.app.AppApplication;
import com.pelrolio.app.entity.live.ReplayEntity;

import java.util.List;

public class MediaRePlayViewModel extends AndroidViewModel {
    private MediaReplayRepository repository;
   private  LiveData<List<ReplayEntity>> getMediaHistoryListLive;
    public MediaRePlayViewModel(@NonNull Application application) {
        super(application);
        // Casting fails with ClassCastException unless the application is an AppApplication.
        repository = ((AppApplication) application).getMediaRelayRepository();
        initMediaHistory();
    }

    public LiveData<List<ReplayEntity>> getMediaReplayListLive(){
        return getMediaHistoryListLive;
    }
    private void initMediaHistory(){
        getMediaHistoryListLive=repository.getMediaReplayListLive();
    }



    /**
     * Synchronous lookup by id on the caller's thread; the repository treats a null result as
     * meaning no position is stored.
     */
    public ReplayEntity getMediaHistoryEntity(String id){
        return repository.getReplayEntity(id);
    }
    public void updateStoreCommodityEntity(ReplayEntity replayEntity) {
        // Update-or-insert performed on the disk executor, so the new position is not yet stored
        // when this returns.
        repository.updateMediaRePlayEntity(replayEntity);
    }
}
