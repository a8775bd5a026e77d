/*
 * Room database for InformationEntity rows, kept as one process-wide instance built on first use
 * with double-checked locking. getInstance returns that same object on every call after the first,
 * whatever context is passed. The table is reached only through getInformationDao.
 */
package com.pelrolio.app.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import android.content.Context;

import com.pelrolio.app.db.dao.InformationDao;
import com.pelrolio.app.entity.informationentity.InformationEntity;

@Database(entities = {InformationEntity.class}, version = 1, exportSchema = false)
public abstract class InformationDatabase extends RoomDatabase {

    // On-disk file name; renaming it makes the app start from a new, empty database.
    private static final String DATABASE_NAME = "information-db";
    // Volatile so threads that read it without the lock never see a half-built instance.
    private static volatile InformationDatabase instance;

    public static InformationDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (InformationDatabase.class) {
                if (instance == null) {
                    // Holding the application context keeps the singleton from retaining an
                    // Activity.
                    instance = buildDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private static InformationDatabase buildDatabase(Context appContext) {
        return Room.databaseBuilder(appContext, InformationDatabase.class, DATABASE_NAME)
                .build();
    }
    public abstract InformationDao getInformationDao();
}
