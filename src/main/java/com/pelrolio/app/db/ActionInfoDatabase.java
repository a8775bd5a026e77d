/*
 * Room database for ActionInfoEntity rows, shared by the whole process as one lazily built
 * instance. Callers get it through getInstance and reach the table only through getActionInfoDao.
 * The first successful call fixes the instance, and every later call returns that same object
 * whatever context it is given.
 */
package com.pelrolio.app.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import android.content.Context;

import com.pelrolio.app.db.dao.ActionInfoDao;
import com.pelrolio.app.entity.actioninfo.ActionInfoEntity;

/**
 * 功能简述:点赞和查看状态的本地数据库文件
 */
@Database(entities = {ActionInfoEntity.class}, version = 1, exportSchema = false)
public abstract class ActionInfoDatabase extends RoomDatabase {
    // Name of the database file on disk; changing it makes the app open a new, empty store instead
    // of the existing one.
    private static final String DATABASE_NAME = "actioninfo-db";
    // Volatile so that a thread reading it outside the lock sees a fully built database, not a
    // half-published reference.
    private static volatile ActionInfoDatabase instance;

    public static ActionInfoDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (ActionInfoDatabase.class) {
                if (instance == null) {
                    // The application context is stored instead of the caller's context, so the
                    // long-lived singleton does not keep an Activity alive.
                    instance = buildDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private static ActionInfoDatabase buildDatabase(Context appContext) {
        return Room.databaseBuilder(appContext, ActionInfoDatabase.class, DATABASE_NAME)
                .build();
    }
    public abstract ActionInfoDao getActionInfoDao();
}
