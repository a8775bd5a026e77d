/*
 * Concrete Room database for actioninfo_table. Its open helper callback creates, drops and
 * validates the one table as SQLite opens the file. It also empties the table on request, feeds
 * change tracking for that table and hands out a single lazily created DAO. Room calls
 * createOpenHelper when the database is built. onOpen must run before invalidation tracking or DAO
 * queries work, because it stores the live handle and starts the tracker.
 */
package com.pelrolio.app.db;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

import com.pelrolio.app.db.dao.ActionInfoDao;
import com.pelrolio.app.db.dao.ActionInfoDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class ActionInfoDatabase_Impl extends ActionInfoDatabase {
  /**
   * Cached DAO; volatile so the unlocked first check in getActionInfoDao never sees a partly
   * constructed object.
   */
  private volatile ActionInfoDao _actionInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 given to the delegate is the schema version and must match the version declared on
    // ActionInfoDatabase.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is the text primary key, so a second row with the same id conflicts. Both INTEGER
        // columns are NOT NULL, so every insert must supply them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `actioninfo_table` (`id` TEXT NOT NULL, `isBrowse` INTEGER NOT NULL, `isZan` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the one passed after the delegate; Room compares the
        // stored hash with it on open to catch a schema that no longer matches.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f8c0d3f13b050b60fda40f4bb4216f6b\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the entity table; the master table holding the identity hash is left in
        // place.
        _db.execSQL("DROP TABLE IF EXISTS `actioninfo_table`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were added on the builder, so the loop is skipped
        // rather than failing.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored first so the invalidation tracker and user callbacks that follow
        // see an open database.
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
        // Expected shape: id sits at primary-key position 1; isBrowse and isZan have position 0,
        // meaning they are not part of the key. All three are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsActioninfoTable = new HashMap<String, TableInfo.Column>(3);
        _columnsActioninfoTable.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsActioninfoTable.put("isBrowse", new TableInfo.Column("isBrowse", "INTEGER", true, 0));
        _columnsActioninfoTable.put("isZan", new TableInfo.Column("isZan", "INTEGER", true, 0));
        // Empty sets state that the table has no foreign keys and no indices; adding either to the
        // real table would fail the comparison below.
        final HashSet<TableInfo.ForeignKey> _foreignKeysActioninfoTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActioninfoTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActioninfoTable = new TableInfo("actioninfo_table", _columnsActioninfoTable, _foreignKeysActioninfoTable, _indicesActioninfoTable);
        final TableInfo _existingActioninfoTable = TableInfo.read(_db, "actioninfo_table");
        // Any difference in column names, types, nullability, key position, foreign keys or
        // indices throws, and the database is not opened.
        if (! _infoActioninfoTable.equals(_existingActioninfoTable)) {
          throw new IllegalStateException("Migration didn't properly handle actioninfo_table(com.pelrolio.app.entity.actioninfo.ActionInfoEntity).\n"
                  + " Expected:\n" + _infoActioninfoTable + "\n"
                  + " Found:\n" + _existingActioninfoTable);
        }
      }
    }, "f8c0d3f13b050b60fda40f4bb4216f6b");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so the SQLite implementation can be
    // swapped without changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Room 2.0.0 declares clearAllTables() abstract in RoomDatabase.
  @Override
  public void clearAllTables() {
    // Deleting every row blocks, so this throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction; if it throws before setTransactionSuccessful,
      // endTransaction in the finally block rolls it back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `actioninfo_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full write-ahead-log checkpoint flushes pending pages into the main file before VACUUM;
      // the returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still has an
      // outer transaction open.
      if (!super.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only actioninfo_table is observed; writes to it notify LiveData queries and other observers
    // registered on this database.
    return new InvalidationTracker(this, "actioninfo_table");
  }

  @Override
  public ActionInfoDao getActionInfoDao() {
    if (_actionInfoDao != null) {
      return _actionInfoDao;
    } else {
      synchronized(this) {
        // Second check under the lock, so two threads racing past the first check still create
        // only one DAO for this database.
        if(_actionInfoDao == null) {
          _actionInfoDao = new ActionInfoDao_Impl(this);
        }
        return _actionInfoDao;
      }
    }
  }
}
