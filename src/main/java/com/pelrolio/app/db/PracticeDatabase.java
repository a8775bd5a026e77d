/*
 * Declares the Room database for PracticeEntity rows at schema version 1 and keeps one lazily
 * built instance for the process, stored in the file practice_question-db.
 */
package com.pelrolio.app.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import android.content.Context;

import com.pelrolio.app.db.dao.PracticeDao;
import com.pelrolio.app.entity.practice.PracticeEntity;

/**
 * 练习题本地缓存
 */
@Database(entities = {PracticeEntity.class}, version = 1, exportSchema = false)
public abstract class PracticeDatabase extends RoomDatabase {

    // It is volatile so that a thread which skips the lock still sees the fully built database.
    private static volatile PracticeDatabase instance;

    private static final String DATABASE_NAME = "practice_question-db";

    // DAO for practice rows, reached through the instance returned by getInstance.
    public abstract PracticeDao getPracticeDao();

    // Double-checked locking on the class means concurrent first calls build only one database.
    public static PracticeDatabase getInstance(final Context context) {
        if (instance == null) {
            synchronized (PracticeDatabase.class) {
                if (instance == null) {
                    // Passing the application context keeps the singleton from holding on to a
                    // short-lived context such as an Activity.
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
    private static PracticeDatabase buildDatabase(final Context appContext) {
        // Built with default builder options: no migrations are registered and main-thread queries
        // are not allowed.
        return Room.databaseBuilder(appContext, PracticeDatabase.class, DATABASE_NAME).build();
    }
}
