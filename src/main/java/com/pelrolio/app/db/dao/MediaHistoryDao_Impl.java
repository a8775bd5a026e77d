/*
 * Stores and reads MediaHistoryEntity rows of media_history_table. The constructor prepares three
 * adapters, for insert-or-replace, delete and update, and each binds an entity's fields to
 * numbered SQL parameters. The write methods run one adapter over a varargs batch inside a single
 * transaction. The read methods map each cursor row back to an entity one column at a time,
 * turning stored 1 or 0 into booleans. There are three reads: one row looked up by its key, a
 * LiveData of the whole table newest first that queries again when the table changes, and a page
 * of only online or only local rows. In each SQL string and its bind method, the parameter numbers
 * must stay in step.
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

import com.pelrolio.app.entity.mediahistoryentity.MediaHistoryEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Maps rows of media_history_table to and from MediaHistoryEntity. Booleans are stored as 1 or 0,
 * and a row is found by its key id, type and isOnLine.
 */
public class MediaHistoryDao_Impl extends MediaHistoryDao {
  private final RoomDatabase __db;

  /**
   * Each adapter compiles the SQL from its createQuery and is reused on every call to its method.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMediaHistoryEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMediaHistoryEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMediaHistoryEntity;

  public MediaHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMediaHistoryEntity = new EntityInsertionAdapter<MediaHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // There are ten placeholders, filled 1 to 10 in this column order by bind. REPLACE removes
        // an existing row with the same key first, so every column takes the new values and none
        // is merged.
        return "INSERT OR REPLACE INTO `media_history_table`(`id`,`type`,`isCheck`,`placeholder`,`completeLength`,`totalSize`,`name`,`url`,`isOnLine`,`creatTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaHistoryEntity value) {
        // Each text column, meaning id, placeholder, name and url, binds SQL NULL when its value
        // is null instead of failing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // Numeric fields such as type, completeLength, totalSize and creatTime are bound directly
        // and have no null branch.
        stmt.bindLong(2, value.getType());
        final int _tmp;
        _tmp = value.isCheck() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getPlaceholder() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPlaceholder());
        }
        stmt.bindLong(5, value.getCompleteLength());
        stmt.bindLong(6, value.getTotalSize());
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
        final int _tmp_1;
        _tmp_1 = value.isOnLine() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        // creatTime is the sort column for both list queries, which put the largest value first.
        stmt.bindLong(10, value.getCreatTime());
      }
    };
    this.__deletionAdapterOfMediaHistoryEntity = new EntityDeletionOrUpdateAdapter<MediaHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the three key columns are bound, so an entity's other fields play no part in which
        // row is deleted. A key with no stored row deletes nothing.
        return "DELETE FROM `media_history_table` WHERE `id` = ? AND `type` = ? AND `isOnLine` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaHistoryEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getType());
        final int _tmp;
        // The flag is bound as 1 or 0, the same form insert stores, so the equality test in WHERE
        // can match the stored row.
        _tmp = value.isOnLine() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    this.__updateAdapterOfMediaHistoryEntity = new EntityDeletionOrUpdateAdapter<MediaHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // Parameters 11 to 13 are the WHERE key and get the same values as 1, 2 and 9.
        return "UPDATE OR ABORT `media_history_table` SET `id` = ?,`type` = ?,`isCheck` = ?,`placeholder` = ?,`completeLength` = ?,`totalSize` = ?,`name` = ?,`url` = ?,`isOnLine` = ?,`creatTime` = ? WHERE `id` = ? AND `type` = ? AND `isOnLine` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaHistoryEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getType());
        final int _tmp;
        _tmp = value.isCheck() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getPlaceholder() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPlaceholder());
        }
        stmt.bindLong(5, value.getCompleteLength());
        stmt.bindLong(6, value.getTotalSize());
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
        final int _tmp_1;
        _tmp_1 = value.isOnLine() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        stmt.bindLong(10, value.getCreatTime());
        // Parameters 11 to 13 repeat the entity's own key, so an update cannot move a row to a new
        // key. For example, an entity with id "a", type 2 and online true rewrites only the row
        // ("a", 2, 1).
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getId());
        }
        stmt.bindLong(12, value.getType());
        final int _tmp_2;
        _tmp_2 = value.isOnLine() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
      }
    };
  }

  @Override
  public void insertSearches(MediaHistoryEntity... mediaHistoryEntities) {
    // The whole batch is one transaction. Any exception skips setTransactionSuccessful, and
    // endTransaction then rolls everything back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMediaHistoryEntity.insert(mediaHistoryEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCommodity(MediaHistoryEntity... mediaHistoryEntities) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per entity, all inside the same transaction.
      __deletionAdapterOfMediaHistoryEntity.handleMultiple(mediaHistoryEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMediaHistoryEntity(MediaHistoryEntity... mediaHistoryEntities) {
    __db.beginTransaction();
    try {
      // Because the statement uses OR ABORT, a constraint conflict throws here, and no update in
      // the batch is kept.
      __updateAdapterOfMediaHistoryEntity.handleMultiple(mediaHistoryEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public MediaHistoryEntity getMediaHistoryEntity(String id, int type, boolean isOnLine) {
    // Unlike the LIKE lookups used elsewhere, this one uses plain equality, so it matches exactly
    // on id, type and the online flag.
    final String _sql = "SELECT * FROM media_history_table WHERE id = ? AND type = ? AND isOnLine = ? LIMIT 1";
    // The pooled statement holds three arguments. They are bound below in the same order as the
    // placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    _argIndex = 3;
    final int _tmp;
    // isOnLine is turned into 1 or 0 so it compares equal to the stored form of the flag.
    _tmp = isOnLine ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are found by name, so the column order of SELECT * does not matter. A
      // column that is missing throws here.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfIsCheck = _cursor.getColumnIndexOrThrow("isCheck");
      final int _cursorIndexOfPlaceholder = _cursor.getColumnIndexOrThrow("placeholder");
      final int _cursorIndexOfCompleteLength = _cursor.getColumnIndexOrThrow("completeLength");
      final int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("totalSize");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfIsOnLine = _cursor.getColumnIndexOrThrow("isOnLine");
      final int _cursorIndexOfCreatTime = _cursor.getColumnIndexOrThrow("creatTime");
      final MediaHistoryEntity _result;
      // When no row has this key, the method returns null rather than an empty entity.
      if(_cursor.moveToFirst()) {
        _result = new MediaHistoryEntity();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final boolean _tmpIsCheck;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCheck);
        // Any non-zero stored value reads back as true.
        _tmpIsCheck = _tmp_1 != 0;
        _result.setCheck(_tmpIsCheck);
        final String _tmpPlaceholder;
        _tmpPlaceholder = _cursor.getString(_cursorIndexOfPlaceholder);
        _result.setPlaceholder(_tmpPlaceholder);
        final int _tmpCompleteLength;
        _tmpCompleteLength = _cursor.getInt(_cursorIndexOfCompleteLength);
        _result.setCompleteLength(_tmpCompleteLength);
        final int _tmpTotalSize;
        _tmpTotalSize = _cursor.getInt(_cursorIndexOfTotalSize);
        _result.setTotalSize(_tmpTotalSize);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _result.setUrl(_tmpUrl);
        final boolean _tmpIsOnLine;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsOnLine);
        _tmpIsOnLine = _tmp_2 != 0;
        _result.setOnLine(_tmpIsOnLine);
        final long _tmpCreatTime;
        // creatTime is the only column read as a long. The other numeric columns are read with
        // getInt.
        _tmpCreatTime = _cursor.getLong(_cursorIndexOfCreatTime);
        _result.setCreatTime(_tmpCreatTime);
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
  public LiveData<List<MediaHistoryEntity>> getMediaHistoryListLive() {
    final String _sql = "SELECT * FROM media_history_table ORDER BY creatTime DESC";
    // This query has no arguments. The one statement lives as long as the LiveData and is reused
    // on every recompute.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<MediaHistoryEntity>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<MediaHistoryEntity> compute() {
        // Registered once, on the first compute; the tracker holds it weakly.
        if (_observer == null) {
          // The observer watches only media_history_table. Any change to that table makes the
          // whole list be read again.
          _observer = new InvalidationTracker.Observer("media_history_table") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfIsCheck = _cursor.getColumnIndexOrThrow("isCheck");
          final int _cursorIndexOfPlaceholder = _cursor.getColumnIndexOrThrow("placeholder");
          final int _cursorIndexOfCompleteLength = _cursor.getColumnIndexOrThrow("completeLength");
          final int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("totalSize");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
          final int _cursorIndexOfIsOnLine = _cursor.getColumnIndexOrThrow("isOnLine");
          final int _cursorIndexOfCreatTime = _cursor.getColumnIndexOrThrow("creatTime");
          // The list is sized to the row count. An empty table gives an empty list, never null.
          final List<MediaHistoryEntity> _result = new ArrayList<MediaHistoryEntity>(_cursor.getCount());
          // Starting from before the first row, moveToNext visits every row, newest creatTime
          // first, and appends each one in that order.
          while(_cursor.moveToNext()) {
            final MediaHistoryEntity _item;
            _item = new MediaHistoryEntity();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final boolean _tmpIsCheck;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCheck);
            _tmpIsCheck = _tmp != 0;
            _item.setCheck(_tmpIsCheck);
            final String _tmpPlaceholder;
            _tmpPlaceholder = _cursor.getString(_cursorIndexOfPlaceholder);
            _item.setPlaceholder(_tmpPlaceholder);
            final int _tmpCompleteLength;
            _tmpCompleteLength = _cursor.getInt(_cursorIndexOfCompleteLength);
            _item.setCompleteLength(_tmpCompleteLength);
            final int _tmpTotalSize;
            _tmpTotalSize = _cursor.getInt(_cursorIndexOfTotalSize);
            _item.setTotalSize(_tmpTotalSize);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final boolean _tmpIsOnLine;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnLine);
            _tmpIsOnLine = _tmp_1 != 0;
            _item.setOnLine(_tmpIsOnLine);
            final long _tmpCreatTime;
            _tmpCreatTime = _cursor.getLong(_cursorIndexOfCreatTime);
            _item.setCreatTime(_tmpCreatTime);
            _result.add(_item);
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

  @Override
  public List<MediaHistoryEntity> getMediaHistoryList(int startPosition, int endPosition, boolean isOnLine) {
    // LIMIT takes the row count, endPosition - startPosition, and OFFSET the first row.
    final String _sql = "SELECT * FROM media_history_table WHERE isOnLine = ? ORDER BY creatTime DESC LIMIT ? - ? OFFSET ?";
    // There are four arguments: the flag, endPosition, startPosition for the subtraction in LIMIT,
    // and startPosition again for OFFSET.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isOnLine ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // For example, startPosition 20 and endPosition 30 give LIMIT 30 - 20 = 10 OFFSET 20, which is
    // rows 21 to 30 in newest-first order. If endPosition is below startPosition, LIMIT comes out
    // negative, and SQLite treats a negative LIMIT as no upper bound.
    _statement.bindLong(_argIndex, endPosition);
    _argIndex = 3;
    _statement.bindLong(_argIndex, startPosition);
    _argIndex = 4;
    // startPosition is bound a second time because OFFSET is its own placeholder, separate from
    // the one inside LIMIT.
    _statement.bindLong(_argIndex, startPosition);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfIsCheck = _cursor.getColumnIndexOrThrow("isCheck");
      final int _cursorIndexOfPlaceholder = _cursor.getColumnIndexOrThrow("placeholder");
      final int _cursorIndexOfCompleteLength = _cursor.getColumnIndexOrThrow("completeLength");
      final int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("totalSize");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfIsOnLine = _cursor.getColumnIndexOrThrow("isOnLine");
      final int _cursorIndexOfCreatTime = _cursor.getColumnIndexOrThrow("creatTime");
      // A page that runs past the last row comes back shorter, and a page that starts beyond the
      // last row comes back as an empty list.
      final List<MediaHistoryEntity> _result = new ArrayList<MediaHistoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MediaHistoryEntity _item;
        _item = new MediaHistoryEntity();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final boolean _tmpIsCheck;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCheck);
        _tmpIsCheck = _tmp_1 != 0;
        _item.setCheck(_tmpIsCheck);
        final String _tmpPlaceholder;
        _tmpPlaceholder = _cursor.getString(_cursorIndexOfPlaceholder);
        _item.setPlaceholder(_tmpPlaceholder);
        final int _tmpCompleteLength;
        _tmpCompleteLength = _cursor.getInt(_cursorIndexOfCompleteLength);
        _item.setCompleteLength(_tmpCompleteLength);
        final int _tmpTotalSize;
        _tmpTotalSize = _cursor.getInt(_cursorIndexOfTotalSize);
        _item.setTotalSize(_tmpTotalSize);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final boolean _tmpIsOnLine;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsOnLine);
        _tmpIsOnLine = _tmp_2 != 0;
        _item.setOnLine(_tmpIsOnLine);
        final long _tmpCreatTime;
        _tmpCreatTime = _cursor.getLong(_cursorIndexOfCreatTime);
        _item.setCreatTime(_tmpCreatTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released right away, unlike in the LiveData query, because nothing reads
      // with it after this call.
      _statement.release();
    }
  }
}
