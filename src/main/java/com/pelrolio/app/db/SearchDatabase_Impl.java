/*
 * Implements SearchDatabase for Room around one table, search_table, keyed by search text with a
 * timestamp per entry. createOpenHelper builds a RoomOpenHelper whose delegate creates, drops and
 * checks that table and records the identity hash, and the configured factory then builds the
 * SQLite helper. onOpen stores the handle and starts change tracking, getSearchDao lazily shares
 * one SearchDao_Impl, and clearAllTables empties the table and compacts the file.
 */
package com.pelrolio.app.db;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

import com.pelrolio.app.db.dao.SearchDao;
import com.pelrolio.app.db.dao.SearchDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class SearchDatabase_Impl extends SearchDatabase {
  /**
   * Volatile so the lock-free read in getSearchDao sees a fully constructed DAO.
   */
  private volatile SearchDao _searchDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1 and the hash argument below are what RoomOpenHelper compares against the
    // file; the hash must equal the one written to room_master_table in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // text is the primary key, so each distinct search text can appear in only one row;
        // timestamp is a NOT NULL INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_table` (`text` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`text`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"8d315a43f34459ab8a94ba2ff9efacbe\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `search_table`");
      }

      // Called only on first creation of the file, then forwarded to any registered callbacks in
      // list order.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the handle and starts invalidation tracking before user callbacks see the open
        // database.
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
        // Expected schema: text is primary-key position 1, timestamp is outside the key, both are
        // non-null, and there are no foreign keys or indices; any difference in the table read
        // from disk aborts with both shapes in the message.
        final HashMap<String, TableInfo.Column> _columnsSearchTable = new HashMap<String, TableInfo.Column>(2);
        _columnsSearchTable.put("text", new TableInfo.Column("text", "TEXT", true, 1));
        _columnsSearchTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchTable = new TableInfo("search_table", _columnsSearchTable, _foreignKeysSearchTable, _indicesSearchTable);
        final TableInfo _existingSearchTable = TableInfo.read(_db, "search_table");
        if (! _infoSearchTable.equals(_existingSearchTable)) {
          throw new IllegalStateException("Migration didn't properly handle search_table(com.pelrolio.app.entity.SearchEntity).\n"
                  + " Expected:\n" + _infoSearchTable + "\n"
                  + " Found:\n" + _existingSearchTable);
        }
      }
    }, "8d315a43f34459ab8a94ba2ff9efacbe");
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
    // Rejects main-thread calls unless allowed in the builder; the DELETE commits in a transaction
    // whose end lets the invalidation tracker see the change.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `search_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even after a failed DELETE: the FULL checkpoint folds the WAL into the main file, and
      // VACUUM, which SQLite forbids inside a transaction, runs only when no outer transaction is
      // active.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!super.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // search_table is the only table observers can watch here.
    return new InvalidationTracker(this, "search_table");
  }

  @Override
  public SearchDao getSearchDao() {
    // Double-checked locking on this instance gives one DAO per database object.
    if (_searchDao != null) {
      return _searchDao;
    } else {
      synchronized(this) {
        if(_searchDao == null) {
          _searchDao = new SearchDao_Impl(this);
        }
        return _searchDao;
      }
    }
  }
}
