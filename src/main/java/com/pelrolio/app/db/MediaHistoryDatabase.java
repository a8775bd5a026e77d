/*
 * Room database for MediaHistoryEntity records, exposed as one process-wide instance built lazily
 * under a class lock. getInstance returns the same object on every call after the first,
 * regardless of the context given. Stored records are reached only through getMediaHistoryDao.
 */
package com.pelrolio.app.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import android.content.Context;

import com.pelrolio.app.db.dao.MediaHistoryDao;
import com.pelrolio.app.entity.mediahistoryentity.MediaHistoryEntity;

/**
 * 功能简述:媒体播放记录
 */
@Database(entities = {MediaHistoryEntity.class}, version = 1, exportSchema = false)
public abstract class MediaHistoryDatabase extends RoomDatabase {
    // File name the media history is stored under; a different name would start from a new, empty
    // database.
    private static final String DATABASE_NAME = "media_history-db";
    // Volatile so an unlocked read in getInstance sees only a fully built database.
    private static volatile MediaHistoryDatabase instance;

    public static MediaHistoryDatabase getInstance(Context context) {
        // The first check skips the lock once the database exists; the second check inside it
        // stops two threads that both saw null from building twice.
        if (instance == null) {
            synchronized (MediaHistoryDatabase.class) {
                if (instance == null) {
                    // The application context is what gets kept, so the singleton cannot hold on
                    // to an Activity.
                    instance = buildDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private static MediaHistoryDatabase buildDatabase(Context applicationContext) {
        // Built with no migrations or other options, so only the declared version 1 schema is
        // supported.
        return Room.databaseBuilder(applicationContext, MediaHistoryDatabase.class, DATABASE_NAME)
                .build();
    }

    // The only access path to stored MediaHistoryEntity rows; each call goes through this database
    // instance.
    public abstract MediaHistoryDao getMediaHistoryDao();
}
