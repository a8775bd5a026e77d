/*
 * Concrete Room database for experiences_table. Its open-helper delegate creates, drops and
 * validates that table, and the class also empties it on demand. Change tracking covers only this
 * table, and one DAO is cached per database. Room invokes createOpenHelper while building the
 * database. The onOpen hook stores the live handle and starts the invalidation tracker, which must
 * happen before DAO queries or LiveData observation can work.
 */
package com.pelrolio.app.db;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

import com.pelrolio.app.db.dao.ExperiencesDao;
import com.pelrolio.app.db.dao.ExperiencesDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class ExperiencesDatabase_Impl extends ExperiencesDatabase {
  /**
   * Cached DAO; volatile so the unlocked check in getExperiencesDao only ever sees a complete
   * object.
   */
  private volatile ExperiencesDao _experiencesDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 here has to agree with the version in the @Database annotation on
    // ExperiencesDatabase.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is a NOT NULL text primary key, so inserting an existing id conflicts. isBrowse and
        // isZan are INTEGER NOT NULL and must always be supplied.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `experiences_table` (`id` TEXT NOT NULL, `isBrowse` INTEGER NOT NULL, `isZan` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored identity hash must match the hash passed after the delegate; Room checks the
        // two on open to detect schema drift.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"011edce0f7d8d0cda5ce68d3365f3813\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only experiences_table is dropped; the master table with the identity hash stays.
        _db.execSQL("DROP TABLE IF EXISTS `experiences_table`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // With no callbacks registered on the builder, mCallbacks is null and nothing is notified.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Saved before starting the tracker and calling user callbacks, which both need the open
        // handle.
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
        // Declared shape: id is primary-key column 1; the two INTEGER columns have key position 0
        // and are not part of the key.
        final HashMap<String, TableInfo.Column> _columnsExperiencesTable = new HashMap<String, TableInfo.Column>(3);
        _columnsExperiencesTable.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsExperiencesTable.put("isBrowse", new TableInfo.Column("isBrowse", "INTEGER", true, 0));
        _columnsExperiencesTable.put("isZan", new TableInfo.Column("isZan", "INTEGER", true, 0));
        // No foreign keys and no indices are expected; any present on disk make validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysExperiencesTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExperiencesTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExperiencesTable = new TableInfo("experiences_table", _columnsExperiencesTable, _foreignKeysExperiencesTable, _indicesExperiencesTable);
        final TableInfo _existingExperiencesTable = TableInfo.read(_db, "experiences_table");
        // Throws if the on-disk table differs in any column, type, nullability, key, foreign key
        // or index, so a bad migration stops the open instead of corrupting reads.
        if (! _infoExperiencesTable.equals(_existingExperiencesTable)) {
          throw new IllegalStateException("Migration didn't properly handle experiences_table(com.pelrolio.app.entity.experiences.ExperienceEntity).\n"
                  + " Expected:\n" + _infoExperiencesTable + "\n"
                  + " Found:\n" + _existingExperiencesTable);
        }
      }
    }, "011edce0f7d8d0cda5ce68d3365f3813");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // Created through the configured factory, so the builder decides which SQLite implementation
    // backs the database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Room 2.0.0 declares clearAllTables() abstract in RoomDatabase.
  @Override
  public void clearAllTables() {
    // The bulk delete is blocking, so it is refused on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Wrapping the delete in a transaction makes it all-or-nothing; without
      // setTransactionSuccessful, endTransaction rolls it back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `experiences_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpointing the write-ahead log moves its pages into the main file so VACUUM can shrink
      // it; the cursor is closed immediately.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is illegal inside a transaction, so it runs only when no outer transaction remains
      // open.
      if (!super.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Registers experiences_table as the only observed table, so the LiveData reads in
    // ExperiencesRepository refresh after writes to it.
    return new InvalidationTracker(this, "experiences_table");
  }

  @Override
  public ExperiencesDao getExperiencesDao() {
    if (_experiencesDao != null) {
      return _experiencesDao;
    } else {
      synchronized(this) {
        // Re-checked under the lock so concurrent first callers share a single DAO.
        if(_experiencesDao == null) {
          _experiencesDao = new ExperiencesDao_Impl(this);
        }
        return _experiencesDao;
      }
    }
  }
}
