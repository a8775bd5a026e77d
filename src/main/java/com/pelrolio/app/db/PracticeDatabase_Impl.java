/*
 * Implements the abstract PracticeDatabase for Room around the single practice_question table.
 * createOpenHelper wraps a RoomOpenHelper, whose delegate creates, drops and checks that table and
 * records the identity hash, and passes it to the configured SQLite open helper factory. When the
 * file is opened, onOpen stores the handle and starts change tracking before user callbacks run.
 * getPracticeDao lazily builds one PracticeDao_Impl bound to this database, and clearAllTables
 * empties the table in a transaction and then compacts the file.
 */
package com.pelrolio.app.db;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

import com.pelrolio.app.db.dao.PracticeDao;
import com.pelrolio.app.db.dao.PracticeDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class PracticeDatabase_Impl extends PracticeDatabase {
  /**
   * Written once under the lock in getPracticeDao; volatile so the lock-free read there sees a
   * fully built DAO.
   */
  private volatile PracticeDao _practiceDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 is the schema version RoomOpenHelper compares with the file's stored
    // version to choose create, migrate or nothing; the hash argument at the end must equal the
    // one written to room_master_table in createAllTables, since RoomOpenHelper checks the stored
    // hash against it on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each column and its NOT NULL flag here must line up with the TableInfo built in
        // validateMigration, or validation after a migration throws.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `practice_question` (`id` TEXT NOT NULL, `qType` TEXT, `content` TEXT, `year` TEXT, `lawId` TEXT, `major` TEXT, `material` TEXT, `answer` TEXT, `wzjx` TEXT, `ypjx` TEXT, `spjx` TEXT, `videoTime` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `cDate` TEXT, `A` TEXT, `B` TEXT, `C` TEXT, `D` TEXT, `ypName` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash that RoomOpenHelper reads back on later opens; INSERT OR
        // REPLACE keeps it a single row even if this runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"259d1bb4bd260993a69990e600abd58a\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the entity table is dropped; createAllTables rewrites the room_master_table row
        // when it runs again.
        _db.execSQL("DROP TABLE IF EXISTS `practice_question`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs only when the file is first created; mCallbacks stays null when no callback was
        // added in the builder, and registered ones are called in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the opened handle and sets up the invalidation tracker before any callback runs,
        // so callbacks already see change tracking in place.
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
        // Expected schema built column by column: each Column takes name, SQLite type, notNull
        // flag and primary-key position, so id is the only key column (position 1) and every other
        // column has 0.
        final HashMap<String, TableInfo.Column> _columnsPracticeQuestion = new HashMap<String, TableInfo.Column>(19);
        _columnsPracticeQuestion.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsPracticeQuestion.put("qType", new TableInfo.Column("qType", "TEXT", false, 0));
        _columnsPracticeQuestion.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsPracticeQuestion.put("year", new TableInfo.Column("year", "TEXT", false, 0));
        _columnsPracticeQuestion.put("lawId", new TableInfo.Column("lawId", "TEXT", false, 0));
        _columnsPracticeQuestion.put("major", new TableInfo.Column("major", "TEXT", false, 0));
        _columnsPracticeQuestion.put("material", new TableInfo.Column("material", "TEXT", false, 0));
        _columnsPracticeQuestion.put("answer", new TableInfo.Column("answer", "TEXT", false, 0));
        _columnsPracticeQuestion.put("wzjx", new TableInfo.Column("wzjx", "TEXT", false, 0));
        _columnsPracticeQuestion.put("ypjx", new TableInfo.Column("ypjx", "TEXT", false, 0));
        _columnsPracticeQuestion.put("spjx", new TableInfo.Column("spjx", "TEXT", false, 0));
        _columnsPracticeQuestion.put("videoTime", new TableInfo.Column("videoTime", "INTEGER", true, 0));
        _columnsPracticeQuestion.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0));
        _columnsPracticeQuestion.put("cDate", new TableInfo.Column("cDate", "TEXT", false, 0));
        _columnsPracticeQuestion.put("A", new TableInfo.Column("A", "TEXT", false, 0));
        _columnsPracticeQuestion.put("B", new TableInfo.Column("B", "TEXT", false, 0));
        _columnsPracticeQuestion.put("C", new TableInfo.Column("C", "TEXT", false, 0));
        _columnsPracticeQuestion.put("D", new TableInfo.Column("D", "TEXT", false, 0));
        _columnsPracticeQuestion.put("ypName", new TableInfo.Column("ypName", "TEXT", false, 0));
        // No foreign keys or indices are declared, so the table on disk must have none either for
        // the comparison to pass.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPracticeQuestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPracticeQuestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPracticeQuestion = new TableInfo("practice_question", _columnsPracticeQuestion, _foreignKeysPracticeQuestion, _indicesPracticeQuestion);
        // TableInfo.read inspects the live table, and equals compares its name, columns, foreign
        // keys and indices with the expected shape.
        final TableInfo _existingPracticeQuestion = TableInfo.read(_db, "practice_question");
        // A mismatch means a migration left the table in another shape, so opening is aborted with
        // both schemas in the message instead of running queries against wrong columns.
        if (! _infoPracticeQuestion.equals(_existingPracticeQuestion)) {
          throw new IllegalStateException("Migration didn't properly handle practice_question(com.pelrolio.app.entity.practice.PracticeEntity).\n"
                  + " Expected:\n" + _infoPracticeQuestion + "\n"
                  + " Found:\n" + _existingPracticeQuestion);
        }
      }
    }, "259d1bb4bd260993a69990e600abd58a");
    // Name and factory come from the caller's DatabaseConfiguration; a null name gives an
    // in-memory database with the same callback.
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
    // Throws on the main thread unless main-thread queries were allowed in the builder, because
    // DELETE and VACUUM can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The DELETE runs inside a RoomDatabase transaction, so ending it lets the invalidation
      // tracker pick up the change.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `practice_question`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even if the DELETE failed: the FULL checkpoint copies WAL pages back into the main
      // file, and VACUUM only runs when no outer transaction is open, since SQLite refuses VACUUM
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!super.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Names every table whose changes observers of this database can be told about; it has to
    // cover each table made in createAllTables.
    return new InvalidationTracker(this, "practice_question");
  }

  @Override
  public PracticeDao getPracticeDao() {
    // Double-checked locking: the volatile read skips the lock once the DAO exists, and the second
    // check under the lock stops two threads from each creating one.
    if (_practiceDao != null) {
      return _practiceDao;
    } else {
      synchronized(this) {
        if(_practiceDao == null) {
          _practiceDao = new PracticeDao_Impl(this);
        }
        return _practiceDao;
      }
    }
  }
}
