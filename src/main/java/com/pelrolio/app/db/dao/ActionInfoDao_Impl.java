/*
 * Runs ActionInfoDao's operations against actioninfo_table through the RoomDatabase given to the
 * constructor. Writes go through two statement adapters that are built once in the constructor,
 * and each write is wrapped in a transaction. Reads bind the id into a pooled RoomSQLiteQuery, map
 * each row's id, isBrowse and isZan onto a new ActionInfoEntity, and then release the query. The
 * LiveData read keeps its bound query and reruns it whenever the invalidation tracker reports a
 * change to actioninfo_table.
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

import com.pelrolio.app.entity.actioninfo.ActionInfoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ActionInfoDao_Impl extends ActionInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfActionInfoEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfActionInfoEntity;

  public ActionInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter caches its INSERT OR REPLACE statement and calls bind once per entity, so a row
    // with an existing id is replaced as a whole.
    this.__insertionAdapterOfActionInfoEntity = new EntityInsertionAdapter<ActionInfoEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `actioninfo_table`(`id`,`isBrowse`,`isZan`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActionInfoEntity value) {
        // A null id is bound as SQL NULL instead of being passed to bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0, matching the != 0 test used when rows are read back.
        _tmp = value.isBrowse() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isZan() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
      }
    };
    this.__updateAdapterOfActionInfoEntity = new EntityDeletionOrUpdateAdapter<ActionInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice: as the new value in SET, and in slot 4 as the key in WHERE. OR
        // ABORT rolls back the statement on a constraint violation.
        return "UPDATE OR ABORT `actioninfo_table` SET `id` = ?,`isBrowse` = ?,`isZan` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActionInfoEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final int _tmp;
        _tmp = value.isBrowse() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isZan() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        // A null id binds NULL here, and NULL never equals anything under =, so no row is updated.
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId());
        }
      }
    };
  }

  @Override
  public void insertExperiences(ActionInfoEntity... actionInfoEntities) {
    // One transaction covers all entities, so a failure on any of them rolls back the whole batch.
    // endTransaction in finally commits only if setTransactionSuccessful was reached.
    __db.beginTransaction();
    try {
      __insertionAdapterOfActionInfoEntity.insert(actionInfoEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateActionInfoEntity(ActionInfoEntity... actionInfoEntities) {
    __db.beginTransaction();
    try {
      __updateAdapterOfActionInfoEntity.handleMultiple(actionInfoEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ActionInfoEntity getActionInfoEntity(String id) {
    final String _sql = "SELECT * FROM actioninfo_table WHERE id LIKE ? LIMIT 1";
    // Borrows a pooled query with one argument slot; the release in finally returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, and a missing column throws instead of
      // reading the wrong field.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIsBrowse = _cursor.getColumnIndexOrThrow("isBrowse");
      final int _cursorIndexOfIsZan = _cursor.getColumnIndexOrThrow("isZan");
      final ActionInfoEntity _result;
      // Only the first row is mapped; an empty result yields null.
      if(_cursor.moveToFirst()) {
        _result = new ActionInfoEntity();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final boolean _tmpIsBrowse;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsBrowse);
        _tmpIsBrowse = _tmp != 0;
        _result.setBrowse(_tmpIsBrowse);
        final boolean _tmpIsZan;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsZan);
        _tmpIsZan = _tmp_1 != 0;
        _result.setZan(_tmpIsZan);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ActionInfoEntity> getAllActionInfoEntity() {
    final String _sql = "SELECT * FROM actioninfo_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIsBrowse = _cursor.getColumnIndexOrThrow("isBrowse");
      final int _cursorIndexOfIsZan = _cursor.getColumnIndexOrThrow("isZan");
      // Presized to the row count. An empty table yields an empty list, not null.
      final List<ActionInfoEntity> _result = new ArrayList<ActionInfoEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActionInfoEntity _item;
        _item = new ActionInfoEntity();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final boolean _tmpIsBrowse;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsBrowse);
        _tmpIsBrowse = _tmp != 0;
        _item.setBrowse(_tmpIsBrowse);
        final boolean _tmpIsZan;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsZan);
        _tmpIsZan = _tmp_1 != 0;
        _item.setZan(_tmpIsZan);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<ActionInfoEntity> getActionInfoEntityLive(String id) {
    final String _sql = "SELECT * FROM actioninfo_table WHERE id LIKE ? LIMIT 1";
    // The query is bound once here and reused by every compute call, so it is released in finalize
    // rather than after a single read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return new ComputableLiveData<ActionInfoEntity>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected ActionInfoEntity compute() {
        // The observer is created and registered on the first compute only, so repeated recomputes
        // add no more observers. The tracker holds it weakly, so it does not keep this LiveData
        // reachable.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("actioninfo_table") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the cached value stale, so ComputableLiveData runs compute again on its
              // executor.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each compute reruns the same bound query. Its cursor is closed in finally, but the
        // statement stays open for the next run.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfIsBrowse = _cursor.getColumnIndexOrThrow("isBrowse");
          final int _cursorIndexOfIsZan = _cursor.getColumnIndexOrThrow("isZan");
          final ActionInfoEntity _result;
          if(_cursor.moveToFirst()) {
            _result = new ActionInfoEntity();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _result.setId(_tmpId);
            final boolean _tmpIsBrowse;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsBrowse);
            _tmpIsBrowse = _tmp != 0;
            _result.setBrowse(_tmpIsBrowse);
            final boolean _tmpIsZan;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsZan);
            _tmpIsZan = _tmp_1 != 0;
            _result.setZan(_tmpIsZan);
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
        _statement.release();
      }
    }.getLiveData();
  }
}
