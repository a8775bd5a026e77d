/*
 * Stores and reads saved playback positions in media_replay_table through a Room database. The
 * constructor builds three statement adapters, for insert-or-replace, delete by id and update by
 * id; each turns a ReplayEntity into bound SQL arguments. Each write method runs its adapter
 * inside a transaction on the shared database. Reads either build one ReplayEntity by id or return
 * a LiveData list of all rows, which is queried again whenever the table is invalidated.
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

import com.pelrolio.app.entity.live.ReplayEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MediaRePlayDao_Impl extends MediaRePlayDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfReplayEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfReplayEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfReplayEntity;

  public MediaRePlayDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReplayEntity = new EntityInsertionAdapter<ReplayEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a second insert with an existing id overwrite that row's
        // playPosition instead of failing; bind indexes must follow this column order, id at 1 and
        // playPosition at 2.
        return "INSERT OR REPLACE INTO `media_replay_table`(`id`,`playPosition`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReplayEntity value) {
        // A null id is bound as SQL NULL instead of going through bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getPlayPosition());
      }
    };
    this.__deletionAdapterOfReplayEntity = new EntityDeletionOrUpdateAdapter<ReplayEntity>(__db) {
      @Override
      public String createQuery() {
        // In SQL, id = NULL never matches, so deleting an entity whose id is null removes no row.
        return "DELETE FROM `media_replay_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReplayEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfReplayEntity = new EntityDeletionOrUpdateAdapter<ReplayEntity>(__db) {
      @Override
      public String createQuery() {
        // The same id is bound at index 1 as the new value and at index 3 as the key, so the row
        // keeps its id and only playPosition changes; OR ABORT makes a constraint conflict fail
        // the statement.
        return "UPDATE OR ABORT `media_replay_table` SET `id` = ?,`playPosition` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReplayEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getPlayPosition());
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
      }
    };
  }

  @Override
  public void insertSearches(final ReplayEntity... replayEntities) {
    // Ending the transaction in finally without marking it successful rolls back the whole batch
    // if any entity throws, so earlier inserts in the same call are undone too.
    __db.beginTransaction();
    try {
      __insertionAdapterOfReplayEntity.insert(replayEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCommodity(final ReplayEntity... replayEntities) {
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the delete once per entity, all inside the one transaction.
      __deletionAdapterOfReplayEntity.handleMultiple(replayEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMediaReplayEntity(final ReplayEntity... replayEntities) {
    __db.beginTransaction();
    try {
      __updateAdapterOfReplayEntity.handleMultiple(replayEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ReplayEntity getReplayEntity(final String id) {
    // The query object is pooled and sized for one argument, so it is released in the finally
    // below after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM media_replay_table WHERE id = ?", 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPlayPosition = _cursor.getColumnIndexOrThrow("playPosition");
      final ReplayEntity _result;
      // Only the first row is read; an unknown id gives null rather than an exception, so callers
      // must handle a missing replay.
      if(_cursor.moveToFirst()) {
        _result = new ReplayEntity();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpPlayPosition;
        _tmpPlayPosition = _cursor.getLong(_cursorIndexOfPlayPosition);
        _result.setPlayPosition(_tmpPlayPosition);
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
  public LiveData<List<ReplayEntity>> getMediaReplayListLive() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM media_replay_table", 0);
    // ComputableLiveData runs compute when the LiveData becomes active and again after each
    // invalidate(), posting each new list to observers.
    return new ComputableLiveData<List<ReplayEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ReplayEntity> compute() {
        // The observer is created on the first compute only and held in a field, because the
        // tracker keeps just a weak reference to it.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("media_replay_table") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any change to media_replay_table marks the data stale, so compute runs again and
              // emits a fresh list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfPlayPosition = _cursor.getColumnIndexOrThrow("playPosition");
          // Presizing by getCount avoids regrowth; an empty table yields an empty list, never
          // null.
          final List<ReplayEntity> _result = new ArrayList<ReplayEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ReplayEntity _item;
            _item = new ReplayEntity();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpPlayPosition;
            _tmpPlayPosition = _cursor.getLong(_cursorIndexOfPlayPosition);
            _item.setPlayPosition(_tmpPlayPosition);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Every compute reuses the one statement, so it is released only when this LiveData source
        // is finalized.
        _statement.release();
      }
    }.getLiveData();
  }
}
