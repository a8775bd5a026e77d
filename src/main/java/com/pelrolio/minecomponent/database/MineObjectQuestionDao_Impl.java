/*
 * Implements the DAO over a RoomDatabase with statements built once in the constructor. The insert
 * goes through an EntityInsertionAdapter, update and delete through reusable
 * SharedSQLiteStatements, and the read through a pooled RoomSQLiteQuery. Each write runs in a
 * transaction that commits only when setTransactionSuccessful is reached. Every statement and
 * query is released in a finally block, so it goes back to its pool even when execution throws.
 * One helper binds null strings as SQL NULL.
 */
package com.pelrolio.minecomponent.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room-style DAO for the mine_object_question table, in the form Room's processor gives.
 */
@SuppressWarnings("unchecked")
public class MineObjectQuestionDao_Impl implements MineObjectQuestionDao {
  private final RoomDatabase __db;

  /**
   * Builds its INSERT once and binds each bean in column order.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMineObjectQuestionBean;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUserAnswer;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUserAnswer;

  public MineObjectQuestionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMineObjectQuestionBean = new EntityInsertionAdapter<MineObjectQuestionBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a bean whose id was never set gets an id
        // from SQLite instead of a clash on 0. OR ABORT makes a clash with an existing id throw.
        return "INSERT OR ABORT INTO `mine_object_question`(`id`,`userId`,`onlineLiveId`,`volumeId`,`userAnswer`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MineObjectQuestionBean value) {
        // The indexes follow the column order of the INSERT: 1 id, 2 userId, 3 onlineLiveId, 4
        // volumeId, 5 userAnswer.
        stmt.bindLong(1, value.getId());
        bindOrNull(stmt, 2, value.getUserId());
        bindOrNull(stmt, 3, value.getOnlineLiveId());
        bindOrNull(stmt, 4, value.getVolumeId());
        bindOrNull(stmt, 5, value.getUserAnswer());
      }
    };
    // SharedSQLiteStatement compiles its statement once and hands the same one out whenever it is
    // not in use.
    this.__preparedStmtOfUpdateUserAnswer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE mine_object_question SET userAnswer = ? WHERE userId = ? AND onlineLiveId = ? AND volumeId = ?";
      }
    };
    this.__preparedStmtOfDeleteUserAnswer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM mine_object_question WHERE userId = ? AND onlineLiveId = ? AND volumeId = ?";
      }
    };
  }

  /**
   * bindString does not accept null, so null values go through bindNull. Because NULL never equals
   * anything in SQL, a null id in a WHERE clause matches no rows.
   */
  private static void bindOrNull(SupportSQLiteProgram stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insertQuestion(MineObjectQuestionBean bean) {
    // The insert and its commit share one transaction; if insert throws, setTransactionSuccessful
    // is skipped and endTransaction rolls the change back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMineObjectQuestionBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public String getUserAnswer(String userId, String onlineLiveId, String volumeId) {
    final String _sql = "SELECT userAnswer FROM mine_object_question WHERE userId = ? AND onlineLiveId = ? AND volumeId = ?";
    // acquire takes a pooled query sized for three arguments, and release in the finally block
    // returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    bindOrNull(_statement, 1, userId);
    bindOrNull(_statement, 2, onlineLiveId);
    bindOrNull(_statement, 3, volumeId);
    // Closing the cursor and releasing the query both sit in finally, so neither leaks if reading
    // throws.
    final Cursor _cursor = __db.query(_statement);
    try {
      // The first matching row, or null without one.
      return _cursor.moveToFirst() ? _cursor.getString(0) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateUserAnswer(String userId, String onlineLiveId, String volumeId, String userAnswer) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserAnswer.acquire();
    __db.beginTransaction();
    try {
      // The bind order matches the placeholders: the new answer first, then the three WHERE
      // values.
      bindOrNull(_stmt, 1, userAnswer);
      bindOrNull(_stmt, 2, userId);
      bindOrNull(_stmt, 3, onlineLiveId);
      bindOrNull(_stmt, 4, volumeId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after endTransaction, so it stays held for the whole write.
      __preparedStmtOfUpdateUserAnswer.release(_stmt);
    }
  }

  @Override
  public void deleteUserAnswer(String userId, String onlineLiveId, String volumeId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserAnswer.acquire();
    __db.beginTransaction();
    try {
      bindOrNull(_stmt, 1, userId);
      bindOrNull(_stmt, 2, onlineLiveId);
      bindOrNull(_stmt, 3, volumeId);
      // Deletes every row that matches all three ids, not only the first one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUserAnswer.release(_stmt);
    }
  }
}
