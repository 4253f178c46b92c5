/*
 * Room database over cities, genres, radios, their streams, radio/city and radio/genre links and
 * per-radio actions, kept as a single process-wide instance. Each time Room opens it, a callback
 * starts one background transaction that reloads the catalogue from JSONRepository when the radios
 * table holds fewer than five rows or the installed version code is higher than the stored one,
 * and, in the short-table case, copies favorites and history from the old database. The reload
 * goes genres, cities, then radios, because radio links are filtered against the genre and city
 * ids already stored. Every list sync deletes rows whose ids are absent from the new data and
 * upserts the rest.
 */
package com.cylavel.coreradio.data.database

import android.content.Context
import android.util.Log
import androidx.core.content.pm.PackageInfoCompat
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.cylavel.coreradio.data.database.dao.CityDao
import com.cylavel.coreradio.data.database.dao.GenreDao
import com.cylavel.coreradio.data.database.dao.RadioActionDao
import com.cylavel.coreradio.data.database.dao.RadioCityDao
import com.cylavel.coreradio.data.database.dao.RadioDao
import com.cylavel.coreradio.data.database.dao.RadioGenreDao
import com.cylavel.coreradio.data.database.dao.RadioStreamDao
import com.cylavel.coreradio.data.database.dao.extended.CityExtendedDao
import com.cylavel.coreradio.data.database.dao.extended.GenreExtendedDao
import com.cylavel.coreradio.data.database.dao.extended.RadioCompleteExtendedDao
import com.cylavel.coreradio.data.database.dao.extended.RadioExtendedDao
import com.cylavel.coreradio.data.database.entitiy.CityEntity
import com.cylavel.coreradio.data.database.entitiy.GenreEntity
import com.cylavel.coreradio.data.database.entitiy.RadioActionEntity
import com.cylavel.coreradio.data.database.entitiy.RadioCityEntity
import com.cylavel.coreradio.data.database.entitiy.RadioEntity
import com.cylavel.coreradio.data.database.entitiy.RadioGenreEntity
import com.cylavel.coreradio.data.database.entitiy.RadioStreamEntity
import com.cylavel.coreradio.data.json.JSONRepository
import com.cylavel.coreradio.data.json.domain.JSONCity
import com.cylavel.coreradio.data.json.domain.JSONGenre
import com.cylavel.coreradio.data.json.domain.JSONRadio
import com.cylavel.coreradio.util.AppPreferences
import com.google.gson.Gson
import java.util.concurrent.Executors

/**
 * Changing any of these entities requires raising the version and adding a migration; Room refuses
 * to open a database whose schema no longer matches version 1.
 */
@Database(
    version = 1,
    entities = [
        CityEntity::class,
        GenreEntity::class,
        RadioEntity::class,
        RadioCityEntity::class,
        RadioGenreEntity::class,
        RadioStreamEntity::class,
        RadioActionEntity::class
    ],
    exportSchema = true
)
abstract class AppDatabase : RoomDatabase() {

    companion object {

        private val TAG = AppDatabase::class.java.simpleName

        /**
         * Volatile so a thread reading it outside the lock in getInstance sees a fully built
         * instance.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        /**
         * Double-checked locking: the first caller builds the database under the lock, and later
         * callers get the same object; the context from that first call is the one kept by the
         * open callback.
         */
        fun getInstance(context: Context): AppDatabase {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }
        }

