/*
 * Reads and writes InformationEntity rows of information_table through the Room database passed to
 * the constructor. The constructor builds one insert adapter and one update adapter. The insert
 * and update methods run these adapters over a whole varargs batch inside a single transaction.
 * Both lookups run the same single-row query by id. One reads it once and releases the pooled
 * statement straight away. The other wraps it in a LiveData that queries again each time the table
 * changes.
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

import com.pelrolio.app.entity.informationentity.InformationEntity;

import java.util.Set;

/**
 * Binds and reads information_table's columns in the order id, isShow.
 */
public class InformationDao_Impl extends InformationDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insertInformation call. Its statement comes
   * from createQuery.
   */
  private final EntityInsertionAdapter __insertionAdapterOfInformationEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfInformationEntity;

  public InformationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInformationEntity = new EntityInsertionAdapter<InformationEntity>(__db) {
      @Override
      public String createQuery() {
        // If a row with the same id already exists, REPLACE deletes it before writing the new
        // values, so this also overwrites.
        return "INSERT OR REPLACE INTO `information_table`(`id`,`isShow`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InformationEntity value) {
        // A null id is bound as SQL NULL instead of failing the bind.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final int _tmp;
        // isShow is stored as 1 or 0. Both readers below treat any non-zero value as true.
        _tmp = value.isShow() ? 1 : 0;
        stmt.bindLong(2, _tmp);
      }
    };
    this.__updateAdapterOfInformationEntity = new EntityDeletionOrUpdateAdapter<InformationEntity>(__db) {
      @Override
      public String createQuery() {
        // Parameter 3 is the WHERE key and gets the same id as parameter 1.
        return "UPDATE OR ABORT `information_table` SET `id` = ?,`isShow` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InformationEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final int _tmp;
        _tmp = value.isShow() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // The WHERE key is the entity's own id, so an update can change isShow but never moves a
        // row to another id. An id with no stored row updates nothing.
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
      }
    };
  }

  @Override
  public void insertInformation(InformationEntity... informationEntities) {
    // Every entity in the batch is written in one transaction. If an insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfInformationEntity.insert(informationEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateInformationEntity(InformationEntity... informationEntities) {
    __db.beginTransaction();
    try {
      // UPDATE OR ABORT throws on a constraint conflict, which skips setTransactionSuccessful and
      // undoes every update in the batch.
      __updateAdapterOfInformationEntity.handleMultiple(informationEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public InformationEntity getInformationEntity(String id) {
    // With LIKE, the characters % and _ in id act as wildcards and ASCII letters compare
    // case-insensitively, so several rows can match. LIMIT 1 returns only one of them.
    final String _sql = "SELECT * FROM information_table WHERE id LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIsShow = _cursor.getColumnIndexOrThrow("isShow");
      final InformationEntity _result;
      // When no row matches, the result is null rather than an empty entity.
      if(_cursor.moveToFirst()) {
        _result = new InformationEntity();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final boolean _tmpIsShow;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsShow);
        _tmpIsShow = _tmp != 0;
        _result.setShow(_tmpIsShow);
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
  public LiveData<InformationEntity> getInformationEntityLive(String id) {
    final String _sql = "SELECT * FROM information_table WHERE id LIKE ? LIMIT 1";
    // The id is bound once, here, and every recompute of the LiveData reads with this same
    // binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return new ComputableLiveData<InformationEntity>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected InformationEntity compute() {
        // Registered once, on the first compute; the tracker holds it weakly.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("information_table") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate makes the LiveData run compute again, which queries the table afresh
              // with the same bound id.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each run closes only its own cursor. The statement stays open for later recomputes.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfIsShow = _cursor.getColumnIndexOrThrow("isShow");
          final InformationEntity _result;
          if(_cursor.moveToFirst()) {
            _result = new InformationEntity();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _result.setId(_tmpId);
            final boolean _tmpIsShow;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsShow);
            _tmpIsShow = _tmp != 0;
            _result.setShow(_tmpIsShow);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every recompute reuses the statement, so it is released only when this object is
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
