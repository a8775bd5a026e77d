/*
 * Room data-access code for experiences_table, where each row keeps an id and two flags, isBrowse
 * and isZan. Inserts and updates each run a whole batch in one transaction. Two lookups read a
 * single row by id: one returns it once, the other returns LiveData that re-queries whenever the
 * table changes. Booleans are stored as the integers 1 and 0 and read back as true for any nonzero
 * value.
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

import com.pelrolio.app.entity.experiences.ExperienceEntity;

import java.util.Set;

public class ExperiencesDao_Impl extends ExperiencesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfExperienceEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfExperienceEntity;

  public ExperiencesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExperienceEntity = new EntityInsertionAdapter<ExperienceEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a conflicting row be replaced instead of failing the insert, so writing
        // an entity again overwrites its flags.
        return "INSERT OR REPLACE INTO `experiences_table`(`id`,`isBrowse`,`isZan`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExperienceEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final int _tmp;
        // The flag becomes 1 or 0; the readers turn any nonzero value back into true.
        _tmp = value.isBrowse() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isZan() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
      }
    };
    this.__updateAdapterOfExperienceEntity = new EntityDeletionOrUpdateAdapter<ExperienceEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT stops the statement on a constraint conflict. The fourth parameter is the WHERE
        // id, so the entity's id picks the row it rewrites.
        return "UPDATE OR ABORT `experiences_table` SET `id` = ?,`isBrowse` = ?,`isZan` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExperienceEntity value) {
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
        // A null id binds NULL here, and `id = NULL` matches no row, so such an entity updates
        // nothing.
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId());
        }
      }
    };
  }

  @Override
  public void insertExperiences(ExperienceEntity... experienceEntities) {
    // Every entity of the call is written, or none is. An exception skips
    // setTransactionSuccessful, so endTransaction rolls the batch back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfExperienceEntity.insert(experienceEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateExperienceEntity(ExperienceEntity... experienceEntities) {
    __db.beginTransaction();
    try {
      // Runs the update once for each entity in the array.
      __updateAdapterOfExperienceEntity.handleMultiple(experienceEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ExperienceEntity getExperienceEntity(String id) {
    // LIKE, not =, so % or _ in the id act as wildcards, and SQLite compares ASCII letters without
    // case. For example "a_1" also matches a row "ab1", and LIMIT 1 keeps whichever row comes
    // first.
    final String _sql = "SELECT * FROM experiences_table WHERE id LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and LIKE NULL matches nothing, so the result is null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIsBrowse = _cursor.getColumnIndexOrThrow("isBrowse");
      final int _cursorIndexOfIsZan = _cursor.getColumnIndexOrThrow("isZan");
      final ExperienceEntity _result;
      // With no matching row the method returns null, not an empty entity.
      if(_cursor.moveToFirst()) {
        _result = new ExperienceEntity();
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
      // Both run in finally, so the cursor and the pooled statement are freed even when reading a
      // column throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<ExperienceEntity> getExperienceEntityLive(String id) {
    final String _sql = "SELECT * FROM experiences_table WHERE id LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // compute runs on a background thread while the LiveData is observed, and runs again after
    // each invalidate.
    return new ComputableLiveData<ExperienceEntity>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected ExperienceEntity compute() {
        // The observer is registered only on the first compute. Because it is held weakly, it does
        // not keep this LiveData alive.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("experiences_table") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any write to experiences_table marks the value stale, which causes a fresh query.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfIsBrowse = _cursor.getColumnIndexOrThrow("isBrowse");
          final int _cursorIndexOfIsZan = _cursor.getColumnIndexOrThrow("isZan");
          final ExperienceEntity _result;
          if(_cursor.moveToFirst()) {
            _result = new ExperienceEntity();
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
          // Only the cursor is closed, because later computes reuse the bound statement.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released here instead, when this object is collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
