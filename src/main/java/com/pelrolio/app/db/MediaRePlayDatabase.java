/*
 * Declares the Room database holding ReplayEntity rows at schema version 1 and hands out one
 * instance for the whole process, opened from the file media_replay-db. getInstance builds it
 * lazily, with double-checked locking on the class, so every use of getMediaReplayDao goes through
 * that single database.
 */
package com.pelrolio.app.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import android.content.Context;

import com.pelrolio.app.db.dao.MediaRePlayDao;
import com.pelrolio.app.entity.live.ReplayEntity;

@Database(entities = {ReplayEntity.class}, version = 1, exportSchema = false)
public abstract class MediaRePlayDatabase extends RoomDatabase {

    // It is volatile so that a thread which skips the lock still sees the fully built database.
    private static volatile MediaRePlayDatabase instance;

    private static final String DATABASE_NAME = "media_replay-db";

    public abstract MediaRePlayDao getMediaReplayDao();


    public static MediaRePlayDatabase getInstance(final Context context) {
        if (instance == null) {
            synchronized (MediaRePlayDatabase.class) {
                if (instance == null) {
                    // The application context is used so that the singleton keeps no reference to
                    // an Activity or other short-lived context.
                    instance = buildDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }
    /**
     * 构建本地缓存
     *
     * @param appContext
     * @return
     */
    private static MediaRePlayDatabase buildDatabase(final Context appContext) {
        // Built with default builder options: no migrations are registered and queries on the main
        // thread are not allowed.
        return Room.databaseBuilder(appContext, MediaRePlayDatabase.class, DATABASE_NAME).build();
    }
}
