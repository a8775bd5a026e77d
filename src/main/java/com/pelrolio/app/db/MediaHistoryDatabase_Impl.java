/*
 * Implements the media history database on top of Room. createOpenHelper wires a RoomOpenHelper
 * delegate that creates, drops and checks media_history_table, whose rows are keyed by the triple
 * id, type and isOnLine. When the database opens, the delegate records it and starts the
 * invalidation tracker, which watches that one table so live queries re-run after writes.
 * clearAllTables empties the table off the main thread and then shrinks the file.
 * getMediaHistoryDao hands out one shared MediaHistoryDao_Impl, built lazily on this database.
 */
package com.pelrolio.app.db;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

import com.pelrolio.app.db.dao.MediaHistoryDao;
import com.pelrolio.app.db.dao.MediaHistoryDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class MediaHistoryDatabase_Impl extends MediaHistoryDatabase {
    /**
     * Lazily built DAO. It is volatile so that the unlocked first check in getMediaHistoryDao sees
     * a fully constructed instance published by another thread.
     */
    private volatile MediaHistoryDao _mediaHistoryDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate carries schema version 1. The identity hash passed as the last argument is
        // the same string createAllTables writes into room_master_table, so what is stored on disk
        // can be compared with what this class expects when the file is opened.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The composite primary key allows one row per id, type and online flag, so the
                // same id saved once with isOnLine true and once with it false gives two separate
                // rows.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `media_history_table` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL, `isCheck` INTEGER NOT NULL, `placeholder` TEXT, `completeLength` INTEGER NOT NULL, `totalSize` INTEGER NOT NULL, `name` TEXT, `url` TEXT, `isOnLine` INTEGER NOT NULL, `creatTime` INTEGER NOT NULL, PRIMARY KEY(`id`, `type`, `isOnLine`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed row id together with INSERT OR REPLACE keeps exactly one hash row,
                // replacing it rather than adding a duplicate when tables are created again.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"0a2969a87fb58534902ee5fb7ae7f8d4\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only the entity table; room_master_table is left in place.
                _db.execSQL("DROP TABLE IF EXISTS `media_history_table`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Builder callbacks are optional, so the list may be null and is checked before
                // each loop.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The opened database is stored before the tracker is initialised and before any
                // callback runs, so both work against the database just opened.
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
                // Builds the expected shape of the table. The boolean says whether the column is
                // NOT NULL, and the number is the column's position in the primary key, with 0
                // meaning not part of it. So id, type and isOnLine are key columns 1, 2 and 3, and
                // placeholder, name and url may hold null.
                final HashMap<String, TableInfo.Column> _columnsMediaHistoryTable = new HashMap<String, TableInfo.Column>(10);
                _columnsMediaHistoryTable.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsMediaHistoryTable.put("type", new TableInfo.Column("type", "INTEGER", true, 2));
                _columnsMediaHistoryTable.put("isCheck", new TableInfo.Column("isCheck", "INTEGER", true, 0));
                _columnsMediaHistoryTable.put("placeholder", new TableInfo.Column("placeholder", "TEXT", false, 0));
                _columnsMediaHistoryTable.put("completeLength", new TableInfo.Column("completeLength", "INTEGER", true, 0));
                _columnsMediaHistoryTable.put("totalSize", new TableInfo.Column("totalSize", "INTEGER", true, 0));
                _columnsMediaHistoryTable.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsMediaHistoryTable.put("url", new TableInfo.Column("url", "TEXT", false, 0));
                _columnsMediaHistoryTable.put("isOnLine", new TableInfo.Column("isOnLine", "INTEGER", true, 3));
                _columnsMediaHistoryTable.put("creatTime", new TableInfo.Column("creatTime", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMediaHistoryTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMediaHistoryTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMediaHistoryTable = new TableInfo("media_history_table", _columnsMediaHistoryTable, _foreignKeysMediaHistoryTable, _indicesMediaHistoryTable);
                // Reads the real table from the opened file. Any difference in column type,
                // nullability or key position, such as placeholder having become NOT NULL, makes
                // the equality fail and stops the open with the exception below.
                final TableInfo _existingMediaHistoryTable = TableInfo.read(_db, "media_history_table");
                if (! _infoMediaHistoryTable.equals(_existingMediaHistoryTable)) {
                    throw new IllegalStateException("Migration didn't properly handle media_history_table(com.pelrolio.app.entity.mediahistoryentity.MediaHistoryEntity).\n"
                            + " Expected:\n" + _infoMediaHistoryTable + "\n"
                            + " Found:\n" + _existingMediaHistoryTable);
                }
            }
        }, "0a2969a87fb58534902ee5fb7ae7f8d4");
        // The framework helper is built from the builder's context and file name, with the
        // RoomOpenHelper as its callback, so create, upgrade and open events pass through the
        // delegate above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory supplied in the configuration decides which SQLite implementation backs the
        // returned helper.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    // Room 2.0.0 declares clearAllTables() abstract in RoomDatabase.
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the delete and the vacuum block on disk
        // I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction that commits in endTransaction only because
            // setTransactionSuccessful was reached; an exception skips that call and rolls the
            // delete back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `media_history_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint copies logged pages into the main
            // file so the following VACUUM can reclaim the freed space. The cursor is closed at
            // once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so the vacuum is skipped while an outer
            // transaction is still open, leaving the rows deleted but the file unshrunk.
            if (!super.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only media_history_table is observed, so writes to it mark this database's live queries
        // for refresh.
        return new InvalidationTracker(this, "media_history_table");
    }

    @Override
    public MediaHistoryDao getMediaHistoryDao() {
        // Double-checked locking: the fast path skips the monitor once the DAO exists, and the
        // second check under the lock stops two threads from each building one.
        if (_mediaHistoryDao != null) {
            return _mediaHistoryDao;
        } else {
            synchronized(this) {
                if(_mediaHistoryDao == null) {
                    _mediaHistoryDao = new MediaHistoryDao_Impl(this);
                }
                return _mediaHistoryDao;
            }
        }
    }
}
