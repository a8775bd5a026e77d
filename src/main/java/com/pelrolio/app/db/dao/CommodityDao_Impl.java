/*
 * Stores StoreCommodityEntity rows in commodity_table through a RoomDatabase and reads them back
 * as plain lists, single rows, a quantity total, or LiveData that refreshes itself. The
 * constructor builds three statement adapters once: insert-or-replace, delete by id, and update by
 * id. Each write method runs its adapter inside a transaction, so a whole batch commits or rolls
 * back together. Each read method acquires a RoomSQLiteQuery, runs it on the shared database,
 * copies every column of a cursor row onto a new entity, and closes the cursor in a finally block.
 * The two LiveData readers register an observer on commodity_table the first time they compute, so
 * later changes to that table make them query again.
 */
package com.pelrolio.app.db.dao;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;
import androidx.annotation.NonNull;

import com.pelrolio.app.entity.storeentity.StoreCommodityEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The adapter fields are declared with raw types while the anonymous adapters are generic, so the
 * unchecked warnings these assignments raise are silenced here.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class CommodityDao_Impl extends CommodityDao {
  // The one database that all three adapters, every transaction and every query go through; the
  // LiveData readers also reach its invalidation tracker through it.
  private final RoomDatabase __db;

  // Handles INSERT OR REPLACE, so inserting an entity whose id already exists overwrites that row
  // instead of failing with a constraint error.
  private final EntityInsertionAdapter __insertionAdapterOfStoreCommodityEntity;

  // Deletes by primary key alone; only the entity's id is read, and the rest of its fields play no
  // part in which row is removed.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfStoreCommodityEntity;

  // Rewrites every column of the row whose id matches the entity's id; it never inserts a row that
  // is missing.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfStoreCommodityEntity;

  // All adapters are built here, keep a reference to the same database, and are reused by every
  // later write call instead of being rebuilt for each one.
  public CommodityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStoreCommodityEntity = new EntityInsertionAdapter<StoreCommodityEntity>(__db) {
      @Override
      public String createQuery() {
        // The 23 column names and 23 placeholders must stay in the same order as the bind indexes
        // 1 to 23 below; adding a field to the entity means changing this list and the bind method
        // together, or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `commodity_table`(`id`,`zxzt`,`year`,`appTsjj`,`spLabelList`,`type`,`isBy`,`yszt`,`yj`,`yhj`,`isAdv`,`smPic`,`name`,`startTime`,`endTime`,`remarks`,`labelUrl`,`saleFlag`,`tmurl`,`appTmurl`,`quantity`,`checked`,`specialOffersId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StoreCommodityEntity value) {
        // Primitive fields such as id, zxzt, type and quantity are bound directly with bindLong,
        // because they can never be null.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getZxzt());
        // Each nullable text field is checked first and bound as SQL NULL when absent, since
        // bindString does not take a null value; reading with getString later brings the null back
        // unchanged.
        if (value.getYear() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getYear());
        }
        if (value.getAppTsjj() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAppTsjj());
        }
        if (value.getSpLabelList() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSpLabelList());
        }
        stmt.bindLong(6, value.getType());
        stmt.bindLong(7, value.getIsBy());
        stmt.bindLong(8, value.getYszt());
        // yj and yhj are bound as doubles, but every reader fetches them with getFloat, so a
        // stored value that needs more than float precision comes back rounded to float.
        stmt.bindDouble(9, value.getYj());
        stmt.bindDouble(10, value.getYhj());
        stmt.bindLong(11, value.getIsAdv());
        if (value.getSmPic() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSmPic());
        }
        if (value.getName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getName());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getEndTime());
        }
        if (value.getRemarks() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRemarks());
        }
        if (value.getLabelUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLabelUrl());
        }
        if (value.getSaleFlag() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSaleFlag());
        }
        if (value.getTmurl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTmurl());
        }
        if (value.getAppTmurl() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getAppTmurl());
        }
        stmt.bindLong(21, value.getQuantity());
        // SQLite has no boolean type, so checked is stored as 1 for true and 0 for false; the
        // readers turn any nonzero value back into true.
        final int _tmp;
        _tmp = value.isChecked() ? 1 : 0;
        stmt.bindLong(22, _tmp);
        // Index 23 is the last placeholder; binding more or fewer values than the 23 in the query
        // would throw when the statement runs.
        stmt.bindLong(23, value.getSpecialOffersId());
      }
    };
    this.__deletionAdapterOfStoreCommodityEntity = new EntityDeletionOrUpdateAdapter<StoreCommodityEntity>(__db) {
      @Override
      public String createQuery() {
        // The row to delete is picked by id alone, so deleting an entity whose id is not in the
        // table changes nothing and raises no error.
        return "DELETE FROM `commodity_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StoreCommodityEntity value) {
        // Only index 1 is bound, matching the single placeholder in the DELETE statement.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfStoreCommodityEntity = new EntityDeletionOrUpdateAdapter<StoreCommodityEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT cancels the statement if it breaks a constraint. There are 24
        // placeholders, 23 in the SET list plus one in the WHERE clause, and both id slots get the
        // same value, so the id column is only written with itself.
        return "UPDATE OR ABORT `commodity_table` SET `id` = ?,`zxzt` = ?,`year` = ?,`appTsjj` = ?,`spLabelList` = ?,`type` = ?,`isBy` = ?,`yszt` = ?,`yj` = ?,`yhj` = ?,`isAdv` = ?,`smPic` = ?,`name` = ?,`startTime` = ?,`endTime` = ?,`remarks` = ?,`labelUrl` = ?,`saleFlag` = ?,`tmurl` = ?,`appTmurl` = ?,`quantity` = ?,`checked` = ?,`specialOffersId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StoreCommodityEntity value) {
        // Indexes 1 to 23 follow the same column order as the insert adapter, so the two bind
        // methods must be changed together.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getZxzt());
        if (value.getYear() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getYear());
        }
        if (value.getAppTsjj() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAppTsjj());
        }
        if (value.getSpLabelList() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSpLabelList());
        }
        stmt.bindLong(6, value.getType());
        stmt.bindLong(7, value.getIsBy());
        stmt.bindLong(8, value.getYszt());
        stmt.bindDouble(9, value.getYj());
        stmt.bindDouble(10, value.getYhj());
        stmt.bindLong(11, value.getIsAdv());
        if (value.getSmPic() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSmPic());
        }
        if (value.getName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getName());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getEndTime());
        }
        if (value.getRemarks() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRemarks());
        }
        if (value.getLabelUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLabelUrl());
        }
        if (value.getSaleFlag() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSaleFlag());
        }
        if (value.getTmurl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTmurl());
        }
        if (value.getAppTmurl() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getAppTmurl());
        }
        stmt.bindLong(21, value.getQuantity());
        final int _tmp;
        _tmp = value.isChecked() ? 1 : 0;
        stmt.bindLong(22, _tmp);
        stmt.bindLong(23, value.getSpecialOffersId());
        // The WHERE id takes the entity's own id; for example, an entity with id 42 rewrites only
        // row 42, and if no row 42 exists the update affects no rows.
        stmt.bindLong(24, value.getId());
      }
    };
  }

  // Inserts every entity in the varargs array inside one transaction. If any insert throws,
  // setTransactionSuccessful is skipped and endTransaction rolls back the rows already written in
  // this call. An empty array opens and commits a transaction that writes nothing.
  @Override
  public void insertSearches(StoreCommodityEntity... searchEntities) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfStoreCommodityEntity.insert(searchEntities);
      // Must run before endTransaction; without it the transaction ends as failed and every insert
      // in the batch is discarded.
      __db.setTransactionSuccessful();
    } finally {
      // In finally so the transaction is always closed, whether it committed or threw, and the
      // database is not left inside an open transaction.
      __db.endTransaction();
    }
  }

  // Deletes each given entity by id inside one transaction, so either every matching row is
  // removed or, on an exception, none are.
  @Override
  public void deleteCommodity(StoreCommodityEntity... searchEntities) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per entity; the count of affected rows it returns is
      // not used, so callers cannot tell how many ids were actually found.
      __deletionAdapterOfStoreCommodityEntity.handleMultiple(searchEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each given entity by id inside one transaction; a failure in any one of them rolls
  // back the whole batch.
  @Override
  public void updateStoreCommodityEntity(StoreCommodityEntity... storeCommodityEntity) {
    __db.beginTransaction();
    try {
      // An update that breaks a constraint aborts with an exception, which skips the next line and
      // rolls back the batch in endTransaction.
      __updateAdapterOfStoreCommodityEntity.handleMultiple(storeCommodityEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Reads the whole table once, on the caller's thread, and returns a list that later table
  // changes do not update.
  @Override
  public List<StoreCommodityEntity> getStoreCommodityList() {
    final String _sql = "SELECT * FROM commodity_table";
    // Acquires a pooled statement that takes no arguments; it must be released after the cursor is
    // done, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once by name before the loop; if a column is missing from the
      // table, getColumnIndexOrThrow throws before any row is read, instead of the mix-up showing
      // up later.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfZxzt = _cursor.getColumnIndexOrThrow("zxzt");
      final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
      final int _cursorIndexOfAppTsjj = _cursor.getColumnIndexOrThrow("appTsjj");
      final int _cursorIndexOfSpLabelList = _cursor.getColumnIndexOrThrow("spLabelList");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfIsBy = _cursor.getColumnIndexOrThrow("isBy");
      final int _cursorIndexOfYszt = _cursor.getColumnIndexOrThrow("yszt");
      final int _cursorIndexOfYj = _cursor.getColumnIndexOrThrow("yj");
      final int _cursorIndexOfYhj = _cursor.getColumnIndexOrThrow("yhj");
      final int _cursorIndexOfIsAdv = _cursor.getColumnIndexOrThrow("isAdv");
      final int _cursorIndexOfSmPic = _cursor.getColumnIndexOrThrow("smPic");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfRemarks = _cursor.getColumnIndexOrThrow("remarks");
      final int _cursorIndexOfLabelUrl = _cursor.getColumnIndexOrThrow("labelUrl");
      final int _cursorIndexOfSaleFlag = _cursor.getColumnIndexOrThrow("saleFlag");
      final int _cursorIndexOfTmurl = _cursor.getColumnIndexOrThrow("tmurl");
      final int _cursorIndexOfAppTmurl = _cursor.getColumnIndexOrThrow("appTmurl");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final int _cursorIndexOfChecked = _cursor.getColumnIndexOrThrow("checked");
      final int _cursorIndexOfSpecialOffersId = _cursor.getColumnIndexOrThrow("specialOffersId");
      // The list is sized to the row count; an empty table gives an empty list, never null.
      final List<StoreCommodityEntity> _result = new ArrayList<StoreCommodityEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StoreCommodityEntity _item;
        _item = new StoreCommodityEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpZxzt;
        _tmpZxzt = _cursor.getInt(_cursorIndexOfZxzt);
        _item.setZxzt(_tmpZxzt);
        final String _tmpYear;
        // getString returns null for an SQL NULL, so text columns that were bound as NULL come
        // back as null fields on the entity.
        _tmpYear = _cursor.getString(_cursorIndexOfYear);
        _item.setYear(_tmpYear);
        final String _tmpAppTsjj;
        _tmpAppTsjj = _cursor.getString(_cursorIndexOfAppTsjj);
        _item.setAppTsjj(_tmpAppTsjj);
        final String _tmpSpLabelList;
        _tmpSpLabelList = _cursor.getString(_cursorIndexOfSpLabelList);
        _item.setSpLabelList(_tmpSpLabelList);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpIsBy;
        _tmpIsBy = _cursor.getInt(_cursorIndexOfIsBy);
        _item.setIsBy(_tmpIsBy);
        final int _tmpYszt;
        _tmpYszt = _cursor.getInt(_cursorIndexOfYszt);
        _item.setYszt(_tmpYszt);
        final float _tmpYj;
        // Read as float to match the entity setter, even though the insert and update adapters
        // bound the value as a double.
        _tmpYj = _cursor.getFloat(_cursorIndexOfYj);
        _item.setYj(_tmpYj);
        final float _tmpYhj;
        _tmpYhj = _cursor.getFloat(_cursorIndexOfYhj);
        _item.setYhj(_tmpYhj);
        final int _tmpIsAdv;
        _tmpIsAdv = _cursor.getInt(_cursorIndexOfIsAdv);
        _item.setIsAdv(_tmpIsAdv);
        final String _tmpSmPic;
        _tmpSmPic = _cursor.getString(_cursorIndexOfSmPic);
        _item.setSmPic(_tmpSmPic);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpStartTime;
        _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final String _tmpEndTime;
        _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        _item.setEndTime(_tmpEndTime);
        final String _tmpRemarks;
        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        _item.setRemarks(_tmpRemarks);
        final String _tmpLabelUrl;
        _tmpLabelUrl = _cursor.getString(_cursorIndexOfLabelUrl);
        _item.setLabelUrl(_tmpLabelUrl);
        final String _tmpSaleFlag;
        _tmpSaleFlag = _cursor.getString(_cursorIndexOfSaleFlag);
        _item.setSaleFlag(_tmpSaleFlag);
        final String _tmpTmurl;
        _tmpTmurl = _cursor.getString(_cursorIndexOfTmurl);
        _item.setTmurl(_tmpTmurl);
        final String _tmpAppTmurl;
        _tmpAppTmurl = _cursor.getString(_cursorIndexOfAppTmurl);
        _item.setAppTmurl(_tmpAppTmurl);
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final boolean _tmpChecked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfChecked);
        // Any nonzero stored value counts as checked; a 1 written by the adapters comes back as
        // true and a 0 as false.
        _tmpChecked = _tmp != 0;
        _item.setChecked(_tmpChecked);
        final int _tmpSpecialOffersId;
        _tmpSpecialOffersId = _cursor.getInt(_cursorIndexOfSpecialOffersId);
        _item.setSpecialOffersId(_tmpSpecialOffersId);
        // One fresh entity is created for each row, so no entity object is shared between list
        // elements.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool even when mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Unlike getStoreCommodityList, the statement is acquired once here and reused by every
  // recompute; it is released only when the ComputableLiveData object is finalized.
  @Override
  public LiveData<List<StoreCommodityEntity>> getStoreCommodityListLive() {
    final String _sql = "SELECT * FROM commodity_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<StoreCommodityEntity>>() {
      // Held in a field because the tracker keeps only a weak reference to it; without this strong
      // reference the observer could be garbage collected and the LiveData would stop refreshing.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<StoreCommodityEntity> compute() {
        // The observer is created and registered only on the first compute; later recomputes find
        // it set and skip registration, so there is never a second registration for the same
        // LiveData.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("commodity_table") {
              @Override
              public void onInvalidated(@NonNull Set<String> tables) {
                // Any change to commodity_table marks the data stale; ComputableLiveData then runs
                // compute again and posts the new list to its observers.
                invalidate();
              }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each compute reruns the same full-table query, so every refresh reloads every row, not
        // just the rows that changed.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfZxzt = _cursor.getColumnIndexOrThrow("zxzt");
          final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
          final int _cursorIndexOfAppTsjj = _cursor.getColumnIndexOrThrow("appTsjj");
          final int _cursorIndexOfSpLabelList = _cursor.getColumnIndexOrThrow("spLabelList");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfIsBy = _cursor.getColumnIndexOrThrow("isBy");
          final int _cursorIndexOfYszt = _cursor.getColumnIndexOrThrow("yszt");
          final int _cursorIndexOfYj = _cursor.getColumnIndexOrThrow("yj");
          final int _cursorIndexOfYhj = _cursor.getColumnIndexOrThrow("yhj");
          final int _cursorIndexOfIsAdv = _cursor.getColumnIndexOrThrow("isAdv");
          final int _cursorIndexOfSmPic = _cursor.getColumnIndexOrThrow("smPic");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
          final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
          final int _cursorIndexOfRemarks = _cursor.getColumnIndexOrThrow("remarks");
          final int _cursorIndexOfLabelUrl = _cursor.getColumnIndexOrThrow("labelUrl");
          final int _cursorIndexOfSaleFlag = _cursor.getColumnIndexOrThrow("saleFlag");
          final int _cursorIndexOfTmurl = _cursor.getColumnIndexOrThrow("tmurl");
          final int _cursorIndexOfAppTmurl = _cursor.getColumnIndexOrThrow("appTmurl");
          final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
          final int _cursorIndexOfChecked = _cursor.getColumnIndexOrThrow("checked");
          final int _cursorIndexOfSpecialOffersId = _cursor.getColumnIndexOrThrow("specialOffersId");
          // Same mapping as the one-shot list reader; a change to the entity's columns has to be
          // made in both places.
          final List<StoreCommodityEntity> _result = new ArrayList<StoreCommodityEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StoreCommodityEntity _item;
            _item = new StoreCommodityEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpZxzt;
            _tmpZxzt = _cursor.getInt(_cursorIndexOfZxzt);
            _item.setZxzt(_tmpZxzt);
            final String _tmpYear;
            _tmpYear = _cursor.getString(_cursorIndexOfYear);
            _item.setYear(_tmpYear);
            final String _tmpAppTsjj;
            _tmpAppTsjj = _cursor.getString(_cursorIndexOfAppTsjj);
            _item.setAppTsjj(_tmpAppTsjj);
            final String _tmpSpLabelList;
            _tmpSpLabelList = _cursor.getString(_cursorIndexOfSpLabelList);
            _item.setSpLabelList(_tmpSpLabelList);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmpIsBy;
            _tmpIsBy = _cursor.getInt(_cursorIndexOfIsBy);
            _item.setIsBy(_tmpIsBy);
            final int _tmpYszt;
            _tmpYszt = _cursor.getInt(_cursorIndexOfYszt);
            _item.setYszt(_tmpYszt);
            final float _tmpYj;
            _tmpYj = _cursor.getFloat(_cursorIndexOfYj);
            _item.setYj(_tmpYj);
            final float _tmpYhj;
            _tmpYhj = _cursor.getFloat(_cursorIndexOfYhj);
            _item.setYhj(_tmpYhj);
            final int _tmpIsAdv;
            _tmpIsAdv = _cursor.getInt(_cursorIndexOfIsAdv);
            _item.setIsAdv(_tmpIsAdv);
            final String _tmpSmPic;
            _tmpSmPic = _cursor.getString(_cursorIndexOfSmPic);
            _item.setSmPic(_tmpSmPic);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpStartTime;
            _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
            _item.setStartTime(_tmpStartTime);
            final String _tmpEndTime;
            _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
            _item.setEndTime(_tmpEndTime);
            final String _tmpRemarks;
            _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
            _item.setRemarks(_tmpRemarks);
            final String _tmpLabelUrl;
            _tmpLabelUrl = _cursor.getString(_cursorIndexOfLabelUrl);
            _item.setLabelUrl(_tmpLabelUrl);
            final String _tmpSaleFlag;
            _tmpSaleFlag = _cursor.getString(_cursorIndexOfSaleFlag);
            _item.setSaleFlag(_tmpSaleFlag);
            final String _tmpTmurl;
            _tmpTmurl = _cursor.getString(_cursorIndexOfTmurl);
            _item.setTmurl(_tmpTmurl);
            final String _tmpAppTmurl;
            _tmpAppTmurl = _cursor.getString(_cursorIndexOfAppTmurl);
            _item.setAppTmurl(_tmpAppTmurl);
            final int _tmpQuantity;
            _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            _item.setQuantity(_tmpQuantity);
            final boolean _tmpChecked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfChecked);
            _tmpChecked = _tmp != 0;
            _item.setChecked(_tmpChecked);
            final int _tmpSpecialOffersId;
            _tmpSpecialOffersId = _cursor.getInt(_cursorIndexOfSpecialOffersId);
            _item.setSpecialOffersId(_tmpSpecialOffersId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays acquired because the next
          // recompute runs it again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the statement to the pool once this LiveData source is collected; nothing else
        // in the class releases it.
        _statement.release();
      }
    }.getLiveData();
  }

  // Totals quantity across all rows as LiveData. For example, rows with quantity 2 and 3 give 5.
  // SUM over an empty table is SQL NULL, so with no rows the value is null, not 0.
  @Override
  public LiveData<Integer> getStoreCommodityNum() {
    final String _sql = "SELECT SUM(quantity) FROM commodity_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<Integer>() {
      // Kept as a strong field for the same reason as in the list LiveData: the tracker holds the
      // observer only weakly.
      private InvalidationTracker.Observer _observer;

      @Override
      protected Integer compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("commodity_table") {
              @Override
              public void onInvalidated(@NonNull Set<String> tables) {
                // Any change to commodity_table, including a quantity change made through the
                // update adapter, makes the total recompute.
                invalidate();
              }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final Integer _result;
          // An aggregate query returns one row even on an empty table, but the no-row branch still
          // yields null instead of failing.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // Checked before getInt so that an SQL NULL sum, for an empty table, reaches the
            // LiveData as null and not as a number.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement once the LiveData source is finalized, as with the list
        // LiveData.
        _statement.release();
      }
    }.getLiveData();
  }

  // Looks up one entity by id and returns null when nothing matches. The integer is bound and
  // compared with LIKE. For example, id 7 matches a row whose id is 7, while a row with id 17 does
  // not match, because the pattern has no wildcard.
  @Override
  public StoreCommodityEntity getStoreCommodityEntity(int id) {
    final String _sql = "SELECT * FROM commodity_table WHERE id LIKE ? LIMIT 1";
    // One argument slot is reserved, filled by the single bindLong below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfZxzt = _cursor.getColumnIndexOrThrow("zxzt");
      final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
      final int _cursorIndexOfAppTsjj = _cursor.getColumnIndexOrThrow("appTsjj");
      final int _cursorIndexOfSpLabelList = _cursor.getColumnIndexOrThrow("spLabelList");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfIsBy = _cursor.getColumnIndexOrThrow("isBy");
      final int _cursorIndexOfYszt = _cursor.getColumnIndexOrThrow("yszt");
      final int _cursorIndexOfYj = _cursor.getColumnIndexOrThrow("yj");
      final int _cursorIndexOfYhj = _cursor.getColumnIndexOrThrow("yhj");
      final int _cursorIndexOfIsAdv = _cursor.getColumnIndexOrThrow("isAdv");
      final int _cursorIndexOfSmPic = _cursor.getColumnIndexOrThrow("smPic");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfRemarks = _cursor.getColumnIndexOrThrow("remarks");
      final int _cursorIndexOfLabelUrl = _cursor.getColumnIndexOrThrow("labelUrl");
      final int _cursorIndexOfSaleFlag = _cursor.getColumnIndexOrThrow("saleFlag");
      final int _cursorIndexOfTmurl = _cursor.getColumnIndexOrThrow("tmurl");
      final int _cursorIndexOfAppTmurl = _cursor.getColumnIndexOrThrow("appTmurl");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final int _cursorIndexOfChecked = _cursor.getColumnIndexOrThrow("checked");
      final int _cursorIndexOfSpecialOffersId = _cursor.getColumnIndexOrThrow("specialOffersId");
      final StoreCommodityEntity _result;
      // Only the first row is mapped; LIMIT 1 already keeps the result to at most one row.
      if(_cursor.moveToFirst()) {
        _result = new StoreCommodityEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpZxzt;
        _tmpZxzt = _cursor.getInt(_cursorIndexOfZxzt);
        _result.setZxzt(_tmpZxzt);
        final String _tmpYear;
        _tmpYear = _cursor.getString(_cursorIndexOfYear);
        _result.setYear(_tmpYear);
        final String _tmpAppTsjj;
        _tmpAppTsjj = _cursor.getString(_cursorIndexOfAppTsjj);
        _result.setAppTsjj(_tmpAppTsjj);
        final String _tmpSpLabelList;
        _tmpSpLabelList = _cursor.getString(_cursorIndexOfSpLabelList);
        _result.setSpLabelList(_tmpSpLabelList);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final int _tmpIsBy;
        _tmpIsBy = _cursor.getInt(_cursorIndexOfIsBy);
        _result.setIsBy(_tmpIsBy);
        final int _tmpYszt;
        _tmpYszt = _cursor.getInt(_cursorIndexOfYszt);
        _result.setYszt(_tmpYszt);
        final float _tmpYj;
        _tmpYj = _cursor.getFloat(_cursorIndexOfYj);
        _result.setYj(_tmpYj);
        final float _tmpYhj;
        _tmpYhj = _cursor.getFloat(_cursorIndexOfYhj);
        _result.setYhj(_tmpYhj);
        final int _tmpIsAdv;
        _tmpIsAdv = _cursor.getInt(_cursorIndexOfIsAdv);
        _result.setIsAdv(_tmpIsAdv);
        final String _tmpSmPic;
        _tmpSmPic = _cursor.getString(_cursorIndexOfSmPic);
        _result.setSmPic(_tmpSmPic);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpStartTime;
        _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        _result.setStartTime(_tmpStartTime);
        final String _tmpEndTime;
        _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        _result.setEndTime(_tmpEndTime);
        final String _tmpRemarks;
        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        _result.setRemarks(_tmpRemarks);
        final String _tmpLabelUrl;
        _tmpLabelUrl = _cursor.getString(_cursorIndexOfLabelUrl);
        _result.setLabelUrl(_tmpLabelUrl);
        final String _tmpSaleFlag;
        _tmpSaleFlag = _cursor.getString(_cursorIndexOfSaleFlag);
        _result.setSaleFlag(_tmpSaleFlag);
        final String _tmpTmurl;
        _tmpTmurl = _cursor.getString(_cursorIndexOfTmurl);
        _result.setTmurl(_tmpTmurl);
        final String _tmpAppTmurl;
        _tmpAppTmurl = _cursor.getString(_cursorIndexOfAppTmurl);
        _result.setAppTmurl(_tmpAppTmurl);
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        _result.setQuantity(_tmpQuantity);
        final boolean _tmpChecked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfChecked);
        _tmpChecked = _tmp != 0;
        _result.setChecked(_tmpChecked);
        final int _tmpSpecialOffersId;
        _tmpSpecialOffersId = _cursor.getInt(_cursorIndexOfSpecialOffersId);
        _result.setSpecialOffersId(_tmpSpecialOffersId);
      } else {
        // An empty result gives null, so callers must check before using the entity.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed and the statement released even if mapping throws, so the pooled
      // statement is not leaked.
      _statement.release();
    }
  }

  // Returns the first row whose checked column matches the flag, or null when none does. The
  // boolean is bound as 1 or 0, so passing false finds a row stored with 0 and passing true finds
  // one stored with 1. With no ORDER BY, which of several matching rows comes back is not fixed.
  @Override
  public StoreCommodityEntity getNoCheckedStoreCommodityEntity(boolean checked) {
    final String _sql = "SELECT * FROM commodity_table WHERE checked LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // Converted with the same 1 and 0 mapping the adapters use when writing, so the bound value
    // lines up with what is stored.
    _tmp = checked ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfZxzt = _cursor.getColumnIndexOrThrow("zxzt");
      final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
      final int _cursorIndexOfAppTsjj = _cursor.getColumnIndexOrThrow("appTsjj");
      final int _cursorIndexOfSpLabelList = _cursor.getColumnIndexOrThrow("spLabelList");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfIsBy = _cursor.getColumnIndexOrThrow("isBy");
      final int _cursorIndexOfYszt = _cursor.getColumnIndexOrThrow("yszt");
      final int _cursorIndexOfYj = _cursor.getColumnIndexOrThrow("yj");
      final int _cursorIndexOfYhj = _cursor.getColumnIndexOrThrow("yhj");
      final int _cursorIndexOfIsAdv = _cursor.getColumnIndexOrThrow("isAdv");
      final int _cursorIndexOfSmPic = _cursor.getColumnIndexOrThrow("smPic");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfRemarks = _cursor.getColumnIndexOrThrow("remarks");
      final int _cursorIndexOfLabelUrl = _cursor.getColumnIndexOrThrow("labelUrl");
      final int _cursorIndexOfSaleFlag = _cursor.getColumnIndexOrThrow("saleFlag");
      final int _cursorIndexOfTmurl = _cursor.getColumnIndexOrThrow("tmurl");
      final int _cursorIndexOfAppTmurl = _cursor.getColumnIndexOrThrow("appTmurl");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final int _cursorIndexOfChecked = _cursor.getColumnIndexOrThrow("checked");
      final int _cursorIndexOfSpecialOffersId = _cursor.getColumnIndexOrThrow("specialOffersId");
      final StoreCommodityEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new StoreCommodityEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpZxzt;
        _tmpZxzt = _cursor.getInt(_cursorIndexOfZxzt);
        _result.setZxzt(_tmpZxzt);
        final String _tmpYear;
        _tmpYear = _cursor.getString(_cursorIndexOfYear);
        _result.setYear(_tmpYear);
        final String _tmpAppTsjj;
        _tmpAppTsjj = _cursor.getString(_cursorIndexOfAppTsjj);
        _result.setAppTsjj(_tmpAppTsjj);
        final String _tmpSpLabelList;
        _tmpSpLabelList = _cursor.getString(_cursorIndexOfSpLabelList);
        _result.setSpLabelList(_tmpSpLabelList);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final int _tmpIsBy;
        _tmpIsBy = _cursor.getInt(_cursorIndexOfIsBy);
        _result.setIsBy(_tmpIsBy);
        final int _tmpYszt;
        _tmpYszt = _cursor.getInt(_cursorIndexOfYszt);
        _result.setYszt(_tmpYszt);
        final float _tmpYj;
        _tmpYj = _cursor.getFloat(_cursorIndexOfYj);
        _result.setYj(_tmpYj);
        final float _tmpYhj;
        _tmpYhj = _cursor.getFloat(_cursorIndexOfYhj);
        _result.setYhj(_tmpYhj);
        final int _tmpIsAdv;
        _tmpIsAdv = _cursor.getInt(_cursorIndexOfIsAdv);
        _result.setIsAdv(_tmpIsAdv);
        final String _tmpSmPic;
        _tmpSmPic = _cursor.getString(_cursorIndexOfSmPic);
        _result.setSmPic(_tmpSmPic);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpStartTime;
        _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        _result.setStartTime(_tmpStartTime);
        final String _tmpEndTime;
        _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        _result.setEndTime(_tmpEndTime);
        final String _tmpRemarks;
        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        _result.setRemarks(_tmpRemarks);
        final String _tmpLabelUrl;
        _tmpLabelUrl = _cursor.getString(_cursorIndexOfLabelUrl);
        _result.setLabelUrl(_tmpLabelUrl);
        final String _tmpSaleFlag;
        _tmpSaleFlag = _cursor.getString(_cursorIndexOfSaleFlag);
        _result.setSaleFlag(_tmpSaleFlag);
        final String _tmpTmurl;
        _tmpTmurl = _cursor.getString(_cursorIndexOfTmurl);
        _result.setTmurl(_tmpTmurl);
        final String _tmpAppTmurl;
        _tmpAppTmurl = _cursor.getString(_cursorIndexOfAppTmurl);
        _result.setAppTmurl(_tmpAppTmurl);
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        _result.setQuantity(_tmpQuantity);
        final boolean _tmpChecked;
        // Named differently from the earlier _tmp because that name already holds the bound
        // argument in this same scope.
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfChecked);
        _tmpChecked = _tmp_1 != 0;
        _result.setChecked(_tmpChecked);
        final int _tmpSpecialOffersId;
        _tmpSpecialOffersId = _cursor.getInt(_cursorIndexOfSpecialOffersId);
        _result.setSpecialOffersId(_tmpSpecialOffersId);
      } else {
        _result = null;
      }
      // Either the first matching row or null; the caller gets a new entity object, not one shared
      // with any other query.
      return _result;
    } finally {
      _cursor.close();
      // Released in finally so the pooled statement goes back even when the query or the mapping
      // throws.
      _statement.release();
    }
  }
}
