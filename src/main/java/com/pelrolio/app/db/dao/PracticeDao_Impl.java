/*
 * Stores PracticeEntity objects as rows of the practice_question table and reads them back, all
 * through the one RoomDatabase handed to the constructor. The constructor builds three adapters
 * once. Each pairs an SQL string with a bind routine that writes entity fields into numbered
 * placeholders. The three write methods run a whole batch inside one transaction, so an exception
 * part way through rolls back the rows already written in that batch. The read methods bind their
 * arguments to a RoomSQLiteQuery, look up column indexes by name, and copy each cursor row into a
 * new PracticeEntity. The column lists in the SQL strings must stay in step with the bind indexes
 * and the setter calls, so a new column has to be added in every one of these places.
 */
package com.pelrolio.app.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import android.database.Cursor;

import com.pelrolio.app.entity.practice.PracticeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter fields are declared with raw types, so calls that pass entity arrays to them raise
 * unchecked warnings; this annotation silences those warnings for the whole class.
 */
@SuppressWarnings("unchecked")
public class PracticeDao_Impl extends PracticeDao {
  /**
   * This one database handle is shared by all three adapters, every query and every transaction
   * below, so all of them run on the same connection machinery.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for every insert call. The adapter compiles the SQL from createQuery and
   * fills it through bind for each entity.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPracticeEntity;

  /**
   * Deletes rows matching an entity's id. Only the id is bound, so every other field of the entity
   * passed in is ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPracticeEntity;

  /**
   * Rewrites every column of the row whose id equals the entity's id, binding 20 parameters: 19
   * for the SET list and 1 for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPracticeEntity;

  /**
   * The caller must supply a database that already contains the practice_question table. The
   * adapters only hold the SQL text here and do not touch the table until a method is called.
   */
  public PracticeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPracticeEntity = new EntityInsertionAdapter<PracticeEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that collides on a unique key is removed and the new row is
        // written in its place, so inserting the same id twice leaves one row holding the later
        // values. The 19 column names are listed in the same order as placeholders 1 to 19 in
        // bind.
        return "INSERT OR REPLACE INTO `practice_question`(`id`,`qType`,`content`,`year`,`lawId`,`major`,`material`,`answer`,`wzjx`,`ypjx`,`spjx`,`videoTime`,`sort`,`cDate`,`A`,`B`,`C`,`D`,`ypName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PracticeEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getQType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQType());
        }
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
        if (value.getYear() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getYear());
        }
        if (value.getLawId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLawId());
        }
        if (value.getMajor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMajor());
        }
        if (value.getMaterial() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMaterial());
        }
        if (value.getAnswer() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAnswer());
        }
        if (value.getWzjx() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getWzjx());
        }
        if (value.getYpjx() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getYpjx());
        }
        if (value.getSpjx() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSpjx());
        }
        // videoTime and sort are bound with bindLong and have no null check, so they always store
        // a number, never NULL.
        stmt.bindLong(12, value.getVideoTime());
        stmt.bindLong(13, value.getSort());
        if (value.getCDate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCDate());
        }
        if (value.getA() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getA());
        }
        if (value.getB() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getB());
        }
        if (value.getC() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getC());
        }
        if (value.getD() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getD());
        }
        if (value.getYpName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getYpName());
        }
      }
    };
    this.__deletionAdapterOfPracticeEntity = new EntityDeletionOrUpdateAdapter<PracticeEntity>(__db) {
      @Override
      public String createQuery() {
        // In SQL, id = NULL is never true, so an entity whose id is null deletes nothing.
        return "DELETE FROM `practice_question` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PracticeEntity value) {
        // The single placeholder is the WHERE id, taken from the entity being deleted.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfPracticeEntity = new EntityDeletionOrUpdateAdapter<PracticeEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT throws if a constraint is violated. The calling method then skips
        // setTransactionSuccessful, so the whole batch is rolled back. A row is found by its
        // current id, and the same value is written back into id, so this statement cannot change
        // a row's id.
        return "UPDATE OR ABORT `practice_question` SET `id` = ?,`qType` = ?,`content` = ?,`year` = ?,`lawId` = ?,`major` = ?,`material` = ?,`answer` = ?,`wzjx` = ?,`ypjx` = ?,`spjx` = ?,`videoTime` = ?,`sort` = ?,`cDate` = ?,`A` = ?,`B` = ?,`C` = ?,`D` = ?,`ypName` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PracticeEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getQType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQType());
        }
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
        if (value.getYear() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getYear());
        }
        if (value.getLawId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLawId());
        }
        if (value.getMajor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMajor());
        }
        if (value.getMaterial() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMaterial());
        }
        if (value.getAnswer() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAnswer());
        }
        if (value.getWzjx() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getWzjx());
        }
        if (value.getYpjx() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getYpjx());
        }
        if (value.getSpjx() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSpjx());
        }
        stmt.bindLong(12, value.getVideoTime());
        stmt.bindLong(13, value.getSort());
        if (value.getCDate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCDate());
        }
        if (value.getA() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getA());
        }
        if (value.getB() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getB());
        }
        if (value.getC() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getC());
        }
        if (value.getD() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getD());
        }
        if (value.getYpName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getYpName());
        }
        // Parameter 20 is the WHERE key. It repeats the id bound at index 1, so a null id matches
        // no row and the update changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getId());
        }
      }
    };
  }

  @Override
  public void insertSearches(PracticeEntity... searches) {
    // The transaction wraps every entity in the varargs array, so a batch of several inserts is
    // committed once rather than once per row.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPracticeEntity.insert(searches);
      // This line is reached only if every insert succeeded. Without it, endTransaction rolls the
      // batch back.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally so the transaction is always closed. It commits only when
      // setTransactionSuccessful was called first.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCommodity(PracticeEntity... searches) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per entity and returns the number of rows affected.
      // That count is discarded here, so ids with no matching row are passed over silently.
      __deletionAdapterOfPracticeEntity.handleMultiple(searches);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePracticeEntity(PracticeEntity... practiceEntities) {
    __db.beginTransaction();
    try {
      // Entities whose id matches no row change nothing and raise no error. The affected-row count
      // returned by handleMultiple is not used.
      __updateAdapterOfPracticeEntity.handleMultiple(practiceEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PracticeEntity getPracticeQuestion(String id) {
    // LIKE, not =, compares the id. A % or _ inside the argument acts as a wildcard, and for ASCII
    // letters SQLite's LIKE ignores case, so "ab" also finds "AB".
    final String _sql = "SELECT * FROM practice_question WHERE id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as NULL. LIKE NULL matches no row, so this method then returns
    // null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The query runs on the calling thread and returns a cursor. The cursor must be closed in the
    // finally below.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each column index is looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws if the table has no such column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfQType = _cursor.getColumnIndexOrThrow("qType");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
      final int _cursorIndexOfLawId = _cursor.getColumnIndexOrThrow("lawId");
      final int _cursorIndexOfMajor = _cursor.getColumnIndexOrThrow("major");
      final int _cursorIndexOfMaterial = _cursor.getColumnIndexOrThrow("material");
      final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("answer");
      final int _cursorIndexOfWzjx = _cursor.getColumnIndexOrThrow("wzjx");
      final int _cursorIndexOfYpjx = _cursor.getColumnIndexOrThrow("ypjx");
      final int _cursorIndexOfSpjx = _cursor.getColumnIndexOrThrow("spjx");
      final int _cursorIndexOfVideoTime = _cursor.getColumnIndexOrThrow("videoTime");
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      final int _cursorIndexOfCDate = _cursor.getColumnIndexOrThrow("cDate");
      final int _cursorIndexOfA = _cursor.getColumnIndexOrThrow("A");
      final int _cursorIndexOfB = _cursor.getColumnIndexOrThrow("B");
      final int _cursorIndexOfC = _cursor.getColumnIndexOrThrow("C");
      final int _cursorIndexOfD = _cursor.getColumnIndexOrThrow("D");
      final int _cursorIndexOfYpName = _cursor.getColumnIndexOrThrow("ypName");
      final PracticeEntity _result;
      // Only the first matching row is read. When several ids match the pattern, the query has no
      // ORDER BY, so which row comes first is not fixed.
      if(_cursor.moveToFirst()) {
        _result = new PracticeEntity();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpQType;
        _tmpQType = _cursor.getString(_cursorIndexOfQType);
        _result.setQType(_tmpQType);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _result.setContent(_tmpContent);
        final String _tmpYear;
        _tmpYear = _cursor.getString(_cursorIndexOfYear);
        _result.setYear(_tmpYear);
        final String _tmpLawId;
        _tmpLawId = _cursor.getString(_cursorIndexOfLawId);
        _result.setLawId(_tmpLawId);
        final String _tmpMajor;
        _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
        _result.setMajor(_tmpMajor);
        final String _tmpMaterial;
        _tmpMaterial = _cursor.getString(_cursorIndexOfMaterial);
        _result.setMaterial(_tmpMaterial);
        final String _tmpAnswer;
        _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        _result.setAnswer(_tmpAnswer);
        final String _tmpWzjx;
        _tmpWzjx = _cursor.getString(_cursorIndexOfWzjx);
        _result.setWzjx(_tmpWzjx);
        final String _tmpYpjx;
        _tmpYpjx = _cursor.getString(_cursorIndexOfYpjx);
        _result.setYpjx(_tmpYpjx);
        final String _tmpSpjx;
        _tmpSpjx = _cursor.getString(_cursorIndexOfSpjx);
        _result.setSpjx(_tmpSpjx);
        final int _tmpVideoTime;
        // videoTime and sort are read back as int, matching the int setters.
        _tmpVideoTime = _cursor.getInt(_cursorIndexOfVideoTime);
        _result.setVideoTime(_tmpVideoTime);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        _result.setSort(_tmpSort);
        final String _tmpCDate;
        _tmpCDate = _cursor.getString(_cursorIndexOfCDate);
        _result.setCDate(_tmpCDate);
        final String _tmpA;
        _tmpA = _cursor.getString(_cursorIndexOfA);
        _result.setA(_tmpA);
        final String _tmpB;
        _tmpB = _cursor.getString(_cursorIndexOfB);
        _result.setB(_tmpB);
        final String _tmpC;
        _tmpC = _cursor.getString(_cursorIndexOfC);
        _result.setC(_tmpC);
        final String _tmpD;
        _tmpD = _cursor.getString(_cursorIndexOfD);
        _result.setD(_tmpD);
        final String _tmpYpName;
        _tmpYpName = _cursor.getString(_cursorIndexOfYpName);
        _result.setYpName(_tmpYpName);
      } else {
        // No matching row gives a null result rather than an exception, so callers must check for
        // null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if reading a column throws. After release
      // the statement object must not be used again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PracticeEntity> getPracticeQuestionListLive() {
    // Every row is read once into a plain list. Later table changes are not reflected in the
    // returned list.
    final String _sql = "SELECT * FROM practice_question";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfQType = _cursor.getColumnIndexOrThrow("qType");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
      final int _cursorIndexOfLawId = _cursor.getColumnIndexOrThrow("lawId");
      final int _cursorIndexOfMajor = _cursor.getColumnIndexOrThrow("major");
      final int _cursorIndexOfMaterial = _cursor.getColumnIndexOrThrow("material");
      final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("answer");
      final int _cursorIndexOfWzjx = _cursor.getColumnIndexOrThrow("wzjx");
      final int _cursorIndexOfYpjx = _cursor.getColumnIndexOrThrow("ypjx");
      final int _cursorIndexOfSpjx = _cursor.getColumnIndexOrThrow("spjx");
      final int _cursorIndexOfVideoTime = _cursor.getColumnIndexOrThrow("videoTime");
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      final int _cursorIndexOfCDate = _cursor.getColumnIndexOrThrow("cDate");
      final int _cursorIndexOfA = _cursor.getColumnIndexOrThrow("A");
      final int _cursorIndexOfB = _cursor.getColumnIndexOrThrow("B");
      final int _cursorIndexOfC = _cursor.getColumnIndexOrThrow("C");
      final int _cursorIndexOfD = _cursor.getColumnIndexOrThrow("D");
      final int _cursorIndexOfYpName = _cursor.getColumnIndexOrThrow("ypName");
      // The list is sized from the row count up front. An empty table yields an empty list, never
      // null.
      final List<PracticeEntity> _result = new ArrayList<PracticeEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so the first call moves to row one and the loop
      // ends after the last row.
      while(_cursor.moveToNext()) {
        final PracticeEntity _item;
        _item = new PracticeEntity();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpQType;
        _tmpQType = _cursor.getString(_cursorIndexOfQType);
        _item.setQType(_tmpQType);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final String _tmpYear;
        _tmpYear = _cursor.getString(_cursorIndexOfYear);
        _item.setYear(_tmpYear);
        final String _tmpLawId;
        _tmpLawId = _cursor.getString(_cursorIndexOfLawId);
        _item.setLawId(_tmpLawId);
        final String _tmpMajor;
        _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
        _item.setMajor(_tmpMajor);
        final String _tmpMaterial;
        _tmpMaterial = _cursor.getString(_cursorIndexOfMaterial);
        _item.setMaterial(_tmpMaterial);
        final String _tmpAnswer;
        _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        _item.setAnswer(_tmpAnswer);
        final String _tmpWzjx;
        _tmpWzjx = _cursor.getString(_cursorIndexOfWzjx);
        _item.setWzjx(_tmpWzjx);
        final String _tmpYpjx;
        _tmpYpjx = _cursor.getString(_cursorIndexOfYpjx);
        _item.setYpjx(_tmpYpjx);
        final String _tmpSpjx;
        _tmpSpjx = _cursor.getString(_cursorIndexOfSpjx);
        _item.setSpjx(_tmpSpjx);
        final int _tmpVideoTime;
        _tmpVideoTime = _cursor.getInt(_cursorIndexOfVideoTime);
        _item.setVideoTime(_tmpVideoTime);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        _item.setSort(_tmpSort);
        final String _tmpCDate;
        _tmpCDate = _cursor.getString(_cursorIndexOfCDate);
        _item.setCDate(_tmpCDate);
        final String _tmpA;
        _tmpA = _cursor.getString(_cursorIndexOfA);
        _item.setA(_tmpA);
        final String _tmpB;
        _tmpB = _cursor.getString(_cursorIndexOfB);
        _item.setB(_tmpB);
        final String _tmpC;
        _tmpC = _cursor.getString(_cursorIndexOfC);
        _item.setC(_tmpC);
        final String _tmpD;
        _tmpD = _cursor.getString(_cursorIndexOfD);
        _item.setD(_tmpD);
        final String _tmpYpName;
        _tmpYpName = _cursor.getString(_cursorIndexOfYpName);
        _item.setYpName(_tmpYpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PracticeEntity> getPracticeByIds(String[] id) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list is built to fit the array. For example, ids {"a","b","c"} give "... WHERE id IN
    // (?,?,?)", and those three values are bound at indexes 1, 2 and 3.
    _stringBuilder.append("SELECT * FROM practice_question WHERE id IN (");
    // A null array throws a NullPointerException here, before any query runs.
    final int _inputSize = id.length;
    // appendPlaceholders writes one ? per element, comma-separated, so the SQL text changes with
    // the array length.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the array length because this query has no other placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : id) {
      // A null element is bound as NULL. It never equals any id under IN, so it simply finds
      // nothing.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Rows come back in whatever order the database returns them, not in the order of the input
    // array. A duplicate id in the input does not duplicate its row.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfQType = _cursor.getColumnIndexOrThrow("qType");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
      final int _cursorIndexOfLawId = _cursor.getColumnIndexOrThrow("lawId");
      final int _cursorIndexOfMajor = _cursor.getColumnIndexOrThrow("major");
      final int _cursorIndexOfMaterial = _cursor.getColumnIndexOrThrow("material");
      final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("answer");
      final int _cursorIndexOfWzjx = _cursor.getColumnIndexOrThrow("wzjx");
      final int _cursorIndexOfYpjx = _cursor.getColumnIndexOrThrow("ypjx");
      final int _cursorIndexOfSpjx = _cursor.getColumnIndexOrThrow("spjx");
      final int _cursorIndexOfVideoTime = _cursor.getColumnIndexOrThrow("videoTime");
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      final int _cursorIndexOfCDate = _cursor.getColumnIndexOrThrow("cDate");
      final int _cursorIndexOfA = _cursor.getColumnIndexOrThrow("A");
      final int _cursorIndexOfB = _cursor.getColumnIndexOrThrow("B");
      final int _cursorIndexOfC = _cursor.getColumnIndexOrThrow("C");
      final int _cursorIndexOfD = _cursor.getColumnIndexOrThrow("D");
      final int _cursorIndexOfYpName = _cursor.getColumnIndexOrThrow("ypName");
      final List<PracticeEntity> _result = new ArrayList<PracticeEntity>(_cursor.getCount());
      // Each cursor row becomes a new entity. Ids with no stored row add nothing to the result, so
      // the list can be shorter than the input array.
      while(_cursor.moveToNext()) {
        final PracticeEntity _item_1;
        _item_1 = new PracticeEntity();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final String _tmpQType;
        _tmpQType = _cursor.getString(_cursorIndexOfQType);
        _item_1.setQType(_tmpQType);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item_1.setContent(_tmpContent);
        final String _tmpYear;
        _tmpYear = _cursor.getString(_cursorIndexOfYear);
        _item_1.setYear(_tmpYear);
        final String _tmpLawId;
        _tmpLawId = _cursor.getString(_cursorIndexOfLawId);
        _item_1.setLawId(_tmpLawId);
        final String _tmpMajor;
        _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
        _item_1.setMajor(_tmpMajor);
        final String _tmpMaterial;
        _tmpMaterial = _cursor.getString(_cursorIndexOfMaterial);
        _item_1.setMaterial(_tmpMaterial);
        final String _tmpAnswer;
        _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        _item_1.setAnswer(_tmpAnswer);
        final String _tmpWzjx;
        _tmpWzjx = _cursor.getString(_cursorIndexOfWzjx);
        _item_1.setWzjx(_tmpWzjx);
        final String _tmpYpjx;
        _tmpYpjx = _cursor.getString(_cursorIndexOfYpjx);
        _item_1.setYpjx(_tmpYpjx);
        final String _tmpSpjx;
        _tmpSpjx = _cursor.getString(_cursorIndexOfSpjx);
        _item_1.setSpjx(_tmpSpjx);
        final int _tmpVideoTime;
        _tmpVideoTime = _cursor.getInt(_cursorIndexOfVideoTime);
        _item_1.setVideoTime(_tmpVideoTime);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        _item_1.setSort(_tmpSort);
        final String _tmpCDate;
        _tmpCDate = _cursor.getString(_cursorIndexOfCDate);
        _item_1.setCDate(_tmpCDate);
        final String _tmpA;
        _tmpA = _cursor.getString(_cursorIndexOfA);
        _item_1.setA(_tmpA);
        final String _tmpB;
        _tmpB = _cursor.getString(_cursorIndexOfB);
        _item_1.setB(_tmpB);
        final String _tmpC;
        _tmpC = _cursor.getString(_cursorIndexOfC);
        _item_1.setC(_tmpC);
        final String _tmpD;
        _tmpD = _cursor.getString(_cursorIndexOfD);
        _item_1.setD(_tmpD);
        final String _tmpYpName;
        _tmpYpName = _cursor.getString(_cursorIndexOfYpName);
        _item_1.setYpName(_tmpYpName);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByIds(String[] ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM practice_question WHERE id IN (");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled and bound before the transaction begins. Only the execution
    // happens inside it.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // A null entry is bound as NULL and deletes no row, because IN never matches NULL.
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // A single DELETE removes every matching row inside one transaction. If it throws,
    // setTransactionSuccessful is skipped and nothing is deleted.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed. The count is not used, so ids with
      // no stored row are ignored without error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
