/*
 * Loads cities from a Room SQLite database as LiveData and attaches each city's nested relations.
 * For each city it reads radio_city rows by city_id, then the radio rows they point to. For each
 * radio it reads its radio_city rows by radio_id, with their cities, and its radio_action rows.
 * Each public query runs in one transaction and walks its cursor twice. The first pass gathers the
 * keys into LongSparseArray maps of empty lists, a private fetch method fills those lists in
 * place, and the second pass builds the result objects from the filled maps. A change to any of
 * the four tables reruns the whole query.
 */
package com.cylavel.coreradio.data.database.dao.extended;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.cylavel.coreradio.data.database.entitiy.CityEntity;
import com.cylavel.coreradio.data.database.entitiy.RadioActionEntity;
import com.cylavel.coreradio.data.database.entitiy.RadioCityEntity;
import com.cylavel.coreradio.data.database.entitiy.RadioEntity;
import com.cylavel.coreradio.data.database.entitiy.extended.CityExtended;
import com.cylavel.coreradio.data.database.entitiy.extended.CityRadioExtended;
import com.cylavel.coreradio.data.database.entitiy.extended.RadioCityExtended;
import com.cylavel.coreradio.data.database.entitiy.extended.RadioExtended;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds only the database handle. Each public call acquires its own statement, and each relation
 * fetch builds its own IN query sized to the keys it is given.
 */
public final class CityExtendedDao_Impl extends CityExtendedDao {
  /**
   * Every cursor in this class, including those opened by the nested relation fetches, comes from
   * this handle.
   */
  private final RoomDatabase database;

  public CityExtendedDao_Impl(RoomDatabase database) {
    this.database = database;
  }

