/*
 * Loads radio rows from the SQLite database through Room, together with each radio's radio_city
 * rows (each paired with its matching city rows) and its radio_action rows, and exposes the
 * results as LiveData or RxJava Maybe. Every public query takes the same path: run the main radio
 * query inside a transaction, walk the cursor once to register each radio id in two
 * LongSparseArray maps of empty lists, have the private fetch methods fill those lists in place
 * with batched IN queries, then rewind the cursor and build one RadioExtended per row. The
 * radio_city fetch repeats the same pattern one level down, attaching city rows keyed by city_id.
 * The relation fetches must run before the rows are assembled, because the assembled objects hold
 * the very list instances those fetches fill.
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
import com.cylavel.coreradio.data.database.entitiy.extended.RadioCityExtended;
import com.cylavel.coreradio.data.database.entitiy.extended.RadioExtended;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RadioExtendedDao_Impl extends RadioExtendedDao {
  // The single database handle every query runs against. It supplies the transactions, the
  // invalidation tracker behind the LiveData queries, and the cursors read by the relation
  // fetches.
  private final RoomDatabase __db;

  // Takes the database whose tables radio, radio_action, radio_city and city are queried. Nothing
  // else is initialised here, so all per-query state lives inside each method's Callable.
  public RadioExtendedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  // Observes one radio by id with its relations attached. The LiveData recomputes the whole object
  // whenever any of the four listed tables changes, and emits null when no radio row matches the
  // id.
  @Override
  public LiveData<RadioExtended> getById(long id) {
    final String _sql = "SELECT * FROM radio WHERE id=?";
    // The statement is acquired and bound once, outside the Callable. Every recomputation of the
    // LiveData therefore reuses the same bound id, which is why the statement is released only
    // from finalize and not after the first call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Changes to any of these four tables re-run the Callable, including changes to city or
    // radio_action that leave the radio row itself untouched. The true argument asks Room to run
    // the computation as a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"city","radio_city","radio_action","radio"}, true, new Callable<RadioExtended>() {
      @Override
      public RadioExtended call() throws Exception {
        // The main query and the relation queries issued from the fetch methods all run inside
        // this one transaction, so the radio row and its attached cities and actions come from the
        // same database state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOldId = CursorUtil.getColumnIndexOrThrow(_cursor, "old_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            // Both maps are keyed by radio id. Each list created here is the object that is later
            // attached to the result, so whatever the fetch methods add to it shows up in the
            // returned RadioExtended.
            final LongSparseArray<ArrayList<RadioCityExtended>> _collectionRadioCities = new LongSparseArray<ArrayList<RadioCityExtended>>();
            final LongSparseArray<ArrayList<RadioActionEntity>> _collectionRadioActions = new LongSparseArray<ArrayList<RadioActionEntity>>();
            // First pass over the cursor: it only registers keys and builds no objects. For a
            // missing id the cursor is empty, both maps stay empty and the fetch calls return at
            // once.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<RadioCityExtended> _tmpRadioCitiesCollection = _collectionRadioCities.get(_tmpKey);
              // A duplicate id reuses the list already stored, so each distinct radio id gets
              // exactly one list per map.
              if (_tmpRadioCitiesCollection == null) {
                _tmpRadioCitiesCollection = new ArrayList<RadioCityExtended>();
                _collectionRadioCities.put(_tmpKey, _tmpRadioCitiesCollection);
              }
              // Reads the same id column again for the second map; both maps end up with an
              // identical key set.
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<RadioActionEntity> _tmpRadioActionsCollection = _collectionRadioActions.get(_tmpKey_1);
              if (_tmpRadioActionsCollection == null) {
                _tmpRadioActionsCollection = new ArrayList<RadioActionEntity>();
                _collectionRadioActions.put(_tmpKey_1, _tmpRadioActionsCollection);
              }
            }
            // Rewinds to before the first row so the assembly step can read the rows again after
            // the relation fetches have used the database.
            _cursor.moveToPosition(-1);
            // Fills each registered list with that radio's radio_city rows, each one paired with
            // its city rows, issuing IN queries over the radio ids.
            __fetchRelationshipradioCityAscomCylavelCoreradioDataDatabaseEntitiyExtendedRadioCityExtended(_collectionRadioCities);
            // Fills each registered list with that radio's radio_action rows. No filter other than
            // radio_id is applied, so every action row for the radio is attached.
            __fetchRelationshipradioActionAscomCylavelCoreradioDataDatabaseEntitiyRadioActionEntity(_collectionRadioActions);
            final RadioExtended _result;
            // Only the first row is turned into a result. An empty cursor leaves the result null,
            // and the LiveData emits that null as its value.
            if(_cursor.moveToFirst()) {
              final RadioEntity _tmpRadio;
              // The radio entity is null only when all five columns are NULL at once; a single
              // non-NULL column is enough to build a RadioEntity from the row.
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
              // The first pass registered this id, so the lookup returns the list the fetch just
              // filled. The empty fallback only guarantees that the field is never null.
              ArrayList<RadioCityExtended> _tmpRadioCityList = _collectionRadioCities.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpRadioCityList == null) {
                _tmpRadioCityList = new ArrayList<RadioCityExtended>();
              }
              // Same lookup for the action list. A radio with no radio_action rows receives the
              // empty list registered in the first pass, not null.
              ArrayList<RadioActionEntity> _tmpRadioActionsList = _collectionRadioActions.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpRadioActionsList == null) {
                _tmpRadioActionsList = new ArrayList<RadioActionEntity>();
              }
              // Assembles the result from three parts: the radio entity, which may be null, and
              // two lists, which are never null.
              _result = new RadioExtended();
              _result.radio = _tmpRadio;
              _result.radioCityExtended = _tmpRadioCityList;
              _result.radioActions = _tmpRadioActionsList;
            }  else  {
              _result = null;
            }
            // The transaction is marked successful before returning. Without this call,
            // endTransaction in the outer finally would end it as failed.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed on every path, including when a column lookup throws because an
            // expected column is absent.
            _cursor.close();
          }
        } finally {
          // Always ends the transaction, so an exception from the query or a fetch does not leave
          // it open on this thread.
          __db.endTransaction();
        }
      }

      // Returns the pooled statement to Room once the Callable itself is garbage-collected. The
      // LiveData may call call() again on every invalidation, so the bound statement has to stay
      // valid until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes every radio ordered by ascending position, each one with its cities and actions
  // attached. The emitted list is empty, never null, when the radio table has no rows.
  @Override
  public LiveData<List<RadioExtended>> getRadiosByPosition() {
    final String _sql = "SELECT * FROM radio ORDER BY position ASC";
    // The statement has no bind arguments, so the acquired statement can be reused unchanged on
    // each recomputation.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The same four tables are observed as in getById, so a change to any city or action row
    // re-runs this full-table query as well.
    return __db.getInvalidationTracker().createLiveData(new String[]{"city","radio_city","radio_action","radio"}, true, new Callable<List<RadioExtended>>() {
      @Override
      public List<RadioExtended> call() throws Exception {
        // One transaction covers the main query and every relation query issued by the fetch
        // methods.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOldId = CursorUtil.getColumnIndexOrThrow(_cursor, "old_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final LongSparseArray<ArrayList<RadioCityExtended>> _collectionRadioCities = new LongSparseArray<ArrayList<RadioCityExtended>>();
            final LongSparseArray<ArrayList<RadioActionEntity>> _collectionRadioActions = new LongSparseArray<ArrayList<RadioActionEntity>>();
            // Registers each radio id in both maps before any object is built, so the batched
            // fetches can cover every radio in a single pass.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<RadioCityExtended> _tmpRadioCitiesCollection = _collectionRadioCities.get(_tmpKey);
              if (_tmpRadioCitiesCollection == null) {
                _tmpRadioCitiesCollection = new ArrayList<RadioCityExtended>();
                _collectionRadioCities.put(_tmpKey, _tmpRadioCitiesCollection);
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<RadioActionEntity> _tmpRadioActionsCollection = _collectionRadioActions.get(_tmpKey_1);
              if (_tmpRadioActionsCollection == null) {
                _tmpRadioActionsCollection = new ArrayList<RadioActionEntity>();
                _collectionRadioActions.put(_tmpKey_1, _tmpRadioActionsCollection);
              }
            }
            // The rewind is required here, because the assembly loop below advances with
            // moveToNext from before the first row.
            _cursor.moveToPosition(-1);
            // The relations are loaded only after every key is known; running them during the
            // first pass would issue one query per radio instead of one per batch.
            __fetchRelationshipradioCityAscomCylavelCoreradioDataDatabaseEntitiyExtendedRadioCityExtended(_collectionRadioCities);
            __fetchRelationshipradioActionAscomCylavelCoreradioDataDatabaseEntitiyRadioActionEntity(_collectionRadioActions);
            // The list is presized to the row count; zero rows yield an empty list.
            final List<RadioExtended> _result = new ArrayList<RadioExtended>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final RadioExtended _item;
              final RadioEntity _tmpRadio;
              // Applies the same rule as in getById: the entity is built unless all five radio
              // columns are NULL.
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
              // Attaches the list filled for this radio id. Rows that share an id would share this
              // same list object.
              ArrayList<RadioCityExtended> _tmpRadioCityList = _collectionRadioCities.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpRadioCityList == null) {
                _tmpRadioCityList = new ArrayList<RadioCityExtended>();
              }
              ArrayList<RadioActionEntity> _tmpRadioActionsList = _collectionRadioActions.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpRadioActionsList == null) {
                _tmpRadioActionsList = new ArrayList<RadioActionEntity>();
              }
              // One RadioExtended is added per cursor row, in the order given by ORDER BY
              // position.
              _item = new RadioExtended();
              _item.radio = _tmpRadio;
              _item.radioCityExtended = _tmpRadioCityList;
              _item.radioActions = _tmpRadioActionsList;
              _result.add(_item);
            }
            // Marks the read transaction successful just before returning the assembled list.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Releases the no-argument statement once the LiveData's Callable is collected, not after
      // each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes every radio ordered by name ascending, using the same fetch-then-assemble flow as
  // getRadiosByPosition.
  @Override
  public LiveData<List<RadioExtended>> getRadiosByAZ() {
    final String _sql = "SELECT * FROM radio ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs on changes to any of the four tables, since the attached cities and actions depend
    // on them as well.
    return __db.getInvalidationTracker().createLiveData(new String[]{"city","radio_city","radio_action","radio"}, true, new Callable<List<RadioExtended>>() {
      @Override
      public List<RadioExtended> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOldId = CursorUtil.getColumnIndexOrThrow(_cursor, "old_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final LongSparseArray<ArrayList<RadioCityExtended>> _collectionRadioCities = new LongSparseArray<ArrayList<RadioCityExtended>>();
            final LongSparseArray<ArrayList<RadioActionEntity>> _collectionRadioActions = new LongSparseArray<ArrayList<RadioActionEntity>>();
            // First pass: collects the radio ids that the relation queries will bind as
            // parameters.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<RadioCityExtended> _tmpRadioCitiesCollection = _collectionRadioCities.get(_tmpKey);
              if (_tmpRadioCitiesCollection == null) {
                _tmpRadioCitiesCollection = new ArrayList<RadioCityExtended>();
                _collectionRadioCities.put(_tmpKey, _tmpRadioCitiesCollection);
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<RadioActionEntity> _tmpRadioActionsCollection = _collectionRadioActions.get(_tmpKey_1);
              if (_tmpRadioActionsCollection == null) {
                _tmpRadioActionsCollection = new ArrayList<RadioActionEntity>();
                _collectionRadioActions.put(_tmpKey_1, _tmpRadioActionsCollection);
              }
            }
            // Rewinds so the name-ordered rows can be read again for assembly.
            _cursor.moveToPosition(-1);
            __fetchRelationshipradioCityAscomCylavelCoreradioDataDatabaseEntitiyExtendedRadioCityExtended(_collectionRadioCities);
            __fetchRelationshipradioActionAscomCylavelCoreradioDataDatabaseEntitiyRadioActionEntity(_collectionRadioActions);
            // The result list follows the cursor's name order, because the relation lookups go by
            // key and never reorder rows.
            final List<RadioExtended> _result = new ArrayList<RadioExtended>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final RadioExtended _item;
              final RadioEntity _tmpRadio;
              // A row with all five radio columns NULL yields an item whose radio is null but
              // whose lists are still present.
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
              ArrayList<RadioCityExtended> _tmpRadioCityList = _collectionRadioCities.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpRadioCityList == null) {
                _tmpRadioCityList = new ArrayList<RadioCityExtended>();
              }
              ArrayList<RadioActionEntity> _tmpRadioActionsList = _collectionRadioActions.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpRadioActionsList == null) {
                _tmpRadioActionsList = new ArrayList<RadioActionEntity>();
              }
              _item = new RadioExtended();
              _item.radio = _tmpRadio;
              _item.radioCityExtended = _tmpRadioCityList;
              _item.radioActions = _tmpRadioActionsList;
              // Each cursor row adds one item; the sorting was done entirely by the SQL ORDER BY
              // clause.
              _result.add(_item);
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

      // Keeps the statement alive for repeated LiveData recomputation and releases it at
      // collection time.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes every radio ordered by name descending; apart from the sort direction it matches
  // getRadiosByAZ step for step.
  @Override
  public LiveData<List<RadioExtended>> getRadiosByZA() {
    final String _sql = "SELECT * FROM radio ORDER BY name DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"city","radio_city","radio_action","radio"}, true, new Callable<List<RadioExtended>>() {
      @Override
      public List<RadioExtended> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOldId = CursorUtil.getColumnIndexOrThrow(_cursor, "old_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final LongSparseArray<ArrayList<RadioCityExtended>> _collectionRadioCities = new LongSparseArray<ArrayList<RadioCityExtended>>();
            final LongSparseArray<ArrayList<RadioActionEntity>> _collectionRadioActions = new LongSparseArray<ArrayList<RadioActionEntity>>();
            // Registers the radio ids for the two relation maps before anything is built.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<RadioCityExtended> _tmpRadioCitiesCollection = _collectionRadioCities.get(_tmpKey);
              if (_tmpRadioCitiesCollection == null) {
                _tmpRadioCitiesCollection = new ArrayList<RadioCityExtended>();
                _collectionRadioCities.put(_tmpKey, _tmpRadioCitiesCollection);
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<RadioActionEntity> _tmpRadioActionsCollection = _collectionRadioActions.get(_tmpKey_1);
              if (_tmpRadioActionsCollection == null) {
                _tmpRadioActionsCollection = new ArrayList<RadioActionEntity>();
                _collectionRadioActions.put(_tmpKey_1, _tmpRadioActionsCollection);
              }
            }
            // Rewinds the cursor so the rows can be read again from the start.
            _cursor.moveToPosition(-1);
            __fetchRelationshipradioCityAscomCylavelCoreradioDataDatabaseEntitiyExtendedRadioCityExtended(_collectionRadioCities);
            __fetchRelationshipradioActionAscomCylavelCoreradioDataDatabaseEntitiyRadioActionEntity(_collectionRadioActions);
            // The list keeps the descending name order produced by the query.
            final List<RadioExtended> _result = new ArrayList<RadioExtended>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final RadioExtended _item;
              final RadioEntity _tmpRadio;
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
              // The city list comes from the shared per-id map, filled earlier by the radio_city
              // fetch.
              ArrayList<RadioCityExtended> _tmpRadioCityList = _collectionRadioCities.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpRadioCityList == null) {
                _tmpRadioCityList = new ArrayList<RadioCityExtended>();
              }
              ArrayList<RadioActionEntity> _tmpRadioActionsList = _collectionRadioActions.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpRadioActionsList == null) {
                _tmpRadioActionsList = new ArrayList<RadioActionEntity>();
              }
              _item = new RadioExtended();
              _item.radio = _tmpRadio;
              _item.radioCityExtended = _tmpRadioCityList;
              _item.radioActions = _tmpRadioActionsList;
              // The assembled item joins the result in cursor order.
              _result.add(_item);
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

      // Returns the statement to Room's pool once the Callable is no longer reachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes radios that have a radio_action row with is_favorite equal to 1, most played first.
  // Each item's radioActions list still holds every action row for that radio, because the
  // relation fetch filters only by radio_id.
  @Override
  public LiveData<List<RadioExtended>> getFavoriteRadios() {
    // Only the radio columns are selected, so the cursor has the same five columns as the plain
    // table queries. If a radio had several favourite action rows, the join would return that
    // radio once per such row.
    final String _sql = "SELECT radio.* FROM radio JOIN radio_action ON radio.id=radio_action.radio_id WHERE radio_action.is_favorite=1 ORDER BY radio_action.amount_times_played DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"city","radio_city","radio_action","radio"}, true, new Callable<List<RadioExtended>>() {
      @Override
      public List<RadioExtended> call() throws Exception {
        // The join and the relation queries read inside one transaction, so the favourite flag
        // used to select a radio and the actions attached to it agree.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOldId = CursorUtil.getColumnIndexOrThrow(_cursor, "old_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final LongSparseArray<ArrayList<RadioCityExtended>> _collectionRadioCities = new LongSparseArray<ArrayList<RadioCityExtended>>();
            final LongSparseArray<ArrayList<RadioActionEntity>> _collectionRadioActions = new LongSparseArray<ArrayList<RadioActionEntity>>();
            // A radio repeated by the join registers its id only once; the repeated rows later
            // receive the same list objects.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<RadioCityExtended> _tmpRadioCitiesCollection = _collectionRadioCities.get(_tmpKey);
              if (_tmpRadioCitiesCollection == null) {
                _tmpRadioCitiesCollection = new ArrayList<RadioCityExtended>();
                _collectionRadioCities.put(_tmpKey, _tmpRadioCitiesCollection);
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<RadioActionEntity> _tmpRadioActionsCollection = _collectionRadioActions.get(_tmpKey_1);
              if (_tmpRadioActionsCollection == null) {
                _tmpRadioActionsCollection = new ArrayList<RadioActionEntity>();
                _collectionRadioActions.put(_tmpKey_1, _tmpRadioActionsCollection);
              }
            }
            // Rewinds so the joined rows can be assembled in their amount_times_played order.
            _cursor.moveToPosition(-1);
            __fetchRelationshipradioCityAscomCylavelCoreradioDataDatabaseEntitiyExtendedRadioCityExtended(_collectionRadioCities);
            __fetchRelationshipradioActionAscomCylavelCoreradioDataDatabaseEntitiyRadioActionEntity(_collectionRadioActions);
            // Sized to the row count of the joined cursor, which can exceed the number of distinct
            // radios.
            final List<RadioExtended> _result = new ArrayList<RadioExtended>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final RadioExtended _item;
              final RadioEntity _tmpRadio;
              // Builds the radio entity from the radio columns alone; no radio_action columns are
              // read from this cursor.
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
              ArrayList<RadioCityExtended> _tmpRadioCityList = _collectionRadioCities.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpRadioCityList == null) {
                _tmpRadioCityList = new ArrayList<RadioCityExtended>();
              }
              // The action list here comes from the separate relation query, not from the joined
              // row, so it lists all of the radio's actions.
              ArrayList<RadioActionEntity> _tmpRadioActionsList = _collectionRadioActions.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpRadioActionsList == null) {
                _tmpRadioActionsList = new ArrayList<RadioActionEntity>();
              }
              _item = new RadioExtended();
              _item.radio = _tmpRadio;
              _item.radioCityExtended = _tmpRadioCityList;
              _item.radioActions = _tmpRadioActionsList;
              // One item is added per joined row, so duplicate radios, if present, appear as
              // separate items.
              _result.add(_item);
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

      // Releases the statement at garbage collection, in the same way as the other LiveData
      // queries.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes up to 50 radios that have a radio_action row whose last_time_played is non-zero, most
  // recent first. Rows with last_time_played equal to 0 are excluded by the WHERE clause.
  @Override
  public LiveData<List<RadioExtended>> getRadiosOrderByPlayTime() {
    // LIMIT 50 is applied after ordering, so the 50 most recent joined rows are kept; for example,
    // with 80 qualifying rows the 30 oldest are dropped.
    final String _sql = "SELECT radio.* FROM radio JOIN radio_action ON radio.id=radio_action.radio_id WHERE radio_action.last_time_played != 0 ORDER BY radio_action.last_time_played DESC LIMIT 50";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"city","radio_city","radio_action","radio"}, true, new Callable<List<RadioExtended>>() {
      @Override
      public List<RadioExtended> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOldId = CursorUtil.getColumnIndexOrThrow(_cursor, "old_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final LongSparseArray<ArrayList<RadioCityExtended>> _collectionRadioCities = new LongSparseArray<ArrayList<RadioCityExtended>>();
            final LongSparseArray<ArrayList<RadioActionEntity>> _collectionRadioActions = new LongSparseArray<ArrayList<RadioActionEntity>>();
            // Only the at most 50 ids that remain after LIMIT are registered, so the relation
            // queries never exceed one batch here.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<RadioCityExtended> _tmpRadioCitiesCollection = _collectionRadioCities.get(_tmpKey);
              if (_tmpRadioCitiesCollection == null) {
                _tmpRadioCitiesCollection = new ArrayList<RadioCityExtended>();
                _collectionRadioCities.put(_tmpKey, _tmpRadioCitiesCollection);
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<RadioActionEntity> _tmpRadioActionsCollection = _collectionRadioActions.get(_tmpKey_1);
              if (_tmpRadioActionsCollection == null) {
                _tmpRadioActionsCollection = new ArrayList<RadioActionEntity>();
                _collectionRadioActions.put(_tmpKey_1, _tmpRadioActionsCollection);
              }
            }
            // Rewinds for the assembly pass over the limited rows.
            _cursor.moveToPosition(-1);
            __fetchRelationshipradioCityAscomCylavelCoreradioDataDatabaseEntitiyExtendedRadioCityExtended(_collectionRadioCities);
            __fetchRelationshipradioActionAscomCylavelCoreradioDataDatabaseEntitiyRadioActionEntity(_collectionRadioActions);
            // The list holds between zero and 50 items.
            final List<RadioExtended> _result = new ArrayList<RadioExtended>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final RadioExtended _item;
              final RadioEntity _tmpRadio;
              // Applies the same all-columns-NULL check as every other query in this class.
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
              ArrayList<RadioCityExtended> _tmpRadioCityList = _collectionRadioCities.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpRadioCityList == null) {
                _tmpRadioCityList = new ArrayList<RadioCityExtended>();
              }
              // Attaches the full action list for the radio, including entries beyond the one that
              // matched the join.
              ArrayList<RadioActionEntity> _tmpRadioActionsList = _collectionRadioActions.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpRadioActionsList == null) {
                _tmpRadioActionsList = new ArrayList<RadioActionEntity>();
              }
              _item = new RadioExtended();
              _item.radio = _tmpRadio;
              _item.radioCityExtended = _tmpRadioCityList;
              _item.radioActions = _tmpRadioActionsList;
              // Items keep the order of last_time_played descending from the SQL.
              _result.add(_item);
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

      // The statement stays bound for recomputation and is released at collection time.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot lookup of a radio by id for RxJava. Maybe.fromCallable runs the query on
  // subscription; a null result (no matching row) completes the Maybe without a value, otherwise
  // it emits one RadioExtended.
  @Override
  public Maybe<RadioExtended> getByIdRx(long id) {
    final String _sql = "SELECT * FROM radio WHERE id=?";
    // The statement is acquired and bound once, when this method is called, not on each
    // subscription, so repeated subscriptions to the same Maybe reuse the same bound id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return Maybe.fromCallable(new Callable<RadioExtended>() {
      @Override
      public RadioExtended call() throws Exception {
        // A transaction again spans the main query and the two relation fetches, as in the
        // LiveData version.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOldId = CursorUtil.getColumnIndexOrThrow(_cursor, "old_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final LongSparseArray<ArrayList<RadioCityExtended>> _collectionRadioCities = new LongSparseArray<ArrayList<RadioCityExtended>>();
            final LongSparseArray<ArrayList<RadioActionEntity>> _collectionRadioActions = new LongSparseArray<ArrayList<RadioActionEntity>>();
            // Registers the id in both maps; an unknown id leaves them empty and the fetches
            // return immediately.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<RadioCityExtended> _tmpRadioCitiesCollection = _collectionRadioCities.get(_tmpKey);
              if (_tmpRadioCitiesCollection == null) {
                _tmpRadioCitiesCollection = new ArrayList<RadioCityExtended>();
                _collectionRadioCities.put(_tmpKey, _tmpRadioCitiesCollection);
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<RadioActionEntity> _tmpRadioActionsCollection = _collectionRadioActions.get(_tmpKey_1);
              if (_tmpRadioActionsCollection == null) {
                _tmpRadioActionsCollection = new ArrayList<RadioActionEntity>();
                _collectionRadioActions.put(_tmpKey_1, _tmpRadioActionsCollection);
              }
            }
            // Rewinds before the relation fetches and the moveToFirst read.
            _cursor.moveToPosition(-1);
            __fetchRelationshipradioCityAscomCylavelCoreradioDataDatabaseEntitiyExtendedRadioCityExtended(_collectionRadioCities);
            __fetchRelationshipradioActionAscomCylavelCoreradioDataDatabaseEntitiyRadioActionEntity(_collectionRadioActions);
            final RadioExtended _result;
            // Only the first row counts; when there is none, the null result leads Maybe to
            // complete empty.
            if(_cursor.moveToFirst()) {
              final RadioEntity _tmpRadio;
              // The radio entity is built unless all five of its columns are NULL.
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
              // Falls back to an empty list only if the id was never registered; for the row being
              // read it always was.
              ArrayList<RadioCityExtended> _tmpRadioCityList = _collectionRadioCities.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpRadioCityList == null) {
                _tmpRadioCityList = new ArrayList<RadioCityExtended>();
              }
              ArrayList<RadioActionEntity> _tmpRadioActionsList = _collectionRadioActions.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpRadioActionsList == null) {
                _tmpRadioActionsList = new ArrayList<RadioActionEntity>();
              }
              // Builds the single result from the entity and the two filled lists.
              _result = new RadioExtended();
              _result.radio = _tmpRadio;
              _result.radioCityExtended = _tmpRadioCityList;
              _result.radioActions = _tmpRadioActionsList;
            }  else  {
              _result = null;
            }
            // The successful mark must come before the return so that endTransaction commits
            // instead of rolling back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Releases the bound statement once the Callable is collected, which covers repeated
      // subscriptions.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot RxJava version of getRadiosOrderByPlayTime. The Callable always returns a list,
  // possibly empty, so the Maybe emits a value on success and never completes empty.
  @Override
  public Maybe<List<RadioExtended>> getRadiosOrderByPlayTimeRx() {
    // The SQL matches the LiveData version exactly, so both report the same 50 radios for the same
    // data.
    final String _sql = "SELECT radio.* FROM radio JOIN radio_action ON radio.id=radio_action.radio_id WHERE radio_action.last_time_played != 0 ORDER BY radio_action.last_time_played DESC LIMIT 50";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<RadioExtended>>() {
      @Override
      public List<RadioExtended> call() throws Exception {
        // The transaction keeps the limited main query and its relation queries on one database
        // state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOldId = CursorUtil.getColumnIndexOrThrow(_cursor, "old_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final LongSparseArray<ArrayList<RadioCityExtended>> _collectionRadioCities = new LongSparseArray<ArrayList<RadioCityExtended>>();
            final LongSparseArray<ArrayList<RadioActionEntity>> _collectionRadioActions = new LongSparseArray<ArrayList<RadioActionEntity>>();
            // Collects the at most 50 radio ids for the batched relation queries.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<RadioCityExtended> _tmpRadioCitiesCollection = _collectionRadioCities.get(_tmpKey);
              if (_tmpRadioCitiesCollection == null) {
                _tmpRadioCitiesCollection = new ArrayList<RadioCityExtended>();
                _collectionRadioCities.put(_tmpKey, _tmpRadioCitiesCollection);
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<RadioActionEntity> _tmpRadioActionsCollection = _collectionRadioActions.get(_tmpKey_1);
              if (_tmpRadioActionsCollection == null) {
                _tmpRadioActionsCollection = new ArrayList<RadioActionEntity>();
                _collectionRadioActions.put(_tmpKey_1, _tmpRadioActionsCollection);
              }
            }
            // Rewinds the cursor so the assembly loop sees every row.
            _cursor.moveToPosition(-1);
            __fetchRelationshipradioCityAscomCylavelCoreradioDataDatabaseEntitiyExtendedRadioCityExtended(_collectionRadioCities);
            __fetchRelationshipradioActionAscomCylavelCoreradioDataDatabaseEntitiyRadioActionEntity(_collectionRadioActions);
            // An empty cursor produces an empty list, which the Maybe emits as a value.
            final List<RadioExtended> _result = new ArrayList<RadioExtended>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final RadioExtended _item;
              final RadioEntity _tmpRadio;
              // Each row builds its radio entity only when at least one of the five radio columns
              // is non-NULL.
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
              // Looks up the radio_city list filled by the batched fetch for this radio id.
              ArrayList<RadioCityExtended> _tmpRadioCityList = _collectionRadioCities.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpRadioCityList == null) {
                _tmpRadioCityList = new ArrayList<RadioCityExtended>();
              }
              ArrayList<RadioActionEntity> _tmpRadioActionsList = _collectionRadioActions.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpRadioActionsList == null) {
                _tmpRadioActionsList = new ArrayList<RadioActionEntity>();
              }
              _item = new RadioExtended();
              _item.radio = _tmpRadio;
              _item.radioCityExtended = _tmpRadioCityList;
              _item.radioActions = _tmpRadioActionsList;
              // Appends in most-recent-first order.
              _result.add(_item);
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

      // Returns the statement to the pool once the Callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Fills lists of CityEntity keyed by city id, reading the city table. It is called only from the
  // radio_city fetch, and so always runs inside a public query's transaction. The caller's lists
  // are mutated in place and nothing is returned.
  private void __fetchRelationshipcityAscomCylavelCoreradioDataDatabaseEntitiyCityEntity(
      LongSparseArray<ArrayList<CityEntity>> _map) {
    // An empty key set issues no query; without this return, the code below would build an IN
    // clause with no placeholders.
    if (_map.isEmpty()) {
      return;
    }
    // Split large key sets into chunks that fit SQLite's bind parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Each chunk map holds the caller's own list objects, so results written through a chunk
      // land in the caller's lists. With Room's limit of 999 and 2500 keys, the chunks hold 999,
      // 999 and 502 keys.
      LongSparseArray<ArrayList<CityEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<CityEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _shift = 0;
      int _limit = _map.size();
      while (_shift < _limit) {
        // keyAt walks the sparse array in ascending key order, so each chunk covers a contiguous
        // range of city ids.
        _tmpInnerMap.put(_map.keyAt(_shift), _map.valueAt(_shift));
        _shift++;
        _tmpIndex++;
        // When a chunk reaches the limit it is fetched recursively; that call takes the unsplit
        // path because its size equals the limit rather than exceeding it.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipcityAscomCylavelCoreradioDataDatabaseEntitiyCityEntity(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<CityEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Fetches the leftover keys; if the size were an exact multiple of the limit, nothing would
      // remain and no extra query would run.
      if(_tmpIndex > 0) {
        __fetchRelationshipcityAscomCylavelCoreradioDataDatabaseEntitiyCityEntity(_tmpInnerMap);
      }
      // Returns so that the oversized map itself never reaches the single-statement path below.
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Builds the IN list dynamically; three keys, for example, give "SELECT `id`,`name`,`state`
    // FROM `city` WHERE `id` IN (?,?,?)".
    _stringBuilder.append("SELECT `id`,`name`,`state` FROM `city` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bind argument per key, and no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys in keyAt order to parameters 1 to n, matching the placeholders one for one.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      // If the result has no id column, every list is left as it was and the method returns; the
      // cursor is still closed by the finally block.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      while(_cursor.moveToNext()) {
        // Each returned row is appended to the list registered for its id; a row whose id is not a
        // key in the map is skipped.
        final ArrayList<CityEntity> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
        if (_tmpRelation != null) {
          final CityEntity _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpState;
          _tmpState = _cursor.getString(_cursorIndexOfState);
          // Builds the entity from the three selected columns; there is no NULL check here, unlike
          // the radio and radio_city rows.
          _item_1 = new CityEntity(_tmpId,_tmpName,_tmpState);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closes the cursor after every row has been copied into the lists.
      _cursor.close();
    }
  }

  // Fills lists of RadioCityExtended keyed by radio id, reading radio_city and, through the city
  // fetch, the city table. Each radio_city row becomes one item holding the row and the cities
  // whose id equals its city_id.
  private void __fetchRelationshipradioCityAscomCylavelCoreradioDataDatabaseEntitiyExtendedRadioCityExtended(
      LongSparseArray<ArrayList<RadioCityExtended>> _map) {
    // Returns without a query when no radio ids were registered, for example when the main query
    // returned no rows.
    if (_map.isEmpty()) {
      return;
    }
    // Split large key sets into chunks that fit SQLite's bind parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Splits the key set into chunks of at most the bind limit, each holding the caller's lists,
      // and fetches each chunk recursively.
      LongSparseArray<ArrayList<RadioCityExtended>> _tmpInnerMap = new LongSparseArray<ArrayList<RadioCityExtended>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _shift = 0;
      int _limit = _map.size();
      while (_shift < _limit) {
        // Copies key and list reference into the current chunk; the list itself is shared, not
        // copied.
        _tmpInnerMap.put(_map.keyAt(_shift), _map.valueAt(_shift));
        _shift++;
        _tmpIndex++;
        // A full chunk is fetched immediately, then a fresh map starts the next one.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipradioCityAscomCylavelCoreradioDataDatabaseEntitiyExtendedRadioCityExtended(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<RadioCityExtended>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Handles the final partial chunk, for example the 502 keys left over from 2500.
      if(_tmpIndex > 0) {
        __fetchRelationshipradioCityAscomCylavelCoreradioDataDatabaseEntitiyExtendedRadioCityExtended(_tmpInnerMap);
      }
      // Stops here so the oversized key set is never bound in a single statement.
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the three radio_city columns for the given radio ids; two ids, for example, give
    // "WHERE `radio_id` IN (?,?)".
    _stringBuilder.append("SELECT `frequency`,`radio_id`,`city_id` FROM `radio_city` WHERE `radio_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // The statement carries exactly one argument per radio id.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds each radio id to its 1-based parameter in ascending key order.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // This cursor is walked twice, once to collect city ids and once to build the items, with a
    // rewind in between.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "radio_id");
      // A missing radio_id column leaves every list empty and skips the city fetch as well.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfRadioId = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_id");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
      // Second-level map keyed by city_id. Every radio_city row that shares a city_id receives the
      // same list object.
      final LongSparseArray<ArrayList<CityEntity>> _collectionCity = new LongSparseArray<ArrayList<CityEntity>>();
      // First pass over radio_city: registers each distinct city_id without building any items.
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfCityId);
        ArrayList<CityEntity> _tmpCityCollection = _collectionCity.get(_tmpKey);
        if (_tmpCityCollection == null) {
          _tmpCityCollection = new ArrayList<CityEntity>();
          _collectionCity.put(_tmpKey, _tmpCityCollection);
        }
      }
      // Rewinds so the build pass below starts from the first radio_city row.
      _cursor.moveToPosition(-1);
      // Loads the cities for all collected city ids with batched queries before any
      // RadioCityExtended is created, so each one receives an already filled list.
      __fetchRelationshipcityAscomCylavelCoreradioDataDatabaseEntitiyCityEntity(_collectionCity);
      while(_cursor.moveToNext()) {
        // Groups radio_city rows by their radio_id. A radio id with two rows, for example, gets
        // two items appended to its list.
        final ArrayList<RadioCityExtended> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
        if (_tmpRelation != null) {
          final RadioCityExtended _item_1;
          final RadioCityEntity _tmpRadioCityEntity;
          // The radio_city entity is null only when frequency, radio_id and city_id are all NULL.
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
          // Looks up the city list for this row's city_id, falling back to an empty list if the id
          // was never registered.
          ArrayList<CityEntity> _tmpCitiesList = _collectionCity.get(_cursor.getLong(_cursorIndexOfCityId));
          if (_tmpCitiesList == null) {
            _tmpCitiesList = new ArrayList<CityEntity>();
          }
          // Pairs the radio_city row with its cities and appends the pair to the radio's list.
          _item_1 = new RadioCityExtended();
          _item_1.radioCityEntity = _tmpRadioCityEntity;
          _item_1.cities = _tmpCitiesList;
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closes the radio_city cursor after both passes, including when a column lookup throws.
      _cursor.close();
    }
  }

  // Fills lists of RadioActionEntity keyed by radio id from the radio_action table, with no
  // further filtering. It mutates the caller's lists in place and is used by every public query.
  private void __fetchRelationshipradioActionAscomCylavelCoreradioDataDatabaseEntitiyRadioActionEntity(
      LongSparseArray<ArrayList<RadioActionEntity>> _map) {
    // Skips the query entirely when there are no radio ids to bind.
    if (_map.isEmpty()) {
      return;
    }
    // Split large key sets into chunks that fit SQLite's bind parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Chunks the key set by the bind limit, reusing the caller's list objects so each recursive
      // fetch fills them directly.
      LongSparseArray<ArrayList<RadioActionEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<RadioActionEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _shift = 0;
      int _limit = _map.size();
      while (_shift < _limit) {
        // Moves one key and its list reference into the current chunk, in ascending key order.
        _tmpInnerMap.put(_map.keyAt(_shift), _map.valueAt(_shift));
        _shift++;
        _tmpIndex++;
        // Fetches a full chunk at once; the recursive call sees a size equal to the limit and
        // takes the single-statement path.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipradioActionAscomCylavelCoreradioDataDatabaseEntitiyRadioActionEntity(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<RadioActionEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Fetches whatever keys remain after the last full chunk.
      if(_tmpIndex > 0) {
        __fetchRelationshipradioActionAscomCylavelCoreradioDataDatabaseEntitiyRadioActionEntity(_tmpInnerMap);
      }
      // Returns to avoid also binding the whole oversized set below.
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the four action columns; one radio id, for example, gives "WHERE `radio_id` IN (?)".
    _stringBuilder.append("SELECT `is_favorite`,`amount_times_played`,`last_time_played`,`radio_id` FROM `radio_action` WHERE `radio_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // The argument count equals the number of radio ids in this batch.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds ids to parameters 1 to n in the same order the placeholders were written.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "radio_id");
      // Without a radio_id column in the result, no row can be matched to a list, so the method
      // returns and leaves every list unchanged.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfAmountTimesPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_times_played");
      final int _cursorIndexOfLastTimePlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "last_time_played");
      final int _cursorIndexOfRadioId = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_id");
      while(_cursor.moveToNext()) {
        // Appends each action row to the list of the radio it references; every radio can collect
        // any number of rows.
        final ArrayList<RadioActionEntity> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
        if (_tmpRelation != null) {
          final RadioActionEntity _item_1;
          final boolean _tmpIsFavorite;
          // Any non-zero integer is read as true: 1 gives true, 0 gives false.
          _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
          final int _tmpAmountTimesPlayed;
          _tmpAmountTimesPlayed = _cursor.getInt(_cursorIndexOfAmountTimesPlayed);
          final long _tmpLastTimePlayed;
          _tmpLastTimePlayed = _cursor.getLong(_cursorIndexOfLastTimePlayed);
          final long _tmpRadioId;
          _tmpRadioId = _cursor.getLong(_cursorIndexOfRadioId);
          // Constructs the entity from the four selected columns in the order they appear in the
          // SELECT.
          _item_1 = new RadioActionEntity(_tmpIsFavorite,_tmpAmountTimesPlayed,_tmpLastTimePlayed,_tmpRadioId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closes the action cursor once every row has been appended.
      _cursor.close();
    }
  }
}
