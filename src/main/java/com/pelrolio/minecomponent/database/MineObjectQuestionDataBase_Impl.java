/*
 * Room database for the single mine_object_question table at schema version 1. createOpenHelper
 * wires a RoomOpenHelper whose delegate creates, drops and validates that table and records the
 * schema hash. clearAllTables deletes every row off the main thread. The invalidation tracker
 * watches only this table. getQuestionDao lazily builds one shared DAO.
 */
package com.pelrolio.minecomponent.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room database holding the mine_object_question table at schema version 1, in the form Room's
 * processor gives.
 */
@SuppressWarnings("unchecked")
public class MineObjectQuestionDataBase_Impl extends MineObjectQuestionDataBase {
  /**
   * volatile lets the unlocked read in getQuestionDao see a fully built DAO.
   */
  private volatile MineObjectQuestionDao _mineObjectQuestionDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The same hash string goes into room_master_table and to RoomOpenHelper, which compares the
    // stored value on open to detect a schema change that has no migration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns mirror MineObjectQuestionBean: only id is NOT NULL, and AUTOINCREMENT gives a
        // row saved with id 0 a fresh id, while the text fields may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mine_object_question` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `onlineLiveId` TEXT, `volumeId` TEXT, `userAnswer` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"6f1e0c5a2b7d4e38a9c1f2d3b4a5e6f7\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `mine_object_question`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          // Registered RoomDatabase callbacks run in list order once the tables exist on first
          // creation.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored and the invalidation tracker set up before user callbacks
        // run, so a callback can already query and be tracked.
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
        final HashMap<String, TableInfo.Column> _columnsMineObjectQuestion = new HashMap<String, TableInfo.Column>(5);
        // The arguments are name, type, notNull and primary-key position: id is the non-null key
        // at position 1, and the others are nullable and outside the key.
        _columnsMineObjectQuestion.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMineObjectQuestion.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        _columnsMineObjectQuestion.put("onlineLiveId", new TableInfo.Column("onlineLiveId", "TEXT", false, 0));
        _columnsMineObjectQuestion.put("volumeId", new TableInfo.Column("volumeId", "TEXT", false, 0));
        _columnsMineObjectQuestion.put("userAnswer", new TableInfo.Column("userAnswer", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMineObjectQuestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMineObjectQuestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMineObjectQuestion = new TableInfo("mine_object_question", _columnsMineObjectQuestion, _foreignKeysMineObjectQuestion, _indicesMineObjectQuestion);
        final TableInfo _existingMineObjectQuestion = TableInfo.read(_db, "mine_object_question");
        // Any difference in columns, foreign keys or indices after a migration stops the open, and
        // the message shows the expected and found layouts.
        if (! _infoMineObjectQuestion.equals(_existingMineObjectQuestion)) {
          throw new IllegalStateException("Migration didn't properly handle mine_object_question(com.pelrolio.minecomponent.database.MineObjectQuestionBean).\n"
                  + " Expected:\n" + _infoMineObjectQuestion + "\n"
                  + " Found:\n" + _existingMineObjectQuestion);
        }
      }
    }, "6f1e0c5a2b7d4e38a9c1f2d3b4a5e6f7");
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
    // Clearing blocks on disk work, so a call from the main thread throws unless the configuration
    // allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `mine_object_question`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so a failed DELETE rolls back. The WAL checkpoint then
      // writes pending pages into the main file. VACUUM runs only outside a transaction because
      // SQLite rejects it inside one.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!super.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers are told only of changes to mine_object_question.
    return new InvalidationTracker(this, "mine_object_question");
  }

  @Override
  public MineObjectQuestionDao getQuestionDao() {
    // Once the DAO exists, the lock is skipped. The recheck under the lock means at most one
    // MineObjectQuestionDao_Impl is built per database.
    if (_mineObjectQuestionDao != null) {
      return _mineObjectQuestionDao;
    } else {
      synchronized(this) {
        if(_mineObjectQuestionDao == null) {
          _mineObjectQuestionDao = new MineObjectQuestionDao_Impl(this);
        }
        return _mineObjectQuestionDao;
      }
    }
  }
}
