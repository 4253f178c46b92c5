/*
 * Manages rows of the radio table through Room, each holding an id, an old_id, a name, an image
 * URL and a position. Writes use an insert that skips existing keys, an update matched on id, a
 * shared delete-all statement and a delete built for a given id list, each inside its own
 * transaction. getAll and getById return LiveData that re-queries when the radio table changes,
 * with getAll sorted by position. The methods ending in Sync run once on the calling thread:
 * getByOldIdSync looks up a row by old_id, getRadiosByLimitSync returns a capped number of ids,
 * and getAllIdsSync returns all of them.
 */
package com.cylavel.coreradio.data.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cylavel.coreradio.data.database.entitiy.RadioEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of RadioDao. Rows are keyed by id; old_id links a radio to the old news.db.
 */
@SuppressWarnings("unchecked")
public final class RadioDao_Impl extends RadioDao {
  /**
   * Target of every adapter, statement, query and transaction below.
   */
  private final RoomDatabase database;

  /**
   * Insert helper shared by both insert overloads.
   */
  private final EntityInsertionAdapter insertionAdapter;

  /**
   * Update helper keyed on id for both update overloads; it defines no delete query.
   */
  private final EntityDeletionOrUpdateAdapter deletionOrUpdateAdapter;

  /**
   * Pooled DELETE FROM radio statement, borrowed and returned around each deleteAll call.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  public RadioDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<RadioEntity>(database) {
      @Override
      public String createQuery() {
        // OR IGNORE drops a row whose key is already stored, so an existing radio's old_id, name,
        // image URL and position stay as they were.
        return "INSERT OR IGNORE INTO `radio`(`id`,`old_id`,`name`,`image_url`,`position`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RadioEntity value) {
        // Bindings follow the column list in order: 1 id, 2 old_id, 3 name, 4 image_url, 5
        // position. Only name and image URL can be null and are bound as SQL NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getOldId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageUrl());
        }
        // The position column is filled from getOrder, so the entity's order value is what getAll
        // sorts by.
        stmt.bindLong(5, value.getOrder());
      }
    };
    this.deletionOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<RadioEntity>(database) {
      @Override
      public String createQuery() {
        // The id appears in both SET and WHERE, so the row is found by its id and keeps it while
        // the other four columns are overwritten. OR ABORT throws on a constraint violation and
        // cancels the statement.
        return "UPDATE OR ABORT `radio` SET `id` = ?,`old_id` = ?,`name` = ?,`image_url` = ?,`position` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RadioEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getOldId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageUrl());
        }
        stmt.bindLong(5, value.getOrder());
        // The sixth parameter is the WHERE id; a radio with no stored row updates nothing.
        stmt.bindLong(6, value.getId());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM radio";
        return _query;
      }
    };
  }

  @Override
  public long insert(final RadioEntity t) {
    // Refuses to run inside an open suspending Room transaction, since it begins a blocking
    // transaction of its own.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Gives the new row's id, or -1 when the insert was ignored because the key already exists.
      long _result = insertionAdapter.insertAndReturnId(t);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      // Ends the transaction on every path. Without setTransactionSuccessful, for example after an
      // exception, the insert is rolled back.
      database.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends RadioEntity> entityList) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns one entry per radio in list order, with -1 wherever a row was ignored. An
      // exception partway rolls back the whole batch.
      List<Long> _result = insertionAdapter.insertAndReturnIdsList(entityList);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(final RadioEntity entity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The number of rows changed is not returned, so callers cannot detect an id that matched
      // nothing.
      deletionOrUpdateAdapter.handle(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends RadioEntity> entityList) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Every entity is updated in one transaction, so an abort on any of them undoes the rest.
      deletionOrUpdateAdapter.handleMultiple(entityList);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final RadioEntity entity) {
    database.beginTransaction();
    try {
      // The inherited insertOrUpdate runs inside this transaction, so all its writes land together
      // or not at all.
      super.insertOrUpdate(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final List<? extends RadioEntity> entityList) {
    database.beginTransaction();
    try {
      // The list variant gets the same all-or-nothing wrapping.
      super.insertOrUpdate(entityList);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // Acquired before beginTransaction and released after endTransaction, so no other caller can
    // take the statement while it runs.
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
    // Generates exactly one placeholder per id so the bound count matches. For example, ids [2, 4,
    // 9] give DELETE FROM radio WHERE id IN (?,?,?).
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM radio WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    // Binds each id at the next 1-based index. A null element binds NULL, which no id equals, so
    // it removes nothing.
    for (Long _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Compilation and binding stay outside the transaction; only the delete runs inside it.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<List<RadioEntity>> getAll() {
    // Ordered by the position column, which holds each entity's getOrder value.
    final String _sql = "SELECT * FROM radio ORDER BY position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the radio table, re-running call() after each change and emitting the new list;
    // false means the query runs without a wrapping transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"radio"}, false, new Callable<List<RadioEntity>>() {
      @Override
      public List<RadioEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
          // The five column indexes are looked up by name on each run, so reordering columns in
          // SELECT * does not break the mapping.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOldId = CursorUtil.getColumnIndexOrThrow(_cursor, "old_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          // The list is pre-sized from the row count; no rows gives an empty list.
          final List<RadioEntity> _result = new ArrayList<RadioEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RadioEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpOldId;
            _tmpOldId = _cursor.getLong(_cursorIndexOfOldId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final long _tmpPosition;
            _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
            // Constructor arguments follow the column order id, old_id, name, image_url, position.
            _item = new RadioEntity(_tmpId,_tmpOldId,_tmpName,_tmpImageUrl,_tmpPosition);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query must outlive every re-run of call(), so it is released to the pool only
        // when the callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<RadioEntity> getById(long id) {
    final String _sql = "SELECT * FROM radio WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return database.getInvalidationTracker().createLiveData(new String[]{"radio"}, false, new Callable<RadioEntity>() {
      @Override
      public RadioEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOldId = CursorUtil.getColumnIndexOrThrow(_cursor, "old_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final RadioEntity _result;
          // Takes only the first row. With no matching id, the LiveData emits null.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpOldId;
            _tmpOldId = _cursor.getLong(_cursorIndexOfOldId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final long _tmpPosition;
            _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
            _result = new RadioEntity(_tmpId,_tmpOldId,_tmpName,_tmpImageUrl,_tmpPosition);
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
    });
  }

  @Override
  public RadioEntity getByOldIdSync(long oldId) {
    // Looks up a radio by old_id rather than by id, once, on the calling thread.
    final String _sql = "SELECT * FROM radio WHERE old_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, oldId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOldId = CursorUtil.getColumnIndexOrThrow(_cursor, "old_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final RadioEntity _result;
      // If several rows share this old_id, only the first one SQLite returns is used, and the
      // query fixes no order. With no match, the method returns null.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpOldId;
        _tmpOldId = _cursor.getLong(_cursorIndexOfOldId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final long _tmpPosition;
        _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
        _result = new RadioEntity(_tmpId,_tmpOldId,_tmpName,_tmpImageUrl,_tmpPosition);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor closes first, then the query goes back to the pool, on both success and
      // exception.
      _statement.release();
    }
  }

  @Override
  public List<Long> getRadiosByLimitSync(long size) {
    // Returns at most size ids. With no ORDER BY, the query does not fix which rows are returned.
    // In SQLite a negative LIMIT means no limit, so size -1 returns every id.
    final String _sql = "SELECT id FROM radio LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, size);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // A NULL id is kept as a null entry, so the list length equals the number of rows read.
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

  @Override
  public List<Long> getAllIdsSync() {
    // Unlike getAll, this reads only the id column, with no ordering and no observation.
    final String _sql = "SELECT id from radio";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // A NULL id becomes a null element instead of being dropped.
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
