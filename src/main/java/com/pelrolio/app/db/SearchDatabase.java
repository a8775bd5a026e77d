/*
 * Room database holding the search history table, opened once per process.
 */
package com.pelrolio.app.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.pelrolio.app.db.dao.SearchDao;
import com.pelrolio.app.entity.SearchEntity;

/**
 * The store's search history.
 */
@Database(entities = {SearchEntity.class}, version = 1, exportSchema = false)
public abstract class SearchDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "search-db";
    // Volatile so a thread that sees the instance also sees it fully built; getInstance checks it
    // again under the class lock, so two threads racing on the first call still build only one
    // database.
    private static volatile SearchDatabase instance;

    public static SearchDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (SearchDatabase.class) {
                if (instance == null) {
                    // The application context is kept, so the singleton never holds on to an
                    // activity.
                    instance = buildDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private static SearchDatabase buildDatabase(Context appContext) {
        return Room.databaseBuilder(appContext, SearchDatabase.class, DATABASE_NAME)
                .build();
    }

    public abstract SearchDao getSearchDao();
}
