/*
 * Loads one radio row by id together with its city links (each carrying its cities), its streams
 * and its actions, and emits the assembled RadioCompleteExtended through an RxJava Maybe.
 * getByIdRx runs the radio query inside a database transaction and collects the radio ids from the
 * cursor into three LongSparseArray maps whose values start as empty lists. It then hands each map
 * to a fetch helper that fills those lists in place, using one IN query per batch of keys. The
 * radio-city helper repeats the same pattern one level down: it collects city ids, fills them
 * through the city helper, and then attaches the city lists to each link. The helpers must run
 * after the maps are keyed and before the result is built, because the result keeps the very list
 * objects they fill.
 */
package com.cylavel.coreradio.data.database.dao.extended;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.cylavel.coreradio.data.database.entitiy.CityEntity;
import com.cylavel.coreradio.data.database.entitiy.RadioActionEntity;
import com.cylavel.coreradio.data.database.entitiy.RadioCityEntity;
import com.cylavel.coreradio.data.database.entitiy.RadioEntity;
import com.cylavel.coreradio.data.database.entitiy.RadioStreamEntity;
import com.cylavel.coreradio.data.database.entitiy.extended.RadioCityExtended;
import com.cylavel.coreradio.data.database.entitiy.extended.RadioCompleteExtended;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class RadioCompleteExtendedDao_Impl extends RadioCompleteExtendedDao {
  /**
   * Every query in this class runs through this database. The fetch helpers open no transaction of
   * their own, so when getByIdRx calls them they run inside its transaction.
   */
  private final RoomDatabase __db;

  public RadioCompleteExtendedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public Maybe<RadioCompleteExtended> getByIdRx(final long id) {
    final String _sql = "SELECT * FROM radio WHERE id=?";
    // The pooled statement has exactly one argument slot, for the id. It is handed back to the
    // pool in finalize below, not after each call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return Maybe.fromCallable(new Callable<RadioCompleteExtended>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public RadioCompleteExtended call() throws Exception {
        // The radio row and all relation rows are read under one transaction. The transaction
        // commits only if execution reaches setTransactionSuccessful; any exception before that
        // point ends it without a commit.
        __db.beginTransaction();
        try {
          final RadioCompleteExtended _result;
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            // These lookups throw if a column is absent. The helpers instead check their key
            // column with getColumnIndex and quietly return.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOldId = CursorUtil.getColumnIndexOrThrow(_cursor, "old_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            // Each of the three maps is keyed by radio id. Its lists are filled by the helpers,
            // and the same list objects are later placed into the result.
            final LongSparseArray<ArrayList<RadioCityExtended>> _collectionRadioCities = new LongSparseArray<ArrayList<RadioCityExtended>>();
            final LongSparseArray<ArrayList<RadioStreamEntity>> _collectionRadioStreams = new LongSparseArray<ArrayList<RadioStreamEntity>>();
            final LongSparseArray<ArrayList<RadioActionEntity>> _collectionRadioActions = new LongSparseArray<ArrayList<RadioActionEntity>>();
            // The first pass only registers an empty list per radio id in each map. If an id
            // repeats, the existing list is kept rather than replaced.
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
              ArrayList<RadioStreamEntity> _tmpRadioStreamsCollection = _collectionRadioStreams.get(_tmpKey_1);
              if (_tmpRadioStreamsCollection == null) {
                _tmpRadioStreamsCollection = new ArrayList<RadioStreamEntity>();
                _collectionRadioStreams.put(_tmpKey_1, _tmpRadioStreamsCollection);
              }
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<RadioActionEntity> _tmpRadioActionsCollection = _collectionRadioActions.get(_tmpKey_2);
              if (_tmpRadioActionsCollection == null) {
                _tmpRadioActionsCollection = new ArrayList<RadioActionEntity>();
                _collectionRadioActions.put(_tmpKey_2, _tmpRadioActionsCollection);
              }
            }
            // The cursor is rewound because the first pass consumed it. The row must be read again
            // after the helpers have run their own queries.
            _cursor.moveToPosition(-1);
            // The order matters here: the relations must be fetched before the row is turned into
            // a result, since the result shares these lists rather than copying them.
            __fetchRelationshipradioCityAscomCylavelCoreradioDataDatabaseEntitiyExtendedRadioCityExtended(_collectionRadioCities);
            __fetchRelationshipradioStreamAscomCylavelCoreradioDataDatabaseEntitiyRadioStreamEntity(_collectionRadioStreams);
            __fetchRelationshipradioActionAscomCylavelCoreradioDataDatabaseEntitiyRadioActionEntity(_collectionRadioActions);
            // Only the first row is used. An empty cursor leaves _result null, so the Maybe
            // completes empty instead of emitting a value.
            if(_cursor.moveToFirst()) {
              final RadioEntity _tmpRadio;
              // The RadioEntity is null only when all five columns are null. A row with some
              // non-null columns still builds an entity.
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
              final ArrayList<RadioCityExtended> _tmpRadioCitiesCollection_1 ;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              // The first row's id was registered in the first pass, so this lookup finds the list
              // the helper filled. The empty-list fallback keeps the result's list fields non-null
              // in any case.
              ArrayList<RadioCityExtended> _tmp = _collectionRadioCities.get(_tmpKey_3);
              if (_tmp != null) {
                _tmpRadioCitiesCollection_1 = _tmp;
              } else {
                _tmpRadioCitiesCollection_1 = new ArrayList<RadioCityExtended>();
              }
              final ArrayList<RadioStreamEntity> _tmpRadioStreamsCollection_1 ;
              final long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<RadioStreamEntity> _tmp_1 = _collectionRadioStreams.get(_tmpKey_4);
              if (_tmp_1 != null) {
                _tmpRadioStreamsCollection_1 = _tmp_1;
              } else {
                _tmpRadioStreamsCollection_1 = new ArrayList<RadioStreamEntity>();
              }
              final ArrayList<RadioActionEntity> _tmpRadioActionsCollection_1 ;
              final long _tmpKey_5;
              _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<RadioActionEntity> _tmp_2 = _collectionRadioActions.get(_tmpKey_5);
              if (_tmp_2 != null) {
                _tmpRadioActionsCollection_1 = _tmp_2;
              } else {
                _tmpRadioActionsCollection_1 = new ArrayList<RadioActionEntity>();
              }
              // The relation fields receive the same list instances that the helpers filled during
              // this call.
              _result = new RadioCompleteExtended();
              _result.radio = _tmpRadio;
              _result.radioCityExtended = _tmpRadioCitiesCollection_1;
              _result.radioStreams = _tmpRadioStreamsCollection_1;
              _result.radioActions = _tmpRadioActionsCollection_1;
            } else {
              _result = null;
            }
            // The transaction is marked successful before returning. The inner finally closes the
            // cursor first, then the outer finally ends the transaction, which commits it.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Fills each list in _map, whose keys are city ids, with the city rows whose id matches the key.
   * A key with no matching row keeps an empty list. An empty map returns at once without running a
   * query.
   */
  private void __fetchRelationshipcityAscomCylavelCoreradioDataDatabaseEntitiyCityEntity(final LongSparseArray<ArrayList<CityEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Maps larger than RoomDatabase.MAX_BIND_PARAMETER_CNT are split into batches of that size,
    // and the method recurses on each batch. With a limit of N and 2N+5 keys, it runs three
    // queries of N, N and 5 keys. The batches hold the caller's own list objects, so filling a
    // batch fills the original map.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<CityEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<CityEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // When a batch reaches the limit, it is flushed and a fresh batch is started.
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipcityAscomCylavelCoreradioDataDatabaseEntitiyCityEntity(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<CityEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // This flushes the final partial batch. When the size is an exact multiple of the limit,
      // _tmpIndex is 0 here and nothing extra runs.
      if(_tmpIndex > 0) {
        __fetchRelationshipcityAscomCylavelCoreradioDataDatabaseEntitiyCityEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`name`,`state` FROM `city` WHERE `id` IN (");
    final int _inputSize = _map.size();
    // Adds one placeholder per key, so three keys give "IN (?,?,?)" and three arguments.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound to arguments 1 through n in the map's key order, which matches the
    // placeholder count.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      // If the id column is missing from the result, the method returns and every list stays
      // empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Each row is appended to the list for its id. A row whose id is not a key in this batch
        // is skipped.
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

  /**
   * Fills each list in _map, whose keys are radio ids, with one RadioCityExtended per radio_city
   * row. Each item carries the link entity and the list of cities whose id equals the row's
   * city_id. Batching and the empty-map return work exactly as in the city helper.
   */
  private void __fetchRelationshipradioCityAscomCylavelCoreradioDataDatabaseEntitiyExtendedRadioCityExtended(
      final LongSparseArray<ArrayList<RadioCityExtended>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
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
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Unlike the stream and action helpers, this cursor is read twice. One pass collects city ids
    // and a second builds the items, with the nested city query running in between.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true);
    try {
      // If the radio_id column is missing from the result, the method returns and the radio lists
      // stay empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "radio_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfRadioId = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_id");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
      // This nested map is keyed by city_id, gathered from every link row in the first pass. The
      // city helper then fills it before the second pass reads it.
      final LongSparseArray<ArrayList<CityEntity>> _collectionCities = new LongSparseArray<ArrayList<CityEntity>>();
      while(_cursor.moveToNext()) {
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_cursorIndexOfCityId);
        ArrayList<CityEntity> _tmpCitiesCollection = _collectionCities.get(_tmpKey_1);
        if (_tmpCitiesCollection == null) {
          _tmpCitiesCollection = new ArrayList<CityEntity>();
          _collectionCities.put(_tmpKey_1, _tmpCitiesCollection);
        }
      }
      // The cursor is rewound for the second pass, after the city rows have been loaded.
      _cursor.moveToPosition(-1);
      __fetchRelationshipcityAscomCylavelCoreradioDataDatabaseEntitiyCityEntity(_collectionCities);
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A link row whose radio_id is not a key in this batch is skipped.
        ArrayList<RadioCityExtended> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final RadioCityEntity _item_1;
          // The link entity is null only when frequency, radio_id and city_id are all null.
          if (_cursor.isNull(_cursorIndexOfFrequency) && _cursor.isNull(_cursorIndexOfRadioId) && _cursor.isNull(_cursorIndexOfCityId)) {
            _item_1 = null;
          } else {
            final String _tmpFrequency;
            _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
            final long _tmpRadioId;
            _tmpRadioId = _cursor.getLong(_cursorIndexOfRadioId);
            final long _tmpCityId;
            _tmpCityId = _cursor.getLong(_cursorIndexOfCityId);
            _item_1 = new RadioCityEntity(_tmpFrequency,_tmpRadioId,_tmpCityId);
          }
          final ArrayList<CityEntity> _tmpCitiesCollection_1 ;
          final long _tmpKey_2;
          _tmpKey_2 = _cursor.getLong(_cursorIndexOfCityId);
          // Two link rows with the same city_id receive the same list instance, not separate
          // copies. The empty-list fallback keeps cities non-null when a city_id has no entry.
          ArrayList<CityEntity> _tmp = _collectionCities.get(_tmpKey_2);
          if (_tmp != null) {
            _tmpCitiesCollection_1 = _tmp;
          } else {
            _tmpCitiesCollection_1 = new ArrayList<CityEntity>();
          }
          // The RadioCityExtended is appended to its radio's list in cursor order.
          final RadioCityExtended _item_2 = new RadioCityExtended();
          _item_2.radioCityEntity = _item_1;
          _item_2.cities = _tmpCitiesCollection_1;
          _tmpRelation.add(_item_2);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each list in _map, whose keys are radio ids, with the radio_stream rows whose radio_id
   * matches. Batching, placeholder binding and the empty-map return follow the city helper.
   */
  private void __fetchRelationshipradioStreamAscomCylavelCoreradioDataDatabaseEntitiyRadioStreamEntity(
      final LongSparseArray<ArrayList<RadioStreamEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<RadioStreamEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<RadioStreamEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipradioStreamAscomCylavelCoreradioDataDatabaseEntitiyRadioStreamEntity(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<RadioStreamEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipradioStreamAscomCylavelCoreradioDataDatabaseEntitiyRadioStreamEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`url`,`quality`,`radio_id` FROM `radio_stream` WHERE `radio_id` IN (");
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
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // If the radio_id column is missing from the result, the method returns and every stream
      // list stays empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "radio_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
      final int _cursorIndexOfRadioId = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_id");
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Streams whose radio_id is not a key in this batch are skipped. A radio may gather any
        // number of streams.
        ArrayList<RadioStreamEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final RadioStreamEntity _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpUrl;
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          final int _tmpQuality;
          // Quality is read as an int, so the stored column value is passed straight to the
          // RadioStreamEntity constructor.
          _tmpQuality = _cursor.getInt(_cursorIndexOfQuality);
          final long _tmpRadioId;
          _tmpRadioId = _cursor.getLong(_cursorIndexOfRadioId);
          _item_1 = new RadioStreamEntity(_tmpId,_tmpUrl,_tmpQuality,_tmpRadioId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each list in _map, whose keys are radio ids, with the radio_action rows whose radio_id
   * matches. Batching and the empty-map return follow the other helpers.
   */
  private void __fetchRelationshipradioActionAscomCylavelCoreradioDataDatabaseEntitiyRadioActionEntity(
      final LongSparseArray<ArrayList<RadioActionEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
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
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // If the radio_id column is missing from the result, the method returns and every action
      // list stays empty.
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
        // An action row whose radio_id is not a key in this batch is skipped.
        ArrayList<RadioActionEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final RadioActionEntity _item_1;
          final boolean _tmpIsFavorite;
          final int _tmp;
          // is_favorite is stored as an integer: 0 maps to false and any other value to true, so 1
          // and 2 both read as favorite.
          _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
          _tmpIsFavorite = _tmp != 0;
          final int _tmpAmountTimesPlayed;
          _tmpAmountTimesPlayed = _cursor.getInt(_cursorIndexOfAmountTimesPlayed);
          final long _tmpLastTimePlayed;
          // last_time_played is read as a long and passed as it is, with no conversion.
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
}
