/*
 * Opens the SQLite file behind StoreCommodityDatabase, which holds the single table
 * commodity_table. createOpenHelper gives the configured helper factory a RoomOpenHelper delegate
 * that creates, drops and checks that table. The delegate's onOpen keeps the connection and starts
 * the tracker from createInvalidationTracker, which reports writes to commodity_table to
 * observers. clearAllTables empties the table, and getCommodityDao hands out one lazily built DAO.
 */
package com.pelrolio.app.db;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

import com.pelrolio.app.db.dao.CommodityDao;
import com.pelrolio.app.db.dao.CommodityDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class StoreCommodityDatabase_Impl extends StoreCommodityDatabase {
  /**
   * Volatile so that a thread reading it outside the lock sees a fully built DAO.
   */
  private volatile CommodityDao _commodityDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The identity string at the end must equal the one written to room_master_table, because
    // RoomOpenHelper compares the two when it opens an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns, types and NOT NULL flags must match the map in validateMigration. id is the
        // only key column and has no AUTOINCREMENT, so each row keeps the id its entity carries.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `commodity_table` (`id` INTEGER NOT NULL, `zxzt` INTEGER NOT NULL, `year` TEXT, `appTsjj` TEXT, `spLabelList` TEXT, `type` INTEGER NOT NULL, `isBy` INTEGER NOT NULL, `yszt` INTEGER NOT NULL, `yj` REAL NOT NULL, `yhj` REAL NOT NULL, `isAdv` INTEGER NOT NULL, `smPic` TEXT, `name` TEXT, `startTime` TEXT, `endTime` TEXT, `remarks` TEXT, `labelUrl` TEXT, `saleFlag` TEXT, `tmurl` TEXT, `appTmurl` TEXT, `quantity` INTEGER NOT NULL, `checked` INTEGER NOT NULL, `specialOffersId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single identity row at id 42.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"2666696ece100b6447225a47001e3331\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `commodity_table`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Each registered callback sees the new database in list order; the list may be null when
        // none are registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored before the tracker starts and before the callbacks run, so both can use this
        // connection.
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
        // Each Column gives the name, type, NOT NULL flag and key position. Position 1 marks id as
        // the first key column, and 0 means the column is not in the key.
        final HashMap<String, TableInfo.Column> _columnsCommodityTable = new HashMap<String, TableInfo.Column>(23);
        _columnsCommodityTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCommodityTable.put("zxzt", new TableInfo.Column("zxzt", "INTEGER", true, 0));
        _columnsCommodityTable.put("year", new TableInfo.Column("year", "TEXT", false, 0));
        _columnsCommodityTable.put("appTsjj", new TableInfo.Column("appTsjj", "TEXT", false, 0));
        _columnsCommodityTable.put("spLabelList", new TableInfo.Column("spLabelList", "TEXT", false, 0));
        _columnsCommodityTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsCommodityTable.put("isBy", new TableInfo.Column("isBy", "INTEGER", true, 0));
        _columnsCommodityTable.put("yszt", new TableInfo.Column("yszt", "INTEGER", true, 0));
        _columnsCommodityTable.put("yj", new TableInfo.Column("yj", "REAL", true, 0));
        _columnsCommodityTable.put("yhj", new TableInfo.Column("yhj", "REAL", true, 0));
        _columnsCommodityTable.put("isAdv", new TableInfo.Column("isAdv", "INTEGER", true, 0));
        _columnsCommodityTable.put("smPic", new TableInfo.Column("smPic", "TEXT", false, 0));
        _columnsCommodityTable.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsCommodityTable.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0));
        _columnsCommodityTable.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0));
        _columnsCommodityTable.put("remarks", new TableInfo.Column("remarks", "TEXT", false, 0));
        _columnsCommodityTable.put("labelUrl", new TableInfo.Column("labelUrl", "TEXT", false, 0));
        _columnsCommodityTable.put("saleFlag", new TableInfo.Column("saleFlag", "TEXT", false, 0));
        _columnsCommodityTable.put("tmurl", new TableInfo.Column("tmurl", "TEXT", false, 0));
        _columnsCommodityTable.put("appTmurl", new TableInfo.Column("appTmurl", "TEXT", false, 0));
        _columnsCommodityTable.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0));
        _columnsCommodityTable.put("checked", new TableInfo.Column("checked", "INTEGER", true, 0));
        _columnsCommodityTable.put("specialOffersId", new TableInfo.Column("specialOffersId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommodityTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommodityTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommodityTable = new TableInfo("commodity_table", _columnsCommodityTable, _foreignKeysCommodityTable, _indicesCommodityTable);
        // Any difference from the expected table, such as yj stored as TEXT instead of REAL, fails
        // the open and reports both descriptions.
        final TableInfo _existingCommodityTable = TableInfo.read(_db, "commodity_table");
        if (! _infoCommodityTable.equals(_existingCommodityTable)) {
          throw new IllegalStateException("Migration didn't properly handle commodity_table(com.pelrolio.app.entity.storeentity.StoreCommodityEntity).\n"
                  + " Expected:\n" + _infoCommodityTable + "\n"
                  + " Found:\n" + _existingCommodityTable);
        }
      }
    }, "2666696ece100b6447225a47001e3331");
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
    // Rejects a call from the main thread before any work starts.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The checkpoint and VACUUM sit in finally, so they run even when the DELETE throws.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `commodity_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint copies committed pages into the main file before VACUUM rebuilds it.
      // The cursor is only needed for that side effect, so it is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!super.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // commodity_table is the one table whose writes this tracker reports.
    return new InvalidationTracker(this, "commodity_table");
  }

  @Override
  public CommodityDao getCommodityDao() {
    // Double-checked creation: the unlocked read skips the lock after the first call, and the
    // recheck inside the lock stops two racing threads from building two DAOs.
    if (_commodityDao != null) {
      return _commodityDao;
    } else {
      synchronized(this) {
        if(_commodityDao == null) {
          _commodityDao = new CommodityDao_Impl(this);
        }
        return _commodityDao;
      }
    }
  }
}