  /**
   * Emits null when no city row matches the id; otherwise emits one CityExtended with its
   * radio_city links. The LiveData recomputes this on each change to the observed tables.
   */
  @Override
  public LiveData<CityExtended> getById(long id) {
    final String _sql = "SELECT * FROM city WHERE id=?";
    // Acquired with one argument slot and bound once here, so every rerun of the callable reuses
    // the same bound id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The table list names every table the nested fetches read, so a write to a radio, its actions
    // or its city links also refreshes this city.
    return database.getInvalidationTracker().createLiveData(new String[]{"city","radio_city","radio_action","radio"}, true, new Callable<CityExtended>() {
      @Override
      public CityExtended call() throws Exception {
        // All queries for one result run in a single transaction, so the city row and every nested
        // relation query read the same database state.
        database.beginTransaction();
        try {
          // The true flag lets the helper copy the rows into memory when they don't fit one cursor
          // window, which matters because this cursor is walked twice.
          final Cursor _cursor = DBUtil.query(database, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final LongSparseArray<ArrayList<CityRadioExtended>> _collectionRadios = new LongSparseArray<ArrayList<CityRadioExtended>>();
            // First pass: puts an empty list under each distinct city id. Two rows with the same
            // id share one list.
            while(_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<CityRadioExtended> _tmpRelation = _collectionRadios.get(_tmpKey);
              if (_tmpRelation == null) {
                _tmpRelation = new ArrayList<CityRadioExtended>();
                _collectionRadios.put(_tmpKey, _tmpRelation);
              }
            }
            // Rewinds for the second pass. The fetch call between the passes reads its own cursors
            // and leaves this one alone.
            _cursor.moveToPosition(-1);
            // Fills the lists already stored in _collectionRadios in place, so the second pass
            // finds them by id without any further query.
            __fetchRelationshipradioCityAscomCylavelCoreradioDataDatabaseEntitiyExtendedCityRadioExtended(_collectionRadios);
            final CityExtended _result;
            // Only the first row is turned into a result; any further rows are ignored, and an
            // empty cursor yields null.
            if(_cursor.moveToFirst()) {
              final CityEntity _tmpCityEntity;
              // The embedded CityEntity is null only when all three columns are null. A single
              // non-null column is enough to build it.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfState))) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpState;
                _tmpState = _cursor.getString(_cursorIndexOfState);
                _tmpCityEntity = new CityEntity(_tmpId,_tmpName,_tmpState);
              }  else  {
                _tmpCityEntity = null;
              }
              ArrayList<CityRadioExtended> _tmpRadiosCollection = null;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              _tmpRadiosCollection = _collectionRadios.get(_tmpKey_1);
              // The first pass put a list under every id, so this fallback only guards the lookup;
              // it yields an empty list rather than null.
              if (_tmpRadiosCollection == null) {
                _tmpRadiosCollection = new ArrayList<CityRadioExtended>();
              }
              _result = new CityExtended();
              _result.cityEntity = _tmpCityEntity;
              _result.cityRadioExtended = _tmpRadiosCollection;
            }  else  {
              _result = null;
            }
            // Marked successful before returning. The finally block then ends the transaction, so
            // an exception thrown earlier ends it without success and reaches the caller.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      // Returns the statement to Room's pool only when this callable is garbage collected. The
      // statement has to stay alive as long as the LiveData might rerun the query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits every city sorted by name, each with its radio links. An empty table yields an empty
   * list, never null.
   */
  @Override
  public LiveData<List<CityExtended>> getCities() {
    final String _sql = "SELECT * FROM city ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[]{"city","radio_city","radio_action","radio"}, true, new Callable<List<CityExtended>>() {
      @Override
      public List<CityExtended> call() throws Exception {
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final LongSparseArray<ArrayList<CityRadioExtended>> _collectionRadios = new LongSparseArray<ArrayList<CityRadioExtended>>();
            // First pass: collects each distinct city id with an empty list. Those lists are
            // filled in a single batched relation fetch instead of one query per city.
            while(_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<CityRadioExtended> _tmpRelation = _collectionRadios.get(_tmpKey);
              if (_tmpRelation == null) {
                _tmpRelation = new ArrayList<CityRadioExtended>();
                _collectionRadios.put(_tmpKey, _tmpRelation);
              }
            }
            // Rewinds so that the second while loop starts again before the first row.
            _cursor.moveToPosition(-1);
            __fetchRelationshipradioCityAscomCylavelCoreradioDataDatabaseEntitiyExtendedCityRadioExtended(_collectionRadios);
            // The row count is used as the list's initial capacity, since each row produces
            // exactly one item.
            final List<CityExtended> _result = new ArrayList<CityExtended>(_cursor.getCount());
            // Second pass: one CityExtended per row, kept in name order.
            while(_cursor.moveToNext()) {
              final CityExtended _item;
              final CityEntity _tmpCityEntity;
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfState))) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpState;
                _tmpState = _cursor.getString(_cursorIndexOfState);
                _tmpCityEntity = new CityEntity(_tmpId,_tmpName,_tmpState);
              }  else  {
                _tmpCityEntity = null;
              }
              ArrayList<CityRadioExtended> _tmpRadiosCollection = null;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              // Rows that share a city id get the same list instance, so changing one item's list
              // also changes the other's.
              _tmpRadiosCollection = _collectionRadios.get(_tmpKey_1);
              if (_tmpRadiosCollection == null) {
                _tmpRadiosCollection = new ArrayList<CityRadioExtended>();
              }
              _item = new CityExtended();
              _item.cityEntity = _tmpCityEntity;
              _item.cityRadioExtended = _tmpRadiosCollection;
              _result.add(_item);
            }
            // Reached only if every nested fetch succeeded; an exception skips it, and the
            // transaction then ends without success.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Keys of _map are city ids. Each city row found is appended to the list stored under its id,
   * and ids with no row keep an empty list.
   */
  private void __fetchRelationshipcityAscomCylavelCoreradioDataDatabaseEntitiyCityEntity(
      LongSparseArray<ArrayList<CityEntity>> _map) {
    // An empty map returns before any SQL is built, so no query is run with an empty IN list.
    if (_map.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide;
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT)  {
      LongSparseArray<ArrayList<CityEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<CityEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        // The value lists are shared with the chunk maps, not copied, so rows that the recursive
        // calls find land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // When a chunk is full it is fetched and replaced with a fresh map, and the counter
        // restarts at zero.
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipcityAscomCylavelCoreradioDataDatabaseEntitiyCityEntity(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<CityEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last, partial chunk; if the key count is an exact multiple of the limit, this is
      // skipped.
      if(_tmpIndex > 0) {
        __fetchRelationshipcityAscomCylavelCoreradioDataDatabaseEntitiyCityEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`name`,`state` FROM `city` WHERE `id` IN (");
    final int _inputSize = _map.size();
    // Adds one "?" per key, separated by commas, so the placeholder count always matches the
    // number of binds below.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    // Binds the keys in the map's index order. SQLite's positional parameters start at 1, hence
    // _argIndex starts at 1.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // No copy is requested because this cursor is read in a single pass.
    final Cursor _cursor = DBUtil.query(database, _stmt, false);
    try {
      // If the key column is missing, the method returns and every list stays empty. Only after
      // this check are the other columns required to exist.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A row whose id is not a key of _map is skipped, and no list is created for it.
        final ArrayList<CityEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final CityEntity _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpState;
          _tmpState = _cursor.getString(_cursorIndexOfState);
          _item_1 = new CityEntity(_tmpId,_tmpName,_tmpState);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Keys are radio ids. The method appends one RadioCityExtended per radio_city row of that radio,
   * each carrying the city rows its city_id points to.
   */
  private void __fetchRelationshipradioCityAscomCylavelCoreradioDataDatabaseEntitiyExtendedRadioCityExtended(
      LongSparseArray<ArrayList<RadioCityExtended>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide;
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT)  {
      LongSparseArray<ArrayList<RadioCityExtended>> _tmpInnerMap = new LongSparseArray<ArrayList<RadioCityExtended>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipradioCityAscomCylavelCoreradioDataDatabaseEntitiyExtendedRadioCityExtended(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<RadioCityExtended>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipradioCityAscomCylavelCoreradioDataDatabaseEntitiyExtendedRadioCityExtended(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `frequency`,`radio_id`,`city_id` FROM `radio_city` WHERE `radio_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Copy allowed because the cursor is walked twice: first to collect city ids, then to build
    // the items.
    final Cursor _cursor = DBUtil.query(database, _stmt, true);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "radio_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfRadioId = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_id");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
      // Keyed by city_id, the other end of each link, so all linked cities come from one batched
      // fetch of the city table.
      final LongSparseArray<ArrayList<CityEntity>> _collectionCities_1 = new LongSparseArray<ArrayList<CityEntity>>();
      while(_cursor.moveToNext()) {
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_cursorIndexOfCityId);
        ArrayList<CityEntity> _tmpRelation_1 = _collectionCities_1.get(_tmpKey_1);
        if (_tmpRelation_1 == null) {
          _tmpRelation_1 = new ArrayList<CityEntity>();
          _collectionCities_1.put(_tmpKey_1, _tmpRelation_1);
        }
      }
      // Rewinds after collecting the city ids so that the build loop starts from the first row
      // again.
      _cursor.moveToPosition(-1);
      // Runs before the build loop, so each list is already filled when an item is given its
      // cities.
      __fetchRelationshipcityAscomCylavelCoreradioDataDatabaseEntitiyCityEntity(_collectionCities_1);
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Items are filed under the row's radio_id, which is the key the caller passed in.
        final ArrayList<RadioCityExtended> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final RadioCityExtended _item_1;
          final RadioCityEntity _tmpRadioCityEntity;
          // The link entity is null only when frequency, radio_id and city_id are all null.
          if (! (_cursor.isNull(_cursorIndexOfFrequency) && _cursor.isNull(_cursorIndexOfRadioId) && _cursor.isNull(_cursorIndexOfCityId))) {
            final String _tmpFrequency;
            _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
            final long _tmpRadioId;
            _tmpRadioId = _cursor.getLong(_cursorIndexOfRadioId);
            final long _tmpCityId;
            _tmpCityId = _cursor.getLong(_cursorIndexOfCityId);
            _tmpRadioCityEntity = new RadioCityEntity(_tmpFrequency,_tmpRadioId,_tmpCityId);
          }  else  {
            _tmpRadioCityEntity = null;
          }
          ArrayList<CityEntity> _tmpCitiesCollection = null;
          final long _tmpKey_2;
          _tmpKey_2 = _cursor.getLong(_cursorIndexOfCityId);
          // Links to the same city share one list instance from _collectionCities_1.
          _tmpCitiesCollection = _collectionCities_1.get(_tmpKey_2);
          if (_tmpCitiesCollection == null) {
            _tmpCitiesCollection = new ArrayList<CityEntity>();
          }
          _item_1 = new RadioCityExtended();
          _item_1.radioCityEntity = _tmpRadioCityEntity;
          _item_1.cities = _tmpCitiesCollection;
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Keys are radio ids. Each radio_action row is appended to its radio's list, and radios with no
   * action row keep an empty list.
   */
  private void __fetchRelationshipradioActionAscomCylavelCoreradioDataDatabaseEntitiyRadioActionEntity(
      LongSparseArray<ArrayList<RadioActionEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide;
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT)  {
      LongSparseArray<ArrayList<RadioActionEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<RadioActionEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipradioActionAscomCylavelCoreradioDataDatabaseEntitiyRadioActionEntity(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<RadioActionEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipradioActionAscomCylavelCoreradioDataDatabaseEntitiyRadioActionEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `is_favorite`,`amount_times_played`,`last_time_played`,`radio_id` FROM `radio_action` WHERE `radio_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Read once with no nested fetch, so no copy is requested.
    final Cursor _cursor = DBUtil.query(database, _stmt, false);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "radio_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfAmountTimesPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_times_played");
      final int _cursorIndexOfLastTimePlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time_played");
      final int _cursorIndexOfRadioId = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_id");
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<RadioActionEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final RadioActionEntity _item_1;
          final boolean _tmpIsFavorite;
          final int _tmp;
          // The flag is stored as an integer, and any non-zero value maps to true: 1 gives true, 0
          // gives false.
          _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
          _tmpIsFavorite = _tmp != 0;
          final int _tmpAmountTimesPlayed;
          _tmpAmountTimesPlayed = _cursor.getInt(_cursorIndexOfAmountTimesPlayed);
          final long _tmpLastTimePlayed;
          // Read as a long exactly as stored; no conversion is applied.
          _tmpLastTimePlayed = _cursor.getLong(_cursorIndexOfLastTimePlayed);
          final long _tmpRadioId;
          _tmpRadioId = _cursor.getLong(_cursorIndexOfRadioId);
          _item_1 = new RadioActionEntity(_tmpIsFavorite,_tmpAmountTimesPlayed,_tmpLastTimePlayed,_tmpRadioId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Keys are radio ids. For each radio row found, a RadioExtended is built holding the radio, its
   * radio_city links with their cities, and its radio_action rows.
   */
  private void __fetchRelationshipradioAscomCylavelCoreradioDataDatabaseEntitiyExtendedRadioExtended(
      LongSparseArray<ArrayList<RadioExtended>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide;
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT)  {
      LongSparseArray<ArrayList<RadioExtended>> _tmpInnerMap = new LongSparseArray<ArrayList<RadioExtended>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipradioAscomCylavelCoreradioDataDatabaseEntitiyExtendedRadioExtended(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<RadioExtended>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipradioAscomCylavelCoreradioDataDatabaseEntitiyExtendedRadioExtended(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`old_id`,`name`,`image_url`,`position` FROM `radio` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Copy allowed because the cursor is walked twice around the two nested fetches.
    final Cursor _cursor = DBUtil.query(database, _stmt, true);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOldId = CursorUtil.getColumnIndexOrThrow(_cursor, "old_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      // Both maps are keyed by the same radio id and filled in one pass over the cursor, so each
      // radio gets an entry in each map.
      final LongSparseArray<ArrayList<RadioCityExtended>> _collectionRadioCities = new LongSparseArray<ArrayList<RadioCityExtended>>();
      final LongSparseArray<ArrayList<RadioActionEntity>> _collectionRadioActions = new LongSparseArray<ArrayList<RadioActionEntity>>();
      while(_cursor.moveToNext()) {
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
        ArrayList<RadioCityExtended> _tmpRelation_1 = _collectionRadioCities.get(_tmpKey_1);
        if (_tmpRelation_1 == null) {
          _tmpRelation_1 = new ArrayList<RadioCityExtended>();
          _collectionRadioCities.put(_tmpKey_1, _tmpRelation_1);
        }
        final long _tmpKey_2;
        _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
        ArrayList<RadioActionEntity> _tmpRelation_2 = _collectionRadioActions.get(_tmpKey_2);
        if (_tmpRelation_2 == null) {
          _tmpRelation_2 = new ArrayList<RadioActionEntity>();
          _collectionRadioActions.put(_tmpKey_2, _tmpRelation_2);
        }
      }
      // Rewinds so the build loop sees every row again after the nested fetches.
      _cursor.moveToPosition(-1);
      // The two fetches fill separate maps and don't depend on each other; both must finish before
      // the build loop reads from the maps.
      __fetchRelationshipradioCityAscomCylavelCoreradioDataDatabaseEntitiyExtendedRadioCityExtended(_collectionRadioCities);
      __fetchRelationshipradioActionAscomCylavelCoreradioDataDatabaseEntitiyRadioActionEntity(_collectionRadioActions);
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<RadioExtended> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final RadioExtended _item_2;
          final RadioEntity _tmpRadio;
          // The RadioEntity is null only when all five columns are null.
          if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfOldId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfPosition))) {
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
            _tmpRadio = new RadioEntity(_tmpId,_tmpOldId,_tmpName,_tmpImageUrl,_tmpPosition);
          }  else  {
            _tmpRadio = null;
          }
          ArrayList<RadioCityExtended> _tmpRadioCityExtendedCollection = null;
          final long _tmpKey_3;
          _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
          // The shared id key is read again from the cursor for each lookup, and each lookup falls
          // back to an empty list.
          _tmpRadioCityExtendedCollection = _collectionRadioCities.get(_tmpKey_3);
          if (_tmpRadioCityExtendedCollection == null) {
            _tmpRadioCityExtendedCollection = new ArrayList<RadioCityExtended>();
          }
          ArrayList<RadioActionEntity> _tmpRadioActionsCollection = null;
          final long _tmpKey_4;
          _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
          _tmpRadioActionsCollection = _collectionRadioActions.get(_tmpKey_4);
          if (_tmpRadioActionsCollection == null) {
            _tmpRadioActionsCollection = new ArrayList<RadioActionEntity>();
          }
          _item_2 = new RadioExtended();
          _item_2.radio = _tmpRadio;
          _item_2.radioCityExtended = _tmpRadioCityExtendedCollection;
          _item_2.radioActions = _tmpRadioActionsCollection;
          _tmpRelation.add(_item_2);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Keys are city ids. The method appends one CityRadioExtended per radio_city row of that city,
   * each carrying the radio rows its radio_id points to.
   */
  private void __fetchRelationshipradioCityAscomCylavelCoreradioDataDatabaseEntitiyExtendedCityRadioExtended(
      LongSparseArray<ArrayList<CityRadioExtended>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide;
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT)  {
      LongSparseArray<ArrayList<CityRadioExtended>> _tmpInnerMap = new LongSparseArray<ArrayList<CityRadioExtended>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipradioCityAscomCylavelCoreradioDataDatabaseEntitiyExtendedCityRadioExtended(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<CityRadioExtended>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipradioCityAscomCylavelCoreradioDataDatabaseEntitiyExtendedCityRadioExtended(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `frequency`,`radio_id`,`city_id` FROM `radio_city` WHERE `city_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The copy flag is set because the cursor is walked twice around the nested radio fetch.
    final Cursor _cursor = DBUtil.query(database, _stmt, true);
    try {
      // A missing city_id column ends the method early, and the callers' lists stay empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "city_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfRadioId = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_id");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
      // Keyed by radio_id, so radios linked from many cities are fetched once in a batched query.
      final LongSparseArray<ArrayList<RadioExtended>> _collectionRadios = new LongSparseArray<ArrayList<RadioExtended>>();
      while(_cursor.moveToNext()) {
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_cursorIndexOfRadioId);
        ArrayList<RadioExtended> _tmpRelation_1 = _collectionRadios.get(_tmpKey_1);
        if (_tmpRelation_1 == null) {
          _tmpRelation_1 = new ArrayList<RadioExtended>();
          _collectionRadios.put(_tmpKey_1, _tmpRelation_1);
        }
      }
      _cursor.moveToPosition(-1);
      // Fetching radios here then fetches their links and cities in turn. That path ends at plain
      // CityEntity rows, so the nesting stops after that level.
      __fetchRelationshipradioAscomCylavelCoreradioDataDatabaseEntitiyExtendedRadioExtended(_collectionRadios);
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Items are grouped under city_id, matching the keys the caller built from city ids.
        final ArrayList<CityRadioExtended> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final CityRadioExtended _item_1;
          final RadioCityEntity _tmpRadioCityEntity;
          // The link entity is null only when all three of its columns are null.
          if (! (_cursor.isNull(_cursorIndexOfFrequency) && _cursor.isNull(_cursorIndexOfRadioId) && _cursor.isNull(_cursorIndexOfCityId))) {
            final String _tmpFrequency;
            _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
            final long _tmpRadioId;
            _tmpRadioId = _cursor.getLong(_cursorIndexOfRadioId);
            final long _tmpCityId;
            _tmpCityId = _cursor.getLong(_cursorIndexOfCityId);
            _tmpRadioCityEntity = new RadioCityEntity(_tmpFrequency,_tmpRadioId,_tmpCityId);
          }  else  {
            _tmpRadioCityEntity = null;
          }
          ArrayList<RadioExtended> _tmpRadiosCollection = null;
          final long _tmpKey_2;
          _tmpKey_2 = _cursor.getLong(_cursorIndexOfRadioId);
          // Links to the same radio share one RadioExtended list, so the radio data is built once
          // and shared between those links.
          _tmpRadiosCollection = _collectionRadios.get(_tmpKey_2);
          if (_tmpRadiosCollection == null) {
            _tmpRadiosCollection = new ArrayList<RadioExtended>();
          }
          _item_1 = new CityRadioExtended();
          _item_1.radioCityEntity = _tmpRadioCityEntity;
          _item_1.radios = _tmpRadiosCollection;
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
