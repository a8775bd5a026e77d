/*
 * Room database for ExperienceEntity rows, kept as one process-wide instance built lazily with
 * double-checked locking. Callers obtain it through getInstance and reach the table only via
 * getExperiencesDao. The first built instance is returned on every later call, whatever context is
 * passed.
 */
package com.pelrolio.app.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import android.content.Context;

import com.pelrolio.app.db.dao.ExperiencesDao;
import com.pelrolio.app.entity.experiences.ExperienceEntity;

/**
 * 功能简述:学习心得本地数据库文件
 */
@Database(entities = {ExperienceEntity.class}, version = 1, exportSchema = false)
public abstract class ExperiencesDatabase extends RoomDatabase {

    // File name of the on-disk database; a different name would point the app at a new, empty
    // store.
    private static final String DATABASE_NAME = "experiences-db";
    // Volatile so a reader that skips the lock still sees a fully constructed database.
    private static volatile ExperiencesDatabase instance;

    public static ExperiencesDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (ExperiencesDatabase.class) {
                if (instance == null) {
                    // The application context is kept instead of the caller's context, so this
                    // singleton never holds on to an Activity.
                    instance = buildDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private static ExperiencesDatabase buildDatabase(Context appContext) {
        return Room.databaseBuilder(appContext, ExperiencesDatabase.class, DATABASE_NAME)
                .build();
    }
    public abstract ExperiencesDao getExperiencesDao();

}
