/*
 * Reads and writes rows of the genre table, where each row holds an id and a name. Inserts skip
 * rows whose key already exists, updates match on id, and deleteAll and deleteByIds remove rows.
 * Every write runs in its own transaction and commits only if it reaches setTransactionSuccessful.
 * getAll and getById hand back LiveData that reloads when the genre table changes, and getAllIds
 * reads the ids once, synchronously, on the caller's thread.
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

import com.cylavel.coreradio.data.database.entitiy.GenreEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of GenreDao. Rows are keyed by id.
 */
@SuppressWarnings("unchecked")
public final class GenreDao_Impl extends GenreDao {
  /**
   * The single database that all adapters, statements and transactions in this class use.
   */
  private final RoomDatabase database;

  /**
   * Prepared insert used by both insert overloads.
   */
  private final EntityInsertionAdapter insertionAdapter;

  /**
   * Prepared update keyed on id, used by both update overloads; it defines no delete query.
   */
  private final EntityDeletionOrUpdateAdapter deletionOrUpdateAdapter;

  /**
   * Shared DELETE FROM genre statement that each deleteAll call borrows and returns.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  public GenreDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<GenreEntity>(database) {
      @Override
      public String createQuery() {
        // OR IGNORE leaves an existing row with the same key untouched instead of raising a
        // constraint error.
        return "INSERT OR IGNORE INTO `genre`(`id`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GenreEntity value) {
        // Parameter 1 is the id and parameter 2 the name, matching the column order above. A null
        // name becomes SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
    this.deletionOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<GenreEntity>(database) {
      @Override
      public String createQuery() {
        // SET and WHERE both receive the entity's id, so the row is located by its current id and
        // keeps it. OR ABORT turns a constraint violation into an exception that cancels this
        // statement.
        return "UPDATE OR ABORT `genre` SET `id` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GenreEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // Repeats the id for the WHERE clause; if no row has it, the update affects zero rows
        // without error.
        stmt.bindLong(3, value.getId());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM genre";
        return _query;
      }
    };
  }

  @Override
  public long insert(final GenreEntity t) {
    // Fails if a suspending Room transaction is open, because this method begins its own blocking
    // one.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Yields the row id SQLite assigned, or -1 when an existing key caused the row to be
      // ignored.
      long _result = insertionAdapter.insertAndReturnId(t);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      // Always ends the transaction. An exception thrown before setTransactionSuccessful leaves it
      // unmarked, so the work is rolled back.
      database.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends GenreEntity> entityList) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns ids in the same order as entityList, with -1 at each ignored position. Any
      // exception rolls back every insert in the batch.
      List<Long> _result = insertionAdapter.insertAndReturnIdsList(entityList);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(final GenreEntity entity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The affected-row count is discarded, so an entity with an unknown id gives no sign that
      // nothing changed.
      deletionOrUpdateAdapter.handle(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends GenreEntity> entityList) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // All entities are updated under one transaction, so a failure on a later entity also undoes
      // the earlier ones.
      deletionOrUpdateAdapter.handleMultiple(entityList);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final GenreEntity entity) {
    database.beginTransaction();
    try {
      // Runs the inherited insertOrUpdate inside this transaction, so all the writes it makes
      // commit or roll back together.
      super.insertOrUpdate(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final List<? extends GenreEntity> entityList) {
    database.beginTransaction();
    try {
      // Same wrapping for the list form: the batch is applied entirely or not at all.
      super.insertOrUpdate(entityList);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // The statement is taken before beginTransaction and released in finally after endTransaction,
    // so it is never returned to the pool mid-use.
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
    // Builds one ? per id so the statement's parameter count matches the list. For example, three
    // ids give IN (?,?,?).
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM genre WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    // Indexes start at 1 and advance once per element. A null element binds NULL, and id IN (NULL)
    // matches no row.
    for (Long _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Only the execution is inside the transaction, since compiling and binding change no data.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<List<GenreEntity>> getAll() {
    // Sorted by name ascending, which in SQLite puts NULL names first.
    final String _sql = "SELECT * FROM genre ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes the genre table: any write to it triggers a new run of call() and a new emitted
    // list, with no wrapping transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"genre"}, false, new Callable<List<GenreEntity>>() {
      @Override
      public List<GenreEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
          // Columns are located by name on each run rather than by fixed position.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // An empty table yields an empty list, not null.
          final List<GenreEntity> _result = new ArrayList<GenreEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GenreEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item = new GenreEntity(_tmpId,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is reused across re-runs of call(), so it is released back to the pool only
        // when the callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<GenreEntity> getById(long id) {
    final String _sql = "SELECT * fROM genre WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return database.getInvalidationTracker().createLiveData(new String[]{"genre"}, false, new Callable<GenreEntity>() {
      @Override
      public GenreEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final GenreEntity _result;
          // Reads at most one row. If no genre has this id, the LiveData emits null.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result = new GenreEntity(_tmpId,_tmpName);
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
  public List<Long> getAllIds() {
    // Queried directly on the calling thread, with no observation.
    final String _sql = "SELECT id FROM genre";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // A NULL id becomes a null entry, keeping one element per row.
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
      // Returns the pooled query only after the cursor is closed.
      _statement.release();
    }
  }
}
