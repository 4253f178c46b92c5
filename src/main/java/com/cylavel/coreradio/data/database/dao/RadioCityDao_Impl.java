/*
 * Implements RadioCityDao over Room for the radio_city table, which links a radio to a city by the
 * pair radio_id and city_id and stores an optional frequency string. The constructor prepares the
 * insert, update and delete-all statements, and each write method runs one of them inside its own
 * transaction. getAll reads the whole table in one blocking call, and insertOrUpdate wraps the
 * superclass logic in a single transaction.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cylavel.coreradio.data.database.entitiy.RadioCityEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class RadioCityDao_Impl extends RadioCityDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter insertionAdapter;

  private final EntityDeletionOrUpdateAdapter deletionOrUpdateAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public RadioCityDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<RadioCityEntity>(database) {
      @Override
      public String createQuery() {
        // OR IGNORE silently skips a row that hits a key conflict rather than replacing the stored
        // frequency.
        return "INSERT OR IGNORE INTO `radio_city`(`frequency`,`radio_id`,`city_id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RadioCityEntity value) {
        // frequency may be null, and Android's bindString does not accept null, so NULL is bound
        // explicitly.
        if (value.getFrequency() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFrequency());
        }
        stmt.bindLong(2, value.getRadioId());
        stmt.bindLong(3, value.getCityId());
      }
    };
    this.deletionOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<RadioCityEntity>(database) {
      @Override
      public String createQuery() {
        // The row is matched on both radio_id and city_id (parameters 4 and 5, from the same
        // getters as 2 and 3), so only frequency actually changes; an entity whose pair is not
        // stored updates nothing.
        return "UPDATE OR ABORT `radio_city` SET `frequency` = ?,`radio_id` = ?,`city_id` = ? WHERE `radio_id` = ? AND `city_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RadioCityEntity value) {
        if (value.getFrequency() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFrequency());
        }
        stmt.bindLong(2, value.getRadioId());
        stmt.bindLong(3, value.getCityId());
        stmt.bindLong(4, value.getRadioId());
        stmt.bindLong(5, value.getCityId());
      }
    };
    // SharedSQLiteStatement compiles the DELETE once and lends it to one caller at a time through
    // acquire and release.
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM radio_city";
        return _query;
      }
    };
  }

  @Override
  public long insert(final RadioCityEntity t) {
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

  @Override
  public List<Long> insert(final List<? extends RadioCityEntity> entityList) {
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
  public void update(final RadioCityEntity entity) {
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
  public void update(final List<? extends RadioCityEntity> entityList) {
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
   * Wraps the superclass logic in one transaction so all of its steps commit or roll back
   * together.
   */
  @Override
  public void insertOrUpdate(final RadioCityEntity entity) {
    database.beginTransaction();
    try {
      super.insertOrUpdate(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final List<? extends RadioCityEntity> entityList) {
    database.beginTransaction();
    try {
      super.insertOrUpdate(entityList);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Removes every row with a single statement inside a transaction; the table is empty afterward
   * whether or not it had rows.
   */
  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Release comes after endTransaction and sits in finally, so the shared statement goes back
      // to the pool even when the delete throws.
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public List<RadioCityEntity> getAll() {
    final String _sql = "SELECT * FROM radio_city";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfRadioId = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_id");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
      // The list is sized from the row count up front; an empty table yields an empty list, never
      // null.
      final List<RadioCityEntity> _result = new ArrayList<RadioCityEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once.
      while(_cursor.moveToNext()) {
        final RadioCityEntity _item;
        final String _tmpFrequency;
        if (_cursor.isNull(_cursorIndexOfFrequency)) {
          _tmpFrequency = null;
        } else {
          _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
        }
        final long _tmpRadioId;
        _tmpRadioId = _cursor.getLong(_cursorIndexOfRadioId);
        final long _tmpCityId;
        _tmpCityId = _cursor.getLong(_cursorIndexOfCityId);
        _item = new RadioCityEntity(_tmpFrequency,_tmpRadioId,_tmpCityId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is returned to Room's pool after the cursor closes, whether or not mapping a
      // row threw.
      _statement.release();
    }
  }
}
