/*
 * Concrete Room database for information_table. Its open helper delegate creates, drops and
 * validates that single table, and clearAllTables empties it. Change tracking covers just that
 * table, and one DAO is cached per instance. Room calls createOpenHelper when the database is
 * built. onOpen must store the handle and start invalidation tracking before queries or LiveData
 * observers can work.
 */
package com.pelrolio.app.db;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

import com.pelrolio.app.db.dao.InformationDao;
import com.pelrolio.app.db.dao.InformationDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class InformationDatabase_Impl extends InformationDatabase {
  /**
   * Cached DAO; volatile for the unlocked first check in getInformationDao.
   */
  private volatile InformationDao _informationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1, which must equal the version declared on InformationDatabase.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is a NOT NULL text primary key; isShow is a required INTEGER, so every insert must
        // set it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `information_table` (`id` TEXT NOT NULL, `isShow` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room compares this stored identity hash with the one passed after the delegate each time
        // the database opens, to detect a changed schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"b129dcea898cae5b86eefc06d91f1a09\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only information_table, leaving the master table in place.
        _db.execSQL("DROP TABLE IF EXISTS `information_table`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when the builder had no callbacks, in which case none are notified.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored before the tracker and user callbacks run, since both use the open handle.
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
        // Two columns expected: id at primary-key position 1, isShow at position 0, both NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsInformationTable = new HashMap<String, TableInfo.Column>(2);
        _columnsInformationTable.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsInformationTable.put("isShow", new TableInfo.Column("isShow", "INTEGER", true, 0));
        // No foreign keys or indices belong to the expected table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysInformationTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInformationTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInformationTable = new TableInfo("information_table", _columnsInformationTable, _foreignKeysInformationTable, _indicesInformationTable);
        final TableInfo _existingInformationTable = TableInfo.read(_db, "information_table");
        // A mismatch in any column, type, nullability, key, foreign key or index throws, and the
        // open is abandoned.
        if (! _infoInformationTable.equals(_existingInformationTable)) {
          throw new IllegalStateException("Migration didn't properly handle information_table(com.pelrolio.app.entity.informationentity.InformationEntity).\n"
                  + " Expected:\n" + _infoInformationTable + "\n"
                  + " Found:\n" + _existingInformationTable);
        }
      }
    }, "b129dcea898cae5b86eefc06d91f1a09");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The builder's factory supplies the helper, which decides the underlying SQLite
    // implementation.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Room 2.0.0 declares clearAllTables() abstract in RoomDatabase.
  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the delete blocks.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete is atomic; if it fails, endTransaction in the finally block rolls it back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `information_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full checkpoint writes the log's pages into the database file so VACUUM can reclaim
      // space; the cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer one is still open.
      if (!super.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers are notified only for writes to information_table.
    return new InvalidationTracker(this, "information_table");
  }

  @Override
  public InformationDao getInformationDao() {
    if (_informationDao != null) {
      return _informationDao;
    } else {
      synchronized(this) {
        if(_informationDao == null) {
          // Checked again under the lock so racing first callers still get one shared DAO.
          _informationDao = new InformationDao_Impl(this);
        }
        return _informationDao;
      }
    }
  }
}
