/*
 * Implements the app's Room database over seven tables: city, genre, radio, the radio_city and
 * radio_genre link tables, radio_stream and radio_action. createOpenHelper builds a RoomOpenHelper
 * delegate that creates, drops and validates those tables, and turns on foreign keys each time the
 * database opens. createInvalidationTracker lists the same seven tables so observers are told when
 * any of them changes. clearAllTables empties every table in one transaction, with foreign-key
 * checks either deferred or switched off. Each DAO getter builds its implementation once, bound to
 * this database, and uses double-checked locking over volatile fields so concurrent callers share
 * one instance.
 */
package com.cylavel.coreradio.data.database;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.cylavel.coreradio.data.database.dao.CityDao;
import com.cylavel.coreradio.data.database.dao.CityDao_Impl;
import com.cylavel.coreradio.data.database.dao.GenreDao;
import com.cylavel.coreradio.data.database.dao.GenreDao_Impl;
import com.cylavel.coreradio.data.database.dao.RadioActionDao;
import com.cylavel.coreradio.data.database.dao.RadioActionDao_Impl;
import com.cylavel.coreradio.data.database.dao.RadioCityDao;
import com.cylavel.coreradio.data.database.dao.RadioCityDao_Impl;
import com.cylavel.coreradio.data.database.dao.RadioDao;
import com.cylavel.coreradio.data.database.dao.RadioDao_Impl;
import com.cylavel.coreradio.data.database.dao.RadioGenreDao;
import com.cylavel.coreradio.data.database.dao.RadioGenreDao_Impl;
import com.cylavel.coreradio.data.database.dao.RadioStreamDao;
import com.cylavel.coreradio.data.database.dao.RadioStreamDao_Impl;
import com.cylavel.coreradio.data.database.dao.extended.CityExtendedDao;
import com.cylavel.coreradio.data.database.dao.extended.CityExtendedDao_Impl;
import com.cylavel.coreradio.data.database.dao.extended.GenreExtendedDao;
import com.cylavel.coreradio.data.database.dao.extended.GenreExtendedDao_Impl;
import com.cylavel.coreradio.data.database.dao.extended.RadioCompleteExtendedDao;
import com.cylavel.coreradio.data.database.dao.extended.RadioCompleteExtendedDao_Impl;
import com.cylavel.coreradio.data.database.dao.extended.RadioExtendedDao;
import com.cylavel.coreradio.data.database.dao.extended.RadioExtendedDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Supplies the concrete schema, open-helper setup, change tracking and DAO wiring behind the
 * abstract AppDatabase.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field stays null until its getter first runs. The field is volatile so that a thread
   * on the unlocked fast path sees a fully built instance.
   */
  private volatile CityDao _cityDao;

  private volatile GenreDao _genreDao;

  private volatile RadioDao _radioDao;

  private volatile RadioCityDao _radioCityDao;

  private volatile RadioGenreDao _radioGenreDao;

  private volatile RadioStreamDao _radioStreamDao;

  private volatile RadioActionDao _radioActionDao;

  private volatile RadioCompleteExtendedDao _radioCompleteExtendedDao;

  private volatile RadioExtendedDao _radioExtendedDao;

  private volatile CityExtendedDao _cityExtendedDao;

  private volatile GenreExtendedDao _genreExtendedDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to Delegate is the schema version. The two strings after the delegate are the
    // identity hashes that RoomOpenHelper checks against the value stored in room_master_table
    // when it opens an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Ids are plain INTEGER primary keys with no AUTOINCREMENT, so rows keep whatever id the
        // inserted entity carries.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `city` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `state` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `genre` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `radio` (`id` INTEGER NOT NULL, `old_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `image_url` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The composite key (radio_id, city_id) lets a radio appear at most once per city, each
        // time with its own frequency text. Deleting a radio or a city removes its link rows
        // through CASCADE, but only while foreign keys are enabled, as onOpen does.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `radio_city` (`frequency` TEXT NOT NULL, `radio_id` INTEGER NOT NULL, `city_id` INTEGER NOT NULL, PRIMARY KEY(`radio_id`, `city_id`), FOREIGN KEY(`radio_id`) REFERENCES `radio`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`city_id`) REFERENCES `city`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // radio_id and city_id each get their own index, so lookups and cascade deletes from
        // either parent avoid a full scan of the link table.
        _db.execSQL("CREATE  INDEX `index_radio_city_radio_id` ON `radio_city` (`radio_id`)");
        _db.execSQL("CREATE  INDEX `index_radio_city_city_id` ON `radio_city` (`city_id`)");
        // Uses the same layout as radio_city without the extra column: one row per radio-genre
        // pair, removed when either parent row is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `radio_genre` (`radio_id` INTEGER NOT NULL, `genre_id` INTEGER NOT NULL, PRIMARY KEY(`radio_id`, `genre_id`), FOREIGN KEY(`radio_id`) REFERENCES `radio`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`genre_id`) REFERENCES `genre`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_radio_genre_radio_id` ON `radio_genre` (`radio_id`)");
        _db.execSQL("CREATE  INDEX `index_radio_genre_genre_id` ON `radio_genre` (`genre_id`)");
        // A radio can own many stream rows, since radio_id is not part of the key. Deleting the
        // radio deletes all of its streams.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `radio_stream` (`id` INTEGER NOT NULL, `url` TEXT NOT NULL, `quality` INTEGER NOT NULL, `radio_id` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`radio_id`) REFERENCES `radio`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_radio_stream_radio_id` ON `radio_stream` (`radio_id`)");
        // radio_id is the whole primary key, so a radio has at most one row holding its favorite
        // flag, play count and last-played value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `radio_action` (`is_favorite` INTEGER NOT NULL, `amount_times_played` INTEGER NOT NULL, `last_time_played` INTEGER NOT NULL, `radio_id` INTEGER NOT NULL, PRIMARY KEY(`radio_id`), FOREIGN KEY(`radio_id`) REFERENCES `radio`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_radio_action_radio_id` ON `radio_action` (`radio_id`)");
        // Room reads this bookkeeping table on later opens to find the stored identity hash.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed row id keeps exactly one row even if this runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"42942510e580d5e34558bae881fe5543\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `city`");
        _db.execSQL("DROP TABLE IF EXISTS `genre`");
        _db.execSQL("DROP TABLE IF EXISTS `radio`");
        _db.execSQL("DROP TABLE IF EXISTS `radio_city`");
        _db.execSQL("DROP TABLE IF EXISTS `radio_genre`");
        _db.execSQL("DROP TABLE IF EXISTS `radio_stream`");
        _db.execSQL("DROP TABLE IF EXISTS `radio_action`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks stays null when no callbacks were registered, so the loop is guarded rather
        // than run over an empty list.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open connection is stored before anything else, so the invalidation tracker and the
        // callbacks below see a live database.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection for the tables listed in
        // createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any full-text-search sync triggers before migration steps run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsCity = new HashMap<String, TableInfo.Column>(3);
        _columnsCity.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCity.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsCity.put("state", new TableInfo.Column("state", "TEXT", true, 0));
        // Empty sets are part of the expectation: a city table that had gained a foreign key or an
        // index would fail the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCity = new TableInfo("city", _columnsCity, _foreignKeysCity, _indicesCity);
        final TableInfo _existingCity = TableInfo.read(_db, "city");
        if (!_infoCity.equals(_existingCity)) {
          throw new IllegalStateException("Migration didn't properly handle city(com.cylavel.coreradio.data.database.entitiy.CityEntity).\n"
                  + " Expected:\n" + _infoCity + "\n"
                  + " Found:\n" + _existingCity);
        }
        final HashMap<String, TableInfo.Column> _columnsGenre = new HashMap<String, TableInfo.Column>(2);
        _columnsGenre.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsGenre.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGenre = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGenre = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGenre = new TableInfo("genre", _columnsGenre, _foreignKeysGenre, _indicesGenre);
        final TableInfo _existingGenre = TableInfo.read(_db, "genre");
        if (!_infoGenre.equals(_existingGenre)) {
          throw new IllegalStateException("Migration didn't properly handle genre(com.cylavel.coreradio.data.database.entitiy.GenreEntity).\n"
                  + " Expected:\n" + _infoGenre + "\n"
                  + " Found:\n" + _existingGenre);
        }
        final HashMap<String, TableInfo.Column> _columnsRadio = new HashMap<String, TableInfo.Column>(5);
        _columnsRadio.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsRadio.put("old_id", new TableInfo.Column("old_id", "INTEGER", true, 0));
        _columnsRadio.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsRadio.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0));
        _columnsRadio.put("position", new TableInfo.Column("position", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRadio = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRadio = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRadio = new TableInfo("radio", _columnsRadio, _foreignKeysRadio, _indicesRadio);
        final TableInfo _existingRadio = TableInfo.read(_db, "radio");
        if (!_infoRadio.equals(_existingRadio)) {
          throw new IllegalStateException("Migration didn't properly handle radio(com.cylavel.coreradio.data.database.entitiy.RadioEntity).\n"
                  + " Expected:\n" + _infoRadio + "\n"
                  + " Found:\n" + _existingRadio);
        }
        final HashMap<String, TableInfo.Column> _columnsRadioCity = new HashMap<String, TableInfo.Column>(3);
        _columnsRadioCity.put("frequency", new TableInfo.Column("frequency", "TEXT", true, 0));
        // Positions 1 and 2 on radio_id and city_id match the order in PRIMARY KEY(radio_id,
        // city_id). Swapping them would make validation fail against a correctly created table.
        _columnsRadioCity.put("radio_id", new TableInfo.Column("radio_id", "INTEGER", true, 1));
        _columnsRadioCity.put("city_id", new TableInfo.Column("city_id", "INTEGER", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRadioCity = new HashSet<TableInfo.ForeignKey>(2);
        // The ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, the local columns and the referenced columns. They must match the CREATE TABLE
        // text exactly.
        _foreignKeysRadioCity.add(new TableInfo.ForeignKey("radio", "CASCADE", "NO ACTION",Arrays.asList("radio_id"),Arrays.asList("id")));
        _foreignKeysRadioCity.add(new TableInfo.ForeignKey("city", "CASCADE", "NO ACTION",Arrays.asList("city_id"),Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRadioCity = new HashSet<TableInfo.Index>(2);
        // false means the index is not unique, which matches the plain CREATE INDEX statements
        // above.
        _indicesRadioCity.add(new TableInfo.Index("index_radio_city_radio_id", false, Arrays.asList("radio_id")));
        _indicesRadioCity.add(new TableInfo.Index("index_radio_city_city_id", false, Arrays.asList("city_id")));
        final TableInfo _infoRadioCity = new TableInfo("radio_city", _columnsRadioCity, _foreignKeysRadioCity, _indicesRadioCity);
        final TableInfo _existingRadioCity = TableInfo.read(_db, "radio_city");
        if (!_infoRadioCity.equals(_existingRadioCity)) {
          throw new IllegalStateException("Migration didn't properly handle radio_city(com.cylavel.coreradio.data.database.entitiy.RadioCityEntity).\n"
                  + " Expected:\n" + _infoRadioCity + "\n"
                  + " Found:\n" + _existingRadioCity);
        }
        final HashMap<String, TableInfo.Column> _columnsRadioGenre = new HashMap<String, TableInfo.Column>(2);
        _columnsRadioGenre.put("radio_id", new TableInfo.Column("radio_id", "INTEGER", true, 1));
        _columnsRadioGenre.put("genre_id", new TableInfo.Column("genre_id", "INTEGER", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRadioGenre = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysRadioGenre.add(new TableInfo.ForeignKey("radio", "CASCADE", "NO ACTION",Arrays.asList("radio_id"),Arrays.asList("id")));
        _foreignKeysRadioGenre.add(new TableInfo.ForeignKey("genre", "CASCADE", "NO ACTION",Arrays.asList("genre_id"),Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRadioGenre = new HashSet<TableInfo.Index>(2);
        _indicesRadioGenre.add(new TableInfo.Index("index_radio_genre_radio_id", false, Arrays.asList("radio_id")));
        _indicesRadioGenre.add(new TableInfo.Index("index_radio_genre_genre_id", false, Arrays.asList("genre_id")));
        final TableInfo _infoRadioGenre = new TableInfo("radio_genre", _columnsRadioGenre, _foreignKeysRadioGenre, _indicesRadioGenre);
        final TableInfo _existingRadioGenre = TableInfo.read(_db, "radio_genre");
        if (!_infoRadioGenre.equals(_existingRadioGenre)) {
          throw new IllegalStateException("Migration didn't properly handle radio_genre(com.cylavel.coreradio.data.database.entitiy.RadioGenreEntity).\n"
                  + " Expected:\n" + _infoRadioGenre + "\n"
                  + " Found:\n" + _existingRadioGenre);
        }
        final HashMap<String, TableInfo.Column> _columnsRadioStream = new HashMap<String, TableInfo.Column>(4);
        _columnsRadioStream.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsRadioStream.put("url", new TableInfo.Column("url", "TEXT", true, 0));
        _columnsRadioStream.put("quality", new TableInfo.Column("quality", "INTEGER", true, 0));
        // radio_id is position 0 here because a stream's key is its own id, not the radio's.
        _columnsRadioStream.put("radio_id", new TableInfo.Column("radio_id", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRadioStream = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysRadioStream.add(new TableInfo.ForeignKey("radio", "CASCADE", "NO ACTION",Arrays.asList("radio_id"),Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRadioStream = new HashSet<TableInfo.Index>(1);
        _indicesRadioStream.add(new TableInfo.Index("index_radio_stream_radio_id", false, Arrays.asList("radio_id")));
        final TableInfo _infoRadioStream = new TableInfo("radio_stream", _columnsRadioStream, _foreignKeysRadioStream, _indicesRadioStream);
        final TableInfo _existingRadioStream = TableInfo.read(_db, "radio_stream");
        if (!_infoRadioStream.equals(_existingRadioStream)) {
          throw new IllegalStateException("Migration didn't properly handle radio_stream(com.cylavel.coreradio.data.database.entitiy.RadioStreamEntity).\n"
                  + " Expected:\n" + _infoRadioStream + "\n"
                  + " Found:\n" + _existingRadioStream);
        }
        final HashMap<String, TableInfo.Column> _columnsRadioAction = new HashMap<String, TableInfo.Column>(4);
        _columnsRadioAction.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0));
        _columnsRadioAction.put("amount_times_played", new TableInfo.Column("amount_times_played", "INTEGER", true, 0));
        _columnsRadioAction.put("last_time_played", new TableInfo.Column("last_time_played", "INTEGER", true, 0));
        // radio_id is the only key column, at position 1, which is what limits each radio to one
        // action row.
        _columnsRadioAction.put("radio_id", new TableInfo.Column("radio_id", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRadioAction = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysRadioAction.add(new TableInfo.ForeignKey("radio", "CASCADE", "NO ACTION",Arrays.asList("radio_id"),Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRadioAction = new HashSet<TableInfo.Index>(1);
        _indicesRadioAction.add(new TableInfo.Index("index_radio_action_radio_id", false, Arrays.asList("radio_id")));
        final TableInfo _infoRadioAction = new TableInfo("radio_action", _columnsRadioAction, _foreignKeysRadioAction, _indicesRadioAction);
        final TableInfo _existingRadioAction = TableInfo.read(_db, "radio_action");
        if (!_infoRadioAction.equals(_existingRadioAction)) {
          throw new IllegalStateException("Migration didn't properly handle radio_action(com.cylavel.coreradio.data.database.entitiy.RadioActionEntity).\n"
                  + " Expected:\n" + _infoRadioAction + "\n"
                  + " Found:\n" + _existingRadioAction);
        }
      }
    }, "42942510e580d5e34558bae881fe5543", "871cf2555697fa9dd3933eb1cb1ba7b5");
    // Passes the database name and the RoomOpenHelper callback on to the helper configuration. The
    // callback is what runs create, open and migration for this schema.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory taken from the configuration chooses the actual SQLite open-helper
    // implementation. The helper is returned without opening the database yet.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The schema has no full-text shadow tables and no views, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the names listed here produce change notifications. A table added to the schema but
    // left out here would not notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "city","genre","radio","radio_city","radio_genre","radio_stream","radio_action");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes, checkpoint and VACUUM below
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Deferring the checks to commit lets parents such as city and radio be deleted before
        // their child tables. By commit time every table is empty, so no violation remains.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Order matters less here than it seems: with checks deferred or disabled, any order ends in
      // seven empty tables.
      _db.execSQL("DELETE FROM `city`");
      _db.execSQL("DELETE FROM `genre`");
      _db.execSQL("DELETE FROM `radio`");
      _db.execSQL("DELETE FROM `radio_city`");
      _db.execSQL("DELETE FROM `radio_genre`");
      _db.execSQL("DELETE FROM `radio_stream`");
      _db.execSQL("DELETE FROM `radio_action`");
      // The transaction commits only if all seven deletes succeed. An exception skips this call,
      // and endTransaction then rolls everything back.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally so the transaction is always closed. It commits only if
      // setTransactionSuccessful was reached, and otherwise rolls back.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // Turns enforcement back on for pre-21 devices after the transaction has ended, whether
        // the deletes succeeded or not.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full checkpoint copies the write-ahead log into the main file. The returned cursor is
      // closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If a caller had an outer transaction open, the
      // file is left uncompacted rather than failing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CityDao cityDao() {
    if (_cityDao != null) {
      return _cityDao;
    } else {
      synchronized(this) {
        if(_cityDao == null) {
          _cityDao = new CityDao_Impl(this);
        }
        return _cityDao;
      }
    }
  }

  @Override
  public GenreDao genreDao() {
    if (_genreDao != null) {
      return _genreDao;
    } else {
      synchronized(this) {
        if(_genreDao == null) {
          _genreDao = new GenreDao_Impl(this);
        }
        return _genreDao;
      }
    }
  }

  @Override
  public RadioDao radioDao() {
    if (_radioDao != null) {
      return _radioDao;
    } else {
      synchronized(this) {
        if(_radioDao == null) {
          _radioDao = new RadioDao_Impl(this);
        }
        return _radioDao;
      }
    }
  }

  @Override
  public RadioCityDao radioCityDao() {
    if (_radioCityDao != null) {
      return _radioCityDao;
    } else {
      synchronized(this) {
        if(_radioCityDao == null) {
          _radioCityDao = new RadioCityDao_Impl(this);
        }
        return _radioCityDao;
      }
    }
  }

  @Override
  public RadioGenreDao radioGenreDao() {
    if (_radioGenreDao != null) {
      return _radioGenreDao;
    } else {
      synchronized(this) {
        if(_radioGenreDao == null) {
          _radioGenreDao = new RadioGenreDao_Impl(this);
        }
        return _radioGenreDao;
      }
    }
  }

  @Override
  public RadioStreamDao radioStreamDao() {
    if (_radioStreamDao != null) {
      return _radioStreamDao;
    } else {
      synchronized(this) {
        if(_radioStreamDao == null) {
          _radioStreamDao = new RadioStreamDao_Impl(this);
        }
        return _radioStreamDao;
      }
    }
  }

  @Override
  public RadioActionDao radioActionDao() {
    if (_radioActionDao != null) {
      return _radioActionDao;
    } else {
      synchronized(this) {
        if(_radioActionDao == null) {
          _radioActionDao = new RadioActionDao_Impl(this);
        }
        return _radioActionDao;
      }
    }
  }

  @Override
  public RadioCompleteExtendedDao radioCompleteExtendedDao() {
    if (_radioCompleteExtendedDao != null) {
      return _radioCompleteExtendedDao;
    } else {
      synchronized(this) {
        if(_radioCompleteExtendedDao == null) {
          _radioCompleteExtendedDao = new RadioCompleteExtendedDao_Impl(this);
        }
        return _radioCompleteExtendedDao;
      }
    }
  }

  @Override
  public RadioExtendedDao radioExtendedDao() {
    if (_radioExtendedDao != null) {
      return _radioExtendedDao;
    } else {
      synchronized(this) {
        if(_radioExtendedDao == null) {
          _radioExtendedDao = new RadioExtendedDao_Impl(this);
        }
        return _radioExtendedDao;
      }
    }
  }

  @Override
  public CityExtendedDao cityExtendedDao() {
    if (_cityExtendedDao != null) {
      return _cityExtendedDao;
    } else {
      synchronized(this) {
        if(_cityExtendedDao == null) {
          _cityExtendedDao = new CityExtendedDao_Impl(this);
        }
        return _cityExtendedDao;
      }
    }
  }

  @Override
  public GenreExtendedDao genreExtendedDao() {
    if (_genreExtendedDao != null) {
      return _genreExtendedDao;
    } else {
      synchronized(this) {
        if(_genreExtendedDao == null) {
          _genreExtendedDao = new GenreExtendedDao_Impl(this);
        }
        return _genreExtendedDao;
      }
    }
  }
}
