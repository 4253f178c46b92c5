/*
 * Reads genres with their full tree of linked radios, radio cities, cities and radio actions from
 * a Room SQLite database, and exposes them as LiveData that re-queries when any of six tables
 * changes. getGenres and getById load the parent genre rows inside a transaction, collect their
 * ids, and hand them to a chain of private fetch helpers. The chain runs radio_genre by genre id,
 * then radio by id, and each radio fetch then loads radio_city rows (with their city rows) and
 * radio_action rows. Each helper receives a LongSparseArray from parent key to an empty list,
 * fills those lists in place and returns nothing, so callers must build the map before the call
 * and read it afterwards. Key sets larger than the bind-parameter limit are split into chunks.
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
import com.cylavel.coreradio.data.database.entitiy.GenreEntity;
import com.cylavel.coreradio.data.database.entitiy.RadioActionEntity;
import com.cylavel.coreradio.data.database.entitiy.RadioCityEntity;
import com.cylavel.coreradio.data.database.entitiy.RadioEntity;
import com.cylavel.coreradio.data.database.entitiy.RadioGenreEntity;
import com.cylavel.coreradio.data.database.entitiy.extended.GenreExtended;
import com.cylavel.coreradio.data.database.entitiy.extended.GenreRadioExtended;
import com.cylavel.coreradio.data.database.entitiy.extended.RadioCityExtended;
import com.cylavel.coreradio.data.database.entitiy.extended.RadioExtended;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GenreExtendedDao_Impl extends GenreExtendedDao {
  // Database handle used by every query, transaction and invalidation observer in this class; it
  // is set once in the constructor and never reassigned.
  private final RoomDatabase __db;

  // Only stores the database; no query runs here.
  public GenreExtendedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  // Returns every genre sorted by name, each with its radio links, the radios, their cities and
  // their action records. The six table names given to the invalidation tracker cover every table
  // the nested fetches read, so a write to any of them re-runs the whole callable. The true flag
  // marks the computation as transactional.
  @Override
  public LiveData<List<GenreExtended>> getGenres() {
    final String _sql = "SELECT * FROM genre ORDER BY name ASC";
    // Zero bind arguments because the SQL has no placeholders; the pooled statement stays bound to
    // this LiveData and is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"city","radio_city","radio_action","radio","radio_genre","genre"}, true, new Callable<List<GenreExtended>>() {
      @Override
      public List<GenreExtended> call() throws Exception {
        // The genre query and all nested relation queries run in one transaction, so every level
        // of the tree sees the same database state even if another writer commits between the
        // queries.
        __db.beginTransaction();
        try {
          // The inner finally closes this cursor before the outer finally ends the transaction, so
          // the cursor never outlives the transaction it was read in.
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            // Column indices are looked up by name because the query selects *, so the code does
            // not depend on a fixed column order.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            // Maps each genre id to the list that will receive its radio_genre links; because keys
            // are deduplicated, two rows with the same id would share one list.
            final LongSparseArray<ArrayList<GenreRadioExtended>> _collectionGenreRadios = new LongSparseArray<ArrayList<GenreRadioExtended>>();
            // First pass only registers keys with empty lists; no result objects are built yet.
            while(_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<GenreRadioExtended> _tmpGenreRadiosCollection = _collectionGenreRadios.get(_tmpKey);
              if (_tmpGenreRadiosCollection == null) {
                _tmpGenreRadiosCollection = new ArrayList<GenreRadioExtended>();
                _collectionGenreRadios.put(_tmpKey, _tmpGenreRadiosCollection);
              }
            }
            // Rewinds to before the first row so the build loop below sees every row again.
            _cursor.moveToPosition(-1);
            // Fills the lists in _collectionGenreRadios in place. It must run after the key pass
            // and before the build pass; without it every genre would end up with an empty
            // genreRadioExtended list.
            __fetchRelationshipradioGenreAscomCylavelCoreradioDataDatabaseEntitiyExtendedGenreRadioExtended(_collectionGenreRadios);
            // The list is presized to the row count, since each genre row becomes exactly one
            // GenreExtended.
            final List<GenreExtended> _result = new ArrayList<GenreExtended>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final GenreExtended _item;
              final GenreEntity _tmpGenreEntity;
              // A GenreEntity is built unless both columns are null, so a row whose name alone is
              // null still yields an entity carrying a null name.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName))) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _tmpGenreEntity = new GenreEntity(_tmpId,_tmpName);
              }  else  {
                _tmpGenreEntity = null;
              }
              // Re-reads the id of the current row to find the list the fetch just filled; the
              // empty fallback keeps genreRadioExtended non-null.
              ArrayList<GenreRadioExtended> _tmpGenreRadiosCollection_1 = _collectionGenreRadios.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpGenreRadiosCollection_1 == null) {
                _tmpGenreRadiosCollection_1 = new ArrayList<GenreRadioExtended>();
              }
              _item = new GenreExtended();
              _item.genreEntity = _tmpGenreEntity;
              _item.genreRadioExtended = _tmpGenreRadiosCollection_1;
              _result.add(_item);
            }
            // Marks success so endTransaction commits rather than rolls back; this line is reached
            // only if nothing above threw.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          // Runs after an exception too, so the transaction ends on every path out of call().
          __db.endTransaction();
        }
      }

      // The statement is returned to the pool only when this callable is finalized, because the
      // LiveData re-runs the same bound statement on every invalidation.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Builds the same tree as getGenres for a single genre id, observing the same six tables; the
  // LiveData emits null when no genre row has that id.
  @Override
  public LiveData<GenreExtended> getById(final long genreId) {
    final String _sql = "SELECT * FROM genre WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind indices start at 1, so genreId fills the single placeholder.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, genreId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"city","radio_city","radio_action","radio","radio_genre","genre"}, true, new Callable<GenreExtended>() {
      @Override
      public GenreExtended call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final LongSparseArray<ArrayList<GenreRadioExtended>> _collectionGenreRadios = new LongSparseArray<ArrayList<GenreRadioExtended>>();
            // If no row matches, this loop adds no key and the fetch below returns at once on the
            // empty map.
            while(_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<GenreRadioExtended> _tmpGenreRadiosCollection = _collectionGenreRadios.get(_tmpKey);
              if (_tmpGenreRadiosCollection == null) {
                _tmpGenreRadiosCollection = new ArrayList<GenreRadioExtended>();
                _collectionGenreRadios.put(_tmpKey, _tmpGenreRadiosCollection);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipradioGenreAscomCylavelCoreradioDataDatabaseEntitiyExtendedGenreRadioExtended(_collectionGenreRadios);
            final GenreExtended _result;
            // Only the first row is turned into a result; any further matching rows would be
            // ignored.
            if(_cursor.moveToFirst()) {
              final GenreEntity _tmpGenreEntity;
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName))) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _tmpGenreEntity = new GenreEntity(_tmpId,_tmpName);
              }  else  {
                _tmpGenreEntity = null;
              }
              ArrayList<GenreRadioExtended> _tmpGenreRadiosCollection_1 = _collectionGenreRadios.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpGenreRadiosCollection_1 == null) {
                _tmpGenreRadiosCollection_1 = new ArrayList<GenreRadioExtended>();
              }
              _result = new GenreExtended();
              _result.genreEntity = _tmpGenreEntity;
              _result.genreRadioExtended = _tmpGenreRadiosCollection_1;
            } else {
              // No matching genre yields null rather than a GenreExtended with empty fields.
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Leaf fetch: loads city rows whose id is a key of _map and appends a CityEntity to that key's
  // list for every matching row, with no all-null check and no further nested fetch.
  private void __fetchRelationshipcityAscomCylavelCoreradioDataDatabaseEntitiyCityEntity(
      LongSparseArray<ArrayList<CityEntity>> _map) {
    // Nothing to look up, which also avoids building an IN clause with no placeholders.
    if (_map.isEmpty()) {
      return;
    }
    // Each key needs one bind parameter, so above the limit the keys are copied into fresh maps
    // holding at most the limit and each is fetched by a recursive call. With a limit of 999, 2100
    // keys run as chunks of 999, 999 and 102. The chunk maps hold the same list objects as _map,
    // so results land in the caller's lists.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Too many keys for one query: fetch in chunks
      LongSparseArray<ArrayList<CityEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<CityEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while(_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipcityAscomCylavelCoreradioDataDatabaseEntitiyCityEntity(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<CityEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Flushes the last partial chunk; when the key count is an exact multiple of the limit,
      // _tmpIndex is 0 here and no empty call is made.
      if (_tmpIndex > 0) {
        __fetchRelationshipcityAscomCylavelCoreradioDataDatabaseEntitiyCityEntity(_tmpInnerMap);
      }
      // Returns so the oversized map is never bound in a single statement.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`name`,`state` FROM `city` WHERE `id` IN (");
    final int _inputSize = _map.size();
    // Adds one comma-separated placeholder per key, so three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The keys are the only arguments, so the argument count equals the key count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's index order; each key fills the placeholder at the next index.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // Without the key column no row can be matched to a parent
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      // getColumnIndex returns -1 instead of throwing when the column is absent, and the method
      // then returns leaving every list as it was.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      while(_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows whose key has no list in _map are skipped rather than stored.
        ArrayList<CityEntity> _tmpRelation = _map.get(_tmpKey);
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

  // Loads radio_city rows whose radio_id is a key of _map, then the cities they point to, and
  // appends one RadioCityExtended per row to that radio's list. It follows the same order as the
  // public queries: collect child keys, fetch children, rewind, then build.
  private void __fetchRelationshipradioCityAscomCylavelCoreradioDataDatabaseEntitiyExtendedRadioCityExtended(
      LongSparseArray<ArrayList<RadioCityExtended>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Too many keys for one query: fetch in chunks
      LongSparseArray<ArrayList<RadioCityExtended>> _tmpInnerMap = new LongSparseArray<ArrayList<RadioCityExtended>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while(_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipradioCityAscomCylavelCoreradioDataDatabaseEntitiyExtendedRadioCityExtended(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<RadioCityExtended>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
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
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true);
    try {
      // Without the key column no row can be matched to a parent
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "radio_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfRadioId = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_id");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
      // Keyed by city_id rather than radio_id, so several radio_city rows that point at one city
      // share a single list of CityEntity objects.
      final LongSparseArray<ArrayList<CityEntity>> _collectionCities = new LongSparseArray<ArrayList<CityEntity>>();
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfCityId);
        ArrayList<CityEntity> _tmpCitiesCollection = _collectionCities.get(_tmpKey);
        if (_tmpCitiesCollection == null) {
          _tmpCitiesCollection = new ArrayList<CityEntity>();
          _collectionCities.put(_tmpKey, _tmpCitiesCollection);
        }
      }
      _cursor.moveToPosition(-1);
      // Recurses one level down; when it returns, each city id maps to the city rows whose id
      // matched it.
      __fetchRelationshipcityAscomCylavelCoreradioDataDatabaseEntitiyCityEntity(_collectionCities);
      while(_cursor.moveToNext()) {
        final ArrayList<RadioCityExtended> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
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
          // A city_id that matched no city row still finds the empty list created in the key pass;
          // the fallback only guards against a missing key.
          ArrayList<CityEntity> _tmpCitiesCollection_1 = _collectionCities.get(_cursor.getLong(_cursorIndexOfCityId));
          if (_tmpCitiesCollection_1 == null) {
            _tmpCitiesCollection_1 = new ArrayList<CityEntity>();
          }
          _item_1 = new RadioCityExtended();
          _item_1.radioCityEntity = _tmpRadioCityEntity;
          _item_1.cities = _tmpCitiesCollection_1;
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Leaf fetch: loads radio_action rows whose radio_id is a key of _map and appends each as a
  // RadioActionEntity to that radio's list, with no nested relations and no all-null check.
  private void __fetchRelationshipradioActionAscomCylavelCoreradioDataDatabaseEntitiyRadioActionEntity(
      LongSparseArray<ArrayList<RadioActionEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Too many keys for one query: fetch in chunks
      LongSparseArray<ArrayList<RadioActionEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<RadioActionEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while(_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipradioActionAscomCylavelCoreradioDataDatabaseEntitiyRadioActionEntity(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<RadioActionEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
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
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // Without the key column no row can be matched to a parent
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "radio_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfAmountTimesPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_times_played");
      final int _cursorIndexOfLastTimePlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time_played");
      final int _cursorIndexOfRadioId = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_id");
      while(_cursor.moveToNext()) {
        final ArrayList<RadioActionEntity> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
        if (_tmpRelation != null) {
          final RadioActionEntity _item_1;
          final boolean _tmpIsFavorite;
          final int _tmp;
          // is_favorite is read as an integer and converted below: any nonzero value becomes true,
          // 0 becomes false.
          _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
          _tmpIsFavorite = _tmp != 0;
          final int _tmpAmountTimesPlayed;
          _tmpAmountTimesPlayed = _cursor.getInt(_cursorIndexOfAmountTimesPlayed);
          final long _tmpLastTimePlayed;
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

  // Loads radio rows whose id is a key of _map and, for each, its radio_city links with cities and
  // its radio_action rows, appending one RadioExtended per row to that key's list.
  private void __fetchRelationshipradioAscomCylavelCoreradioDataDatabaseEntitiyExtendedRadioExtended(
      LongSparseArray<ArrayList<RadioExtended>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Too many keys for one query: fetch in chunks
      LongSparseArray<ArrayList<RadioExtended>> _tmpInnerMap = new LongSparseArray<ArrayList<RadioExtended>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while(_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipradioAscomCylavelCoreradioDataDatabaseEntitiyExtendedRadioExtended(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<RadioExtended>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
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
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true);
    try {
      // Without the key column no row can be matched to a parent
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOldId = CursorUtil.getColumnIndexOrThrow(_cursor, "old_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      // Two maps share the same radio id keys, one per child relation, so each radio receives both
      // its city links and its action records.
      final LongSparseArray<ArrayList<RadioCityExtended>> _collectionRadioCities = new LongSparseArray<ArrayList<RadioCityExtended>>();
      final LongSparseArray<ArrayList<RadioActionEntity>> _collectionRadioActions = new LongSparseArray<ArrayList<RadioActionEntity>>();
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfId);
        ArrayList<RadioCityExtended> _tmpRadioCitiesCollection = _collectionRadioCities.get(_tmpKey);
        if (_tmpRadioCitiesCollection == null) {
          _tmpRadioCitiesCollection = new ArrayList<RadioCityExtended>();
          _collectionRadioCities.put(_tmpKey, _tmpRadioCitiesCollection);
        }
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
        ArrayList<RadioActionEntity> _tmpRadioActionsCollection = _collectionRadioActions.get(_tmpKey_1);
        if (_tmpRadioActionsCollection == null) {
          _tmpRadioActionsCollection = new ArrayList<RadioActionEntity>();
          _collectionRadioActions.put(_tmpKey_1, _tmpRadioActionsCollection);
        }
      }
      _cursor.moveToPosition(-1);
      // Both child fetches must finish before the build loop, which reads the filled lists; they
      // write to separate maps, so their order relative to each other does not change the result.
      __fetchRelationshipradioCityAscomCylavelCoreradioDataDatabaseEntitiyExtendedRadioCityExtended(_collectionRadioCities);
      __fetchRelationshipradioActionAscomCylavelCoreradioDataDatabaseEntitiyRadioActionEntity(_collectionRadioActions);
      while(_cursor.moveToNext()) {
        final ArrayList<RadioExtended> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
        if (_tmpRelation != null) {
          final RadioExtended _item_1;
          final RadioEntity _tmpRadio;
          // RadioEntity is null only when all five selected columns are null.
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
          // The fallbacks here and below keep radioCityExtended and radioActions non-null for
          // every built item.
          ArrayList<RadioCityExtended> _tmpRadioCitiesCollection_1 = _collectionRadioCities.get(_cursor.getLong(_cursorIndexOfId));
          if (_tmpRadioCitiesCollection_1 == null) {
            _tmpRadioCitiesCollection_1 = new ArrayList<RadioCityExtended>();
          }
          ArrayList<RadioActionEntity> _tmpRadioActionsCollection_1 = _collectionRadioActions.get(_cursor.getLong(_cursorIndexOfId));
          if (_tmpRadioActionsCollection_1 == null) {
            _tmpRadioActionsCollection_1 = new ArrayList<RadioActionEntity>();
          }
          _item_1 = new RadioExtended();
          _item_1.radio = _tmpRadio;
          _item_1.radioCityExtended = _tmpRadioCitiesCollection_1;
          _item_1.radioActions = _tmpRadioActionsCollection_1;
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Loads radio_genre link rows whose genre_id is a key of _map, fetches the full tree of every
  // linked radio, and appends one GenreRadioExtended per link row to that genre's list.
  private void __fetchRelationshipradioGenreAscomCylavelCoreradioDataDatabaseEntitiyExtendedGenreRadioExtended(
      LongSparseArray<ArrayList<GenreRadioExtended>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Too many keys for one query: fetch in chunks
      LongSparseArray<ArrayList<GenreRadioExtended>> _tmpInnerMap = new LongSparseArray<ArrayList<GenreRadioExtended>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while(_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipradioGenreAscomCylavelCoreradioDataDatabaseEntitiyExtendedGenreRadioExtended(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<GenreRadioExtended>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipradioGenreAscomCylavelCoreradioDataDatabaseEntitiyExtendedGenreRadioExtended(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `radio_id`,`genre_id` FROM `radio_genre` WHERE `genre_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true);
    try {
      // Without the key column no row can be matched to a parent
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "genre_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfRadioId = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_id");
      final int _cursorIndexOfGenreId = CursorUtil.getColumnIndexOrThrow(_cursor, "genre_id");
      // Keyed by radio_id, so within one call a radio linked to two genres is fetched once and
      // both link objects receive the same list instance; changing one of those radios lists
      // changes the other.
      final LongSparseArray<ArrayList<RadioExtended>> _collectionRadios = new LongSparseArray<ArrayList<RadioExtended>>();
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfRadioId);
        ArrayList<RadioExtended> _tmpRadiosCollection = _collectionRadios.get(_tmpKey);
        if (_tmpRadiosCollection == null) {
          _tmpRadiosCollection = new ArrayList<RadioExtended>();
          _collectionRadios.put(_tmpKey, _tmpRadiosCollection);
        }
      }
      _cursor.moveToPosition(-1);
      // Trace: genre 7 with link rows (radio 3, genre 7) and (radio 5, genre 7) registers keys 3
      // and 5 here, the radio fetch fills both lists, and the loop below appends two
      // GenreRadioExtended items to genre 7's list.
      __fetchRelationshipradioAscomCylavelCoreradioDataDatabaseEntitiyExtendedRadioExtended(_collectionRadios);
      while(_cursor.moveToNext()) {
        final ArrayList<GenreRadioExtended> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
        if (_tmpRelation != null) {
          final GenreRadioExtended _item_1;
          final RadioGenreEntity _tmpRadioGenreEntity;
          // The link entity is null only when both radio_id and genre_id are null.
          if (! (_cursor.isNull(_cursorIndexOfRadioId) && _cursor.isNull(_cursorIndexOfGenreId))) {
            final long _tmpRadioId;
            _tmpRadioId = _cursor.getLong(_cursorIndexOfRadioId);
            final long _tmpGenreId;
            _tmpGenreId = _cursor.getLong(_cursorIndexOfGenreId);
            _tmpRadioGenreEntity = new RadioGenreEntity(_tmpRadioId,_tmpGenreId);
          }  else  {
            _tmpRadioGenreEntity = null;
          }
          // Re-reads radio_id on the current row to pick the list filled by the radio fetch above.
          ArrayList<RadioExtended> _tmpRadiosCollection_1 = _collectionRadios.get(_cursor.getLong(_cursorIndexOfRadioId));
          if (_tmpRadiosCollection_1 == null) {
            _tmpRadiosCollection_1 = new ArrayList<RadioExtended>();
          }
          _item_1 = new GenreRadioExtended();
          _item_1.radioGenreEntity = _tmpRadioGenreEntity;
          _item_1.radios = _tmpRadiosCollection_1;
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
