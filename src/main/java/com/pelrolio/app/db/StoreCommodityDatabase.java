/*
 * Declares the Room database for store commodity rows, version 1 with no exported schema, and
 * keeps one process-wide instance stored in the file commodity-db. Callers get it through
 * getInstance and reach the data through getCommodityDao, whose implementation Room supplies.
 */
package com.pelrolio.app.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import android.content.Context;

import com.pelrolio.app.db.dao.CommodityDao;
import com.pelrolio.app.entity.storeentity.StoreCommodityEntity;

@Database(entities = StoreCommodityEntity.class, exportSchema = false, version = 1)
public abstract class StoreCommodityDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "commodity-db";
    private static volatile StoreCommodityDatabase instance;

    public abstract CommodityDao getCommodityDao();

    /**
     * Double-checked locking on the class; only the application context is passed on, so the
     * singleton never holds an Activity.
     */
    public static StoreCommodityDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (StoreCommodityDatabase.class) {
                if (instance == null) {
                    instance = buildDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private static StoreCommodityDatabase buildDatabase(final Context context) {

        // No migrations are added, so raising the version without one makes Room fail when the
        // database is opened.
        return Room.databaseBuilder(context, StoreCommodityDatabase.class, DATABASE_NAME)
                .build();
    }

}
