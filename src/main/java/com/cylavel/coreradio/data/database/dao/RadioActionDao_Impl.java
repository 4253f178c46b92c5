/*
 * Implements RadioActionDao over a Room database for the radio_action table, where each row is
 * keyed by radio_id and holds a favorite flag, a play count and a last play time. The constructor
 * prepares two statements, and each write method binds entity getters into one of them inside its
 * own transaction, which commits only if the statement returns normally. Reads come in two forms:
 * LiveData queries that re-run whenever radio_action changes, and a blocking lookup that returns
 * at once. insertOrUpdate wraps the superclass logic in one transaction so its steps commit or
 * roll back together.
 */
package com.cylavel.coreradio.data.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cylavel.coreradio.data.database.entitiy.RadioActionEntity;

import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class RadioActionDao_Impl extends RadioActionDao {
  /**
   * Shared handle that every method here uses for transactions, queries and change tracking.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter insertionAdapter;

  private final EntityDeletionOrUpdateAdapter deletionOrUpdateAdapter;

  public RadioActionDao_Impl(RoomDatabase database) {
    this.database = database;
    // INSERT OR IGNORE leaves a row that conflicts with an existing key untouched instead of
    // raising an error, so inserting cannot change stored values; update or insertOrUpdate must be
    // used for that.
    this.insertionAdapter = new EntityInsertionAdapter<RadioActionEntity>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `radio_action`(`is_favorite`,`amount_times_played`,`last_time_played`,`radio_id`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RadioActionEntity value) {
        // SQLite has no boolean type, so the flag is stored as 1 or 0; the readers below turn any
        // non-zero value back into true.
        stmt.bindLong(1, value.isFavorite() ? 1L : 0L);
        stmt.bindLong(2, value.getAmountTimesPlayed());
        stmt.bindLong(3, value.getLastTimePlayed());
        stmt.bindLong(4, value.getRadioId());
      }
    };
    this.deletionOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<RadioActionEntity>(database) {
      @Override
      public String createQuery() {
        // radio_id appears in both SET and WHERE: parameter 4 rewrites it and parameter 5 finds
        // the row, both from the same getter, so the key never changes. An entity with no matching
        // row updates nothing; OR ABORT makes a constraint failure throw, and the surrounding
        // transaction then rolls back.
        return "UPDATE OR ABORT `radio_action` SET `is_favorite` = ?,`amount_times_played` = ?,`last_time_played` = ?,`radio_id` = ? WHERE `radio_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RadioActionEntity value) {
        stmt.bindLong(1, value.isFavorite() ? 1L : 0L);
        stmt.bindLong(2, value.getAmountTimesPlayed());
        stmt.bindLong(3, value.getLastTimePlayed());
        stmt.bindLong(4, value.getRadioId());
        stmt.bindLong(5, value.getRadioId());
      }
    };
  }

  /**
   * Returns the new row id, or -1 when the IGNORE clause skipped the row because its key already
   * exists.
   */
  @Override
  public long insert(final RadioActionEntity t) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long _result = insertionAdapter.insertAndReturnId(t);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * All rows go in one transaction, so an exception rolls back the whole list; the returned ids
   * follow the input order, with -1 for each skipped row.
   */
  @Override
  public List<Long> insert(final List<? extends RadioActionEntity> entityList) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      List<Long> _result = insertionAdapter.insertAndReturnIdsList(entityList);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(final RadioActionEntity entity) {
    // Rejects calls made from inside a suspending transaction, which must not be mixed with this
    // blocking one.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deletionOrUpdateAdapter.handle(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends RadioActionEntity> entityList) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deletionOrUpdateAdapter.handleMultiple(entityList);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Runs the superclass's insertOrUpdate inside a transaction so that whatever reads and writes it
   * performs either commit together or roll back together if it throws.
   */
  @Override
  public void insertOrUpdate(final RadioActionEntity entity) {
    database.beginTransaction();
    try {
      super.insertOrUpdate(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final List<? extends RadioActionEntity> entityList) {
    database.beginTransaction();
    try {
      super.insertOrUpdate(entityList);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * The LiveData re-runs the query on Room's query executor each time radio_action is invalidated
   * and emits the result; false means the query is not wrapped in a transaction.
   */
  @Override
  public LiveData<Boolean> isRadioFavorite(long id) {
    final String _sql = "SELECT is_favorite FROM radio_action WHERE radio_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return database.getInvalidationTracker().createLiveData(new String[]{"radio_action"}, false, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
          final Boolean _result;
          // Yields null both when no row exists for the id and when is_favorite is NULL; otherwise
          // 0 gives false and, for example, 1 gives true, so observers must tell a missing row
          // apart from a non-favorite one.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              _result = null;
            } else {
              _result = _tmp != 0;
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is bound once and reused by every re-run, so it is only returned to Room's
      // pool when this callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<RadioActionEntity> getByRadioId(long id) {
    final String _sql = "SELECT * FROM radio_action WHERE radio_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Same invalidation behavior as isRadioFavorite, but maps the whole row into an entity.
    return database.getInvalidationTracker().createLiveData(new String[]{"radio_action"}, false, new Callable<RadioActionEntity>() {
      @Override
      public RadioActionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
          // Columns are looked up by name because SELECT * does not fix their order; a missing
          // column throws instead of reading the wrong field.
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfAmountTimesPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_times_played");
          final int _cursorIndexOfLastTimePlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time_played");
          final int _cursorIndexOfRadioId = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_id");
          final RadioActionEntity _result;
          // Only the first row is used; null is emitted when the id has no row.
          if(_cursor.moveToFirst()) {
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp != 0;
            final int _tmpAmountTimesPlayed;
            _tmpAmountTimesPlayed = _cursor.getInt(_cursorIndexOfAmountTimesPlayed);
            final long _tmpLastTimePlayed;
            _tmpLastTimePlayed = _cursor.getLong(_cursorIndexOfLastTimePlayed);
            final long _tmpRadioId;
            _tmpRadioId = _cursor.getLong(_cursorIndexOfRadioId);
            _result = new RadioActionEntity(_tmpIsFavorite,_tmpAmountTimesPlayed,_tmpLastTimePlayed,_tmpRadioId);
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
  public RadioActionEntity getByRadioIdSync(long id) {
    // Blocking twin of getByRadioId: runs the query once on the calling thread and returns the row
    // or null.
    final String _sql = "SELECT * FROM radio_action WHERE radio_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfAmountTimesPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_times_played");
      final int _cursorIndexOfLastTimePlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time_played");
      final int _cursorIndexOfRadioId = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_id");
      final RadioActionEntity _result;
      if(_cursor.moveToFirst()) {
        final boolean _tmpIsFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp != 0;
        final int _tmpAmountTimesPlayed;
        _tmpAmountTimesPlayed = _cursor.getInt(_cursorIndexOfAmountTimesPlayed);
        final long _tmpLastTimePlayed;
        _tmpLastTimePlayed = _cursor.getLong(_cursorIndexOfLastTimePlayed);
        final long _tmpRadioId;
        _tmpRadioId = _cursor.getLong(_cursorIndexOfRadioId);
        _result = new RadioActionEntity(_tmpIsFavorite,_tmpAmountTimesPlayed,_tmpLastTimePlayed,_tmpRadioId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData variants, the statement is released here right after the single read.
      _statement.release();
    }
  }
}
