package com.pelrolio.app.db;

import androidx.lifecycle.LiveData;

import com.pelrolio.app.entity.SearchEntity;

import java.util.List;

/**
 * The store's search history. Writes run on the disk executor; the list is read through LiveData.
 */
public class SearchRepository {
    private static SearchRepository instance;

    private final SearchDatabase database;
    private final AppExecutors appExecutors;

    private SearchRepository(AppExecutors appExecutors, SearchDatabase database) {
        this.appExecutors = appExecutors;
        this.database = database;
    }

    /**
     * The first call's executors and database are kept; later arguments are ignored.
     */
    public static SearchRepository getInstance(AppExecutors appExecutors, SearchDatabase database) {
        if (instance == null) {
            synchronized (SearchRepository.class) {
                if (instance == null) {
                    instance = new SearchRepository(appExecutors, database);
                }
            }
        }
        return instance;
    }

    public void insertSearches(final SearchEntity... searchEntities) {
        appExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                database.getSearchDao().insertSearches(searchEntities);
            }
        });
    }

    public void deleteSearches(final SearchEntity... searchEntities) {
        appExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                database.getSearchDao().deleteSearches(searchEntities);
            }
        });
    }

    /**
     * The five newest searches, refreshed whenever search_table changes.
     */
    public LiveData<List<SearchEntity>> getSearchListLive() {
        return database.getSearchDao().getSearchListLive();
    }
}
