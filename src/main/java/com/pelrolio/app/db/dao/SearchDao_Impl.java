/*
 * Implements the search-history DAO on a Room database. Two adapters, built once in the
 * constructor, turn SearchEntity objects into an INSERT OR REPLACE statement and a DELETE
 * statement keyed by text; the insert and delete methods each run their batch inside one
 * transaction. Both read methods run the same query for the five rows with the newest timestamp.
 * The plain one reads once on the calling thread, while the live one runs the query again whenever
 * Room's invalidation tracker reports a change to search_table.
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

import com.pelrolio.app.entity.SearchEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class SearchDao_Impl extends SearchDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfSearchEntity;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSearchEntity;

    public SearchDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Compiled once and reused for every insert; bind fills parameter 1 with the text, or NULL
        // when it is absent, and parameter 2 with the timestamp, matching the column order in
        // createQuery.
        this.__insertionAdapterOfSearchEntity = new EntityInsertionAdapter<SearchEntity>(__db) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `search_table`(`text`,`timestamp`) VALUES (?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, SearchEntity value) {
                if (value.getText() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getText());
                }

                stmt.bindLong(2, value.getTimestamp());
            }
        };
        // Rows are matched only by text, so every row with that text is removed whatever its
        // timestamp. An entity with null text binds NULL, and because NULL = NULL is not true in
        // SQL, it deletes nothing.
        this.__deletionAdapterOfSearchEntity = new EntityDeletionOrUpdateAdapter<SearchEntity>(__db) {
            public String createQuery() {
                return "DELETE FROM `search_table` WHERE `text` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, SearchEntity value) {
                if (value.getText() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getText());
                }

            }
        };
    }

    public void insertSearches(SearchEntity... searchEntities) {
        // One transaction makes the batch all-or-nothing: if any row throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the batch back. An empty
        // array commits nothing.
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfSearchEntity.insert(searchEntities);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    public void deleteSearches(SearchEntity... searchEntities) {
        this.__db.beginTransaction();

        try {
            this.__deletionAdapterOfSearchEntity.handleMultiple(searchEntities);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    public List<SearchEntity> getSearchList() {
        // Newest first, capped at five rows: timestamps 9,7,7,3,2,1 return the first five and drop
        // 1. SQLite decides the order between rows with equal timestamps.
        String _sql = "SELECT * FROM search_table ORDER BY timestamp DESC LIMIT 5";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        Cursor _cursor = this.__db.query(_statement);

        List _result;
        try {
            int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
            int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
            // getCount only sizes the list. getColumnIndexOrThrow throws if a column is missing,
            // and the finally block still closes the cursor and returns the statement to the pool.
            _result = new ArrayList(_cursor.getCount());

            while (_cursor.moveToNext()) {
                String _tmpText = _cursor.getString(_cursorIndexOfText);
                long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                SearchEntity _item = new SearchEntity(_tmpText, _tmpTimestamp);
                _result.add(_item);
            }
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _result;
    }

    public LiveData<List<SearchEntity>> getSearchListLive() {
        final String _sql = "SELECT * FROM search_table ORDER BY timestamp DESC LIMIT 5";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return (new ComputableLiveData<List<SearchEntity>>() {
            private InvalidationTracker.Observer _observer;

            protected List<SearchEntity> compute() {
                // Created on the first compute only, so one observer is registered per LiveData
                // rather than one per run.
                if (this._observer == null) {
                    this._observer = new InvalidationTracker.Observer("search_table") {
                        public void onInvalidated(@NonNull Set<String> tables) {
                            // invalidate marks the cached list stale, so ComputableLiveData calls
                            // compute again and posts a fresh list.
                            invalidate();
                        }
                    };
                    // Room holds the observer only weakly, so it stays registered only while this
                    // object keeps it in _observer.
                    SearchDao_Impl.this.__db.getInvalidationTracker().addWeakObserver(this._observer);
                }

                // Every recompute reuses the same statement, so unlike getSearchList this method
                // closes only the cursor here.
                Cursor _cursor = SearchDao_Impl.this.__db.query(_statement);

                List _result;
                try {
                    int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
                    int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
                    _result = new ArrayList(_cursor.getCount());

                    while (_cursor.moveToNext()) {
                        String _tmpText = _cursor.getString(_cursorIndexOfText);
                        long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        SearchEntity _item = new SearchEntity(_tmpText, _tmpTimestamp);
                        _result.add(_item);
                    }
                } finally {
                    _cursor.close();
                }

                return _result;
            }

            protected void finalize() {
                // The shared statement returns to the pool only when this object is garbage
                // collected.
                _statement.release();
            }
        }).getLiveData();
    }
}
