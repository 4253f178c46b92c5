/*
 * Reads and writes rows of the radio_stream table through Room's statement and cursor helpers. The
 * constructor builds four statement holders that the write methods reuse: an insert that skips
 * rows whose id already exists, an update keyed by id, a delete of all rows and a delete of one
 * radio's rows. Each write runs in its own transaction. That transaction commits only if
 * setTransactionSuccessful is reached, so an exception rolls it back. Reads take a pooled query,
 * map each cursor row to a RadioStreamEntity by column name, and close the cursor and release the
 * query in finally.
 */
package com.cylavel.coreradio.data.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cylavel.coreradio.data.database.entitiy.RadioStreamEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of RadioStreamDao. Rows are keyed by id and belong to a radio through radio_id.
 */
@SuppressWarnings("unchecked")
public final class RadioStreamDao_Impl extends RadioStreamDao {
  private final RoomDatabase database;

  /**
   * Both insert overloads share this adapter; Room compiles its statement once and rebinds it for
   * every entity.
   */
  private final EntityInsertionAdapter insertionAdapter;

  /**
   * Used here only for updates, by both update overloads.
   */
  private final EntityDeletionOrUpdateAdapter deletionOrUpdateAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  private final SharedSQLiteStatement deleteByRadioIdStatement;

  public RadioStreamDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<RadioStreamEntity>(database) {
      @Override
      public String createQuery() {
        // OR IGNORE makes an insert whose id already exists do nothing instead of failing, so the
        // existing row keeps its url, quality and radio_id.
        return "INSERT OR IGNORE INTO `radio_stream`(`id`,`url`,`quality`,`radio_id`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RadioStreamEntity value) {
        // Positions 1 to 4 follow the column order of the INSERT; a null url is bound as SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        stmt.bindLong(3, value.getQuality());
        stmt.bindLong(4, value.getRadioId());
      }
    };
    this.deletionOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<RadioStreamEntity>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `radio_stream` SET `id` = ?,`url` = ?,`quality` = ?,`radio_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RadioStreamEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        stmt.bindLong(3, value.getQuality());
        stmt.bindLong(4, value.getRadioId());
        // The fifth argument is the WHERE id and is bound to the same id as the SET, so a row's
        // key never changes and an id with no row updates nothing.
        stmt.bindLong(5, value.getId());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM radio_stream";
        return _query;
      }
    };
    this.deleteByRadioIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM radio_stream WHERE radio_id=?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final RadioStreamEntity t) {
    // Room's guard against mixing this blocking call with a suspending transaction; it runs before
    // the transaction opens.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the new rowid, or -1 when OR IGNORE skipped the row because its id exists.
      long _result = insertionAdapter.insertAndReturnId(t);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends RadioStreamEntity> entityList) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Gives one id per entity in input order, with -1 for each skipped row; if any insert
      // throws, none of the list is kept.
      List<Long> _result = insertionAdapter.insertAndReturnIdsList(entityList);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(final RadioStreamEntity entity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // UPDATE OR ABORT throws on a constraint conflict, which skips setTransactionSuccessful and
      // rolls the update back.
      deletionOrUpdateAdapter.handle(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends RadioStreamEntity> entityList) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // All entities share one transaction, so a failure on one undoes the updates already made
      // for the others.
      deletionOrUpdateAdapter.handleMultiple(entityList);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final RadioStreamEntity entity) {
    database.beginTransaction();
    try {
      // The superclass logic runs inside this transaction, so its writes commit or roll back as
      // one unit.
      super.insertOrUpdate(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final List<? extends RadioStreamEntity> entityList) {
    database.beginTransaction();
    try {
      super.insertOrUpdate(entityList);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after the
    // transaction ends. This frees the shared compiled statement for the next call even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void deleteByIds(final List<Long> ids) {
    database.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM radio_stream WHERE id IN (");
    final int _inputSize = ids.size();
    // The SQL is built on every call because the number of placeholders equals the list size. For
    // example, ids [4, 9] give IN (?,?), with 4 bound at position 1 and 9 at position 2.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null id is bound as NULL, and id = NULL matches no row, so it deletes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<RadioStreamEntity> getByRadioId(long radioId) {
    final String _sql = "SELECT * FROM radio_stream WHERE radio_id=?";
    // Pooled query with one argument slot, returned to the pool by release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, radioId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
      final int _cursorIndexOfRadioId = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_id");
      // Sized from the row count; zero rows give an empty list, never null.
      final List<RadioStreamEntity> _result = new ArrayList<RadioStreamEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RadioStreamEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final int _tmpQuality;
        _tmpQuality = _cursor.getInt(_cursorIndexOfQuality);
        final long _tmpRadioId;
        _tmpRadioId = _cursor.getLong(_cursorIndexOfRadioId);
        _item = new RadioStreamEntity(_tmpId,_tmpUrl,_tmpQuality,_tmpRadioId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RadioStreamEntity> getAll() {
    final String _sql = "SELECT * FROM radio_stream";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
      final int _cursorIndexOfRadioId = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_id");
      final List<RadioStreamEntity> _result = new ArrayList<RadioStreamEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RadioStreamEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final int _tmpQuality;
        _tmpQuality = _cursor.getInt(_cursorIndexOfQuality);
        final long _tmpRadioId;
        _tmpRadioId = _cursor.getLong(_cursorIndexOfRadioId);
        _item = new RadioStreamEntity(_tmpId,_tmpUrl,_tmpQuality,_tmpRadioId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByRadioId(long radioId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByRadioIdStatement.acquire();
    int _argIndex = 1;
    // Bound before the transaction starts; rows of other radios are left untouched.
    _stmt.bindLong(_argIndex, radioId);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByRadioIdStatement.release(_stmt);
    }
  }

  @Override
  public List<Long> getAllIds() {
    final String _sql = "SELECT id from radio_stream";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // Only id is selected, so column 0 is read; a NULL value becomes a null element.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
