/*
 * Gives the process one shared Room database for the question draft table, built on first call
 * with double-checked locking. Callers reach the table through getQuestionDao on that instance.
 */
package com.pelrolio.minecomponent.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * 客观题答题草稿本地缓存
 */
@Database(entities = {MineObjectQuestionBean.class}, version = 1, exportSchema = false)
public abstract class MineObjectQuestionDataBase extends RoomDatabase {

    private static final String DATABASE_NAME = "mine_object_question-db";

    private static MineObjectQuestionDataBase instance;

    public abstract MineObjectQuestionDao getQuestionDao();

    // The application context is used so the single instance never holds an activity. Only the
    // first caller's context builds the database, and contexts passed later are ignored.
    public static MineObjectQuestionDataBase getInstance(final Context context) {
        if (instance == null) {
            synchronized (MineObjectQuestionDataBase.class) {
                // The second null check under the class lock stops two threads that both passed
                // the first check from each building a database.
                if (instance == null) {
                    // The view model reads and writes drafts on the main thread.
                    instance = Room.databaseBuilder(context.getApplicationContext(), MineObjectQuestionDataBase.class, DATABASE_NAME)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
