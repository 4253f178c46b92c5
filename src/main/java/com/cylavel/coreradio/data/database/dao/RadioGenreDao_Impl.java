/*
 * Maintains the radio_genre table, where each row pairs a radio id with a genre id and the pair
 * itself is the key. Inserts skip pairs already present, updates match on both ids, and deleteAll
 * clears the table through a shared statement. Every write opens its own transaction and commits
 * only after setTransactionSuccessful. No read methods are defined here.
 */
package com.cylavel.coreradio.data.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cylavel.coreradio.data.database.entitiy.RadioGenreEntity;

import java.util.List;

/**
 * Room implementation of RadioGenreDao. Rows are keyed by the pair (radio_id, genre_id).
 */
@SuppressWarnings("unchecked")
public final class RadioGenreDao_Impl extends RadioGenreDao {
  private final RoomDatabase database;

  /**
   * Insert helper for both insert overloads, binding the two ids of a pair.
   */
  private final EntityInsertionAdapter insertionAdapter;

  /**
   * Update helper matching on both ids, used by both update overloads.
   */
  private final EntityDeletionOrUpdateAdapter deletionOrUpdateAdapter;

  /**
   * Pooled DELETE FROM radio_genre statement used by deleteAll.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  public RadioGenreDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<RadioGenreEntity>(database) {
      @Override
      public String createQuery() {
        // OR IGNORE silently skips a pair that already exists, so inserting the same radio and
        // genre twice leaves one row.
        return "INSERT OR IGNORE INTO `radio_genre`(`radio_id`,`genre_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RadioGenreEntity value) {
        stmt.bindLong(1, value.getRadioId());
        stmt.bindLong(2, value.getGenreId());
      }
    };
    this.deletionOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<RadioGenreEntity>(database) {
      @Override
      public String createQuery() {
        // The WHERE clause needs both ids because the pair is the key. Since SET receives the same
        // two values it matches, the row's content ends up unchanged.
        return "UPDATE OR ABORT `radio_genre` SET `radio_id` = ?,`genre_id` = ? WHERE `radio_id` = ? AND `genre_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RadioGenreEntity value) {
        stmt.bindLong(1, value.getRadioId());
        stmt.bindLong(2, value.getGenreId());
        // Parameters 3 and 4 repeat the pair for the WHERE clause; if no row has this pair,
        // nothing is updated.
        stmt.bindLong(3, value.getRadioId());
        stmt.bindLong(4, value.getGenreId());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM radio_genre";
        return _query;
      }
    };
  }

  @Override
  public long insert(final RadioGenreEntity t) {
    // Throws if a suspending Room transaction is open, because this method begins its own blocking
    // transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the row id SQLite reports for the inserted pair, or -1 when the pair already
      // existed and was ignored.
      long _result = insertionAdapter.insertAndReturnId(t);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends RadioGenreEntity> entityList) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns one result per pair in list order; any exception rolls back every insert in the
      // batch.
      List<Long> _result = insertionAdapter.insertAndReturnIdsList(entityList);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(final RadioGenreEntity entity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The changed-row count is dropped, so a pair that matched no row gives no sign.
      deletionOrUpdateAdapter.handle(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends RadioGenreEntity> entityList) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // All pairs are handled in one transaction, so one abort undoes the whole batch.
      deletionOrUpdateAdapter.handleMultiple(entityList);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final RadioGenreEntity entity) {
    database.beginTransaction();
    try {
      // Whatever writes the inherited insertOrUpdate makes are committed together by this
      // transaction or rolled back together.
      super.insertOrUpdate(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final List<? extends RadioGenreEntity> entityList) {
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
    // Held across the whole transaction and released only after it ends, so the shared statement
    // is not reused mid-delete.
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
}