        private fun buildDatabase(context: Context): AppDatabase {
            return Room.databaseBuilder(
                context,
                AppDatabase::class.java,
                "radio-db"
            )
                .addCallback(object : RoomDatabase.Callback() {
                    override fun onOpen(db: SupportSQLiteDatabase) {
                        super.onOpen(db)
                        // Room opens the database lazily on first use, after getInstance has
                        // stored INSTANCE, so the seeding runs; if INSTANCE were still null the
                        // call would simply be skipped.
                        INSTANCE?.onOpenDatabase(context)
                    }
                })
                .build()
        }
    }

    abstract fun cityDao(): CityDao
    abstract fun genreDao(): GenreDao
    abstract fun radioDao(): RadioDao
    abstract fun radioCityDao(): RadioCityDao
    abstract fun radioGenreDao(): RadioGenreDao
    abstract fun radioStreamDao(): RadioStreamDao
    abstract fun radioActionDao(): RadioActionDao
    abstract fun cityExtendedDao(): CityExtendedDao
    abstract fun genreExtendedDao(): GenreExtendedDao
    abstract fun radioExtendedDao(): RadioExtendedDao
    abstract fun radioCompleteExtendedDao(): RadioCompleteExtendedDao

    private fun onOpenDatabase(context: Context) {
        // Runs on a separate thread because Room rejects queries on the main thread, and onOpen
        // can be triggered from any caller. A new executor is created on every open and shut down
        // once its task has run.
        val executor = Executors.newSingleThreadExecutor()
        executor
            .execute {
                // The whole check, reload and migration is one transaction: if any step throws,
                // all deletes and upserts roll back and the version code is not saved, so the next
                // open tries again.
                runInTransaction {
                    var databaseUpdateNeeded = false
                    var apisUpdateNeeded = false
                    var currentVersionCode: Long = 0

                    // Database not filled yet: load the JSON data and migrate the old database
                    val amountRadios = radioDao().getRadiosByLimitSync(5).size
                    // The query caps at five rows; fewer than five, e.g. zero on a fresh install,
                    // marks both a catalogue reload and the old-data migration as needed.
                    if (amountRadios != 5) {
                        databaseUpdateNeeded = true
                        apisUpdateNeeded = true
                    }

                    // Checking if version code from current application differs from latest version
                    // code to validate if application needs to perform some updates
                    try {
                        // Loading version code from app
                        currentVersionCode = PackageInfoCompat.getLongVersionCode(
                            context.packageManager.getPackageInfo(
                                context.packageName,
                                0
                            )
                        )

                        // Avoiding application updates for each application start and run update
                        // once one version code changes
                        if (currentVersionCode > AppPreferences.getVersionCode(context)) {
                            // Example: a stored code of 41 and an installed code of 42 trigger a
                            // reload, while equal codes skip it. If the package lookup throws,
                            // currentVersionCode stays 0 and only the row count decides.
                            apisUpdateNeeded = true
                        } else {
                            Log.i(
                                TAG,
                                "Update process not required to run application version equals to $currentVersionCode"
                            )
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "Fail to get current version from application")
                    }

                    // Genres and cities are written before radios because updateRadios reads their
                    // ids to filter the links.
                    if (apisUpdateNeeded) {
                        val gson = Gson()
                        val jsonGenres = JSONRepository(context, gson).getGenres()
                        insertOrUpdateGenres(jsonGenres)

                        val jsonCities = JSONRepository(context, gson).getCities()
                        insertOrUpdateCities(jsonCities)

                        val jsonRadios = JSONRepository(context, gson).getRadios()
                        updateRadios(jsonRadios)
                    }

                    if (databaseUpdateNeeded) {
                        // The migration runs after the reload, so getByOldIdSync can map old
                        // favorite and history ids onto freshly inserted radios; it runs only when
                        // the row count check fired.
                        val database = com.cylavel.coreradio.data.database_old.Database(context)
                        val favoriteRadioDao = database.getFavoriteRadioDao()
                        if (favoriteRadioDao != null) {
                            val oldFavoriteRadios = favoriteRadioDao.queryForAll()
                            if (oldFavoriteRadios != null) {
                                for (oldFavoriteRadio in oldFavoriteRadios) {
                                    // Old entries whose id matches no current radio are skipped.
                                    val radioEntity =
                                        radioDao().getByOldIdSync(oldFavoriteRadio.id)
                                            ?: continue
                                    val radioAction =
                                        radioActionDao().getByRadioIdSync(radioEntity.id)
                                    // Marks the radio favorite while keeping any play count and
                                    // last play time already stored for it.
                                    val newFavoriteRadio = RadioActionEntity(
                                        true,
                                        radioAction?.amountTimesPlayed ?: 0,
                                        radioAction?.lastTimePlayed ?: 0L,
                                        radioEntity.id
                                    )
                                    radioActionDao().insertOrUpdate(newFavoriteRadio)
                                }
                            }
                        }

                        val historyRadioDao = database.getHistoryRadioDao()
                        if (historyRadioDao != null) {
                            val oldHistoryRadios = historyRadioDao.queryForAll()
                            if (oldHistoryRadios != null) {
                                for (oldHistoryRadio in oldHistoryRadios) {
                                    val radioEntity = radioDao().getByOldIdSync(oldHistoryRadio.id)
                                        ?: continue
                                    val radioAction =
                                        radioActionDao().getByRadioIdSync(radioEntity.id)
                                    // Favorites are migrated first, so this keeps any favorite
                                    // flag already set and takes the play count and time from the
                                    // old history entry; e.g. a radio in both old tables with 7
                                    // history plays ends up favorite, with 7 plays and the
                                    // history's timestamp.
                                    val newHistoryRadio = RadioActionEntity(
                                        radioAction?.isFavorite ?: false,
                                        oldHistoryRadio.numPlayed,
                                        oldHistoryRadio.createAt,
                                        radioEntity.id
                                    )
                                    radioActionDao().insertOrUpdate(newHistoryRadio)
                                }
                            }
                        }
                    }

                    // Updating version code to base future checks on this old information.
                    if (apisUpdateNeeded && currentVersionCode != 0L) {
                        // A value of 0 means the version lookup failed, so nothing is stored and
                        // the next open compares again.
                        AppPreferences.setVersionCode(context, currentVersionCode)
                    }
                }
            }
        // shutdown does not wait: the task already submitted still runs, and the executor's thread
        // ends after it.
        executor.shutdown()
    }

    /**
     * Builds a map keyed by genre id, so a duplicate id in the JSON keeps its last entry and a
     * null name becomes empty. Example: stored ids {1, 2, 3} and JSON ids {2, 3, 4} delete 1 and
     * upsert 2, 3 and 4; an empty JSON list deletes every genre.
     */
    private fun insertOrUpdateGenres(jsonGenres: List<JSONGenre>) {
        val radioRawGenresMap = mutableMapOf<Long, GenreEntity>()
        jsonGenres
                .forEach {
                    val newGenre = GenreEntity(
                            id = it.id,
                            name = it.name ?: ""
                    )
                    radioRawGenresMap[newGenre.id] = newGenre
                }

        // Looking up for local genres from database that are not on our list to delete
        val genreIds = genreDao().getAllIds()
        val genreIdsToRemove = genreIds.minus(radioRawGenresMap.keys)
        if (genreIdsToRemove.isNotEmpty()) genreDao().deleteByIds(genreIdsToRemove)

        val newGenres = radioRawGenresMap.values.toMutableList()
        genreDao().insertOrUpdate(newGenres)
    }

    /**
     * Same scheme as insertOrUpdateGenres, with a null state also stored as an empty string;
     * cities missing from the JSON are deleted before the upsert.
     */
    private fun insertOrUpdateCities(jsonCities: List<JSONCity>) {
        val radioRawCitiesMap = mutableMapOf<Long, CityEntity>()
        jsonCities
                .forEach {
                    val newCity = CityEntity(
                            id = it.id,
                            name = it.name ?: "",
                            state = it.state ?: ""
                    )
                    radioRawCitiesMap[newCity.id] = newCity
                }

        // Looking up for local cities from database that are not on our list to delete
        val cityIds = cityDao().getAllIds()
        val cityIdsToRemove = cityIds.minus(radioRawCitiesMap.keys)
        if (cityIdsToRemove.isNotEmpty()) cityDao().deleteByIds(cityIdsToRemove)

        val newCities = radioRawCitiesMap.values.toMutableList()
        cityDao().insertOrUpdate(newCities)
    }

    /**
     * Internal method to insert radios to database that source was JSON.
     * Relationships between radios and cities/genres are only created for cities and genres
     * that exist in the database, to avoid broken constraints.
     *
     * @param jsonRadios to be updated in database. All other radios not existing in this list
     * will be deleted.
     */
    fun updateRadios(jsonRadios: List<JSONRadio>) {
        // Collects entities in maps keyed by id, so a repeated radio or stream id keeps its last
        // entry, while link rows go into lists; the database is written only after all input is
        // read.
        val radioEntitiesMap = mutableMapOf<Long, RadioEntity>()
        val streamEntitiesMap = mutableMapOf<Long, RadioStreamEntity>()
        val radioCitiesRelationship = mutableListOf<RadioCityEntity>()
        val radioGenresRelationship = mutableListOf<RadioGenreEntity>()
        jsonRadios
            .forEach { jsonRadio ->
                val newRadio = RadioEntity(
                    id = jsonRadio.id,
                    oldId = jsonRadio.oldId,
                    name = jsonRadio.name ?: "",
                    imageUrl = jsonRadio.imageUrl ?: "",
                    order = jsonRadio.position
                )
                radioEntitiesMap[newRadio.id] = newRadio

                // Streams are keyed by their own id across all radios and tied to the enclosing
                // radio through radioId.
                jsonRadio.streams.forEach {
                    val newRadioStream = RadioStreamEntity(
                        id = it.id,
                        url = it.url ?: "",
                        quality = it.quality,
                        radioId = jsonRadio.id
                    )
                    streamEntitiesMap[newRadioStream.id] = newRadioStream
                }

                // Creating many-to-many relationship between radio and city
                val radioCityIds = cityDao().getAllIds()
                // Links to cities not stored are dropped: e.g. a radio listing cities 10 and 99
                // when only 10 exists gets one link, with a null frequency stored as empty.
                val radioCities = jsonRadio.cities.filter { radioCityIds.contains(it.id) }
                radioCities.forEach {
                    val newRadioCity =
                        RadioCityEntity(frequency = it.frequency ?: "", radioId = jsonRadio.id, cityId = it.id)
                    radioCitiesRelationship.add(newRadioCity)
                }

                // Creating many-to-many relationship between radio and genre
                val radioGenreIds = genreDao().getAllIds()
                // Genres arrive as bare ids, unlike cities, which carry an id and a frequency.
                val radioGenres = jsonRadio.genres.filter { radioGenreIds.contains(it) }
                radioGenres.forEach {
                    val newRadioGenre = RadioGenreEntity(radioId = jsonRadio.id, genreId = it)
                    radioGenresRelationship.add(newRadioGenre)
                }
            }

        // Looking up for local radios from database that are not on our list to delete
        val radioIds = radioDao().getAllIdsSync()
        // Radios missing from the JSON are deleted before the upsert; streams follow the same
        // delete-then-upsert scheme below.
        val radioIdsToRemove = radioIds.minus(radioEntitiesMap.keys)
        if (radioIdsToRemove.isNotEmpty()) radioDao().deleteByIds(radioIdsToRemove)

        val radioEntities = radioEntitiesMap.values.toMutableList()
        // Radios are written before the streams and links that carry their radioId.
        radioDao().insertOrUpdate(radioEntities)

        // Looking up for local radio streams from database that are not on our list to delete
        val radioStreamIds = radioStreamDao().getAllIds()
        val radioStreamIdsToRemove = radioStreamIds.minus(streamEntitiesMap.keys)
        if (radioStreamIdsToRemove.isNotEmpty()) radioStreamDao().deleteByIds(radioStreamIdsToRemove)

        val streamEntities = streamEntitiesMap.values.toMutableList()
        radioStreamDao().insertOrUpdate(streamEntities)

        // Replacing all radio/city relationships
        radioCityDao().deleteAll()
        // Because the table is cleared first, a city dropped from a radio's JSON entry loses its
        // link, and an empty list leaves no links at all.
        radioCityDao().insertOrUpdate(radioCitiesRelationship)

        // Replacing all radio/genre relationships
        radioGenreDao().deleteAll()
        radioGenreDao().insertOrUpdate(radioGenresRelationship)
    }

}
