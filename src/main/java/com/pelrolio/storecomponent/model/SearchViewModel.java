package com.pelrolio.storecomponent.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.pelrolio.app.db.AppExecutors;
import com.pelrolio.app.db.SearchDatabase;
import com.pelrolio.app.db.SearchRepository;
import com.pelrolio.app.entity.SearchEntity;

import java.util.List;

/**
 * The store's search history: the newest searches as LiveData, and adding or removing one.
 */
public class SearchViewModel extends AndroidViewModel {
    private SearchRepository repository;
    private LiveData<List<SearchEntity>> searchListLive;

    public SearchViewModel(@NonNull Application application) {
        super(application);
        repository = SearchRepository.getInstance(new AppExecutors(), SearchDatabase.getInstance(application));
        searchListLive = repository.getSearchListLive();
    }

    public LiveData<List<SearchEntity>> getSearchListLive() {
        return searchListLive;
    }

    /**
     * Saves the query with the current time; the same text again replaces the older entry.
     */
    public void insertSearchEntity(String query) {
        repository.insertSearches(new SearchEntity(query, System.currentTimeMillis()));
    }

    public void deleteSearchEntity(SearchEntity searchEntity) {
        repository.deleteSearches(searchEntity);
    }
}
