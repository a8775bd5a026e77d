/*
 * Implements the replay database on top of Room, storing one playback position per id in
 * media_replay_table. createOpenHelper supplies a RoomOpenHelper delegate that creates, drops and
 * checks that table, and when the database opens it records it and starts the invalidation
 * tracker. clearAllTables empties the table off the main thread, and getMediaReplayDao lazily
 * builds one shared MediaRePlayDao_Impl on this database.
 */
package com.pelrolio.app.db;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

import com.pelrolio.app.db.dao.MediaRePlayDao;
import com.pelrolio.app.db.dao.MediaRePlayDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class MediaRePlayDatabase_Impl extends MediaRePlayDatabase {
    /**
     * It is volatile so that the unlocked first check in getMediaReplayDao sees a fully
     * constructed DAO.
     */
    private volatile MediaRePlayDao _mediaRePlayDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 here matches the version declared on MediaRePlayDatabase, and the identity
        // hash must equal the string inserted by createAllTables so that the stored file and this
        // class agree.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // id alone is the primary key, so each id holds at most one position, and a second
                // insert with the same id conflicts with the first.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `media_replay_table` (`id` TEXT NOT NULL, `playPosition` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f2d792fbb9adeda16af79a248e6455bf\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only the entity table and leaves room_master_table in place.
                _db.execSQL("DROP TABLE IF EXISTS `media_replay_table`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Builder callbacks are optional, so the list is null-checked before each loop.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored and the tracker initialised before user callbacks run, so
                // the callbacks see a database that is fully set up.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Expected columns: id is a NOT NULL text column at primary key position 1, and
                // playPosition is a NOT NULL integer outside the key, shown by 0.
                final HashMap<String, TableInfo.Column> _columnsMediaReplayTable = new HashMap<String, TableInfo.Column>(2);
                _columnsMediaReplayTable.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsMediaReplayTable.put("playPosition", new TableInfo.Column("playPosition", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMediaReplayTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMediaReplayTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMediaReplayTable = new TableInfo("media_replay_table", _columnsMediaReplayTable, _foreignKeysMediaReplayTable, _indicesMediaReplayTable);
                // If the table on disk differs, for example because playPosition allows null, the
                // open fails with the message below.
                final TableInfo _existingMediaReplayTable = TableInfo.read(_db, "media_replay_table");
                if (! _infoMediaReplayTable.equals(_existingMediaReplayTable)) {
                    throw new IllegalStateException("Migration didn't properly handle media_replay_table(com.pelrolio.app.entity.live.ReplayEntity).\n"
                            + " Expected:\n" + _infoMediaReplayTable + "\n"
                            + " Found:\n" + _existingMediaReplayTable);
                }
            }
        }, "f2d792fbb9adeda16af79a248e6455bf");
        // The helper is built from the configured context and name, with the RoomOpenHelper as its
        // callback.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    // Room 2.0.0 declares clearAllTables() abstract in RoomDatabase.
    @Override
    public void clearAllTables() {
        // Throws on the main thread, because the work below blocks on disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `media_replay_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint moves WAL pages into the main file so the VACUUM that follows can
            // shrink it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so the vacuum is skipped while an outer
            // transaction is still active.
            if (!super.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Writes to media_replay_table trigger a refresh of the live queries that observe it.
        return new InvalidationTracker(this, "media_replay_table");
    }

    @Override
    public MediaRePlayDao getMediaReplayDao() {
        // Double-checked locking ensures only one DAO instance is built, even under concurrent
        // first calls.
        if (_mediaRePlayDao != null) {
            return _mediaRePlayDao;
        } else {
            synchronized(this) {
                if(_mediaRePlayDao == null) {
                    _mediaRePlayDao = new MediaRePlayDao_Impl(this);
                }
                return _mediaRePlayDao;
            }
        }
    }
}
