/*
 * Checks what AppDatabase does when it opens: the catalogue import on first open or after a raised
 * version code, the dropping of links to unknown cities or genres, and the copy of the old
 * database's favourites and history. Reads go through the repositories' LiveData, which await
 * observes while running the paused main looper until the expected value shows. Writes go through
 * offMain because Room refuses the main thread. AppDatabase's static instance is closed and
 * cleared before and after each test, so the first repository call in a test opens a fresh
 * database for that test's application. One test clears it midway to force a reopen.
 */
package com.cylavel.coreradio.data

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.cylavel.coreradio.App
import com.cylavel.coreradio.ShadowApp
import com.cylavel.coreradio.data.database.AppDatabase
import com.cylavel.coreradio.data.database.entitiy.RadioActionEntity
import com.cylavel.coreradio.data.database.entitiy.RadioEntity
import com.cylavel.coreradio.data.database.repository.extended.CityExtendedRepository
import com.cylavel.coreradio.data.database.repository.extended.GenreExtendedRepository
import com.cylavel.coreradio.data.database.repository.extended.RadioCompleteExtendedRepository
import com.cylavel.coreradio.data.database.repository.extended.RadioExtendedRepository
import com.cylavel.coreradio.data.database_old.Database
import com.cylavel.coreradio.data.database_old.entity.FavoriteRadio
import com.cylavel.coreradio.data.database_old.entity.HistoryRadio
import com.cylavel.coreradio.data.json.domain.JSONRadio
import com.cylavel.coreradio.data.json.domain.JSONRadioCity
import com.cylavel.coreradio.util.AppPreferences
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * What AppDatabase does when it is opened: the import of res/raw's catalogue (first open, or a
 * raised version code) and the copy of the old news.db's favourites and history.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowApp::class], instrumentedPackages = ["com.cylavel.coreradio.App"])
class AppDatabaseTest {
    /**
     * A getter, so each access returns the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App

    // AppDatabase keeps its instance in a static, which outlives each test's application.
    @Before
    @After
    fun forgetDatabase() {
        // INSTANCE is private and static, hence the reflection. The old database is closed before
        // its reference is dropped.
        val instance = AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        (instance.get(null) as AppDatabase?)?.close()
        instance.set(null, null)
    }

    @Test
    fun firstOpenImportsGenresCitiesRadiosStreamsAndLinks() {
        // ShadowApp runs App's onCreate, and this shows that it got as far as building
        // appComponent.
        assertNotNull(app.appComponent)
        // Waits until all six catalogue radios are there. They come in position order, and their
        // oldIds 101 to 106 follow that same order.
        val radios = await(RadioExtendedRepository(app).getRadiosByPosition()) { it.size == 6 }
        assertEquals(
            listOf("Alpha FM", "Berg Radio", "City Pop", "Delta Jazz", "Echo News", "Fluss Rock"),
            radios.map { it.radio.name })
        assertEquals((101L..106L).toList(), radios.map { it.radio.oldId })

        // Each city maps to its radios' names with their frequency, sorted so link order does not
        // matter. One radio can sit in several cities with different frequencies, for example
        // Alpha FM at 98.2 in Bern and at 101.7 in Zürich.
        val cities = await(CityExtendedRepository(app).getCities()) { it.isNotEmpty() }
        assertEquals(
            mapOf(
                "Basel" to listOf("City Pop 89.9", "Delta Jazz 92.1"),
                "Bern" to listOf("Alpha FM 98.2", "Berg Radio 95.6"),
                "Genève" to listOf("Echo News 100.5", "Fluss Rock 106.8"),
                "Zürich" to listOf("Alpha FM 101.7", "City Pop 104.3", "Echo News 88.4")
            ),
            cities.associate { city ->
                city.cityEntity.name to city.cityRadioExtended
                    .map { "${it.radios.single().radio.name} ${it.radioCityEntity.frequency}" }.sorted()
            })

        // A radio linked to several genres appears once under each, for example City Pop under
        // both Pop and Rock.
        val genres = await(GenreExtendedRepository(app).getGenres()) { it.isNotEmpty() }
        assertEquals(
            mapOf(
                "Jazz" to listOf("Delta Jazz"),
                "News" to listOf("Echo News", "Fluss Rock"),
                "Pop" to listOf("Alpha FM", "City Pop"),
                "Rock" to listOf("Berg Radio", "City Pop", "Fluss Rock")
            ),
            genres.associate { genre ->
                genre.genreEntity.name to genre.genreRadioExtended.map { it.radios.single().radio.name }.sorted()
            })

        // getByIdRx is blocked on the io scheduler to keep Room off the main thread. Id 6 is Fluss
        // Rock, the sixth radio by position.
        val streams = RadioCompleteExtendedRepository(app).getByIdRx(6)
            .subscribeOn(Schedulers.io()).blockingGet().radioStreams
        // Sorted by quality, the low playlist comes at 1 and the high one at 3.
        assertEquals(
            listOf(1 to "http://localhost:8092/fluss-low.m3u", 3 to "http://localhost:8092/fluss-high.pls"),
            streams.sortedBy { it.quality }.map { it.quality to it.url })
    }

    @Test
    fun raisedVersionCodeImportsAgainAndDeletesRadiosMissingFromTheJson() {
        // The first import must finish before the extra row is added, or the import could overlap
        // it.
        await(RadioExtendedRepository(app).getRadiosByPosition()) { it.size == 6 }
        // Adds radio 7 with old id 107, which the catalogue JSON does not contain.
        offMain { AppDatabase.getInstance(app).radioDao().insert(RadioEntity(7, 107, "Gone", "", 7)) }

        // An app update: the installed version code rises above the one the first import stored.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).longVersionCode =
            AppPreferences.getVersionCode(app) + 1
        // Dropping the instance makes the next repository call open the database again, and that
        // open compares the stored version code with the raised one.
        forgetDatabase()
        val radios = await(RadioExtendedRepository(app).getRadiosByPosition()) { it.size == 6 }
        // Only ids 1 to 6 remain, so the re-import deleted radio 7.
        assertEquals((1L..6L).toList(), radios.map { it.radio.id })
    }

    @Test
    fun linksToUnknownCitiesOrGenresAreDropped() {
        await(RadioExtendedRepository(app).getRadiosByPosition()) { it.size == 6 }
        // One JSON radio whose genre and city lists each hold the existing id 1 and an id 99 that
        // no genre or city has.
        val radio = JSONRadio().apply {
            id = 1; oldId = 101; name = "Alpha FM"; position = 1
            genres = listOf(1L, 99L)
            cities = listOf(1L, 99L).map { JSONRadioCity().apply { id = it; frequency = "101.7" } }
        }
        val database = AppDatabase.getInstance(app)
        // The wait below expects a single radio afterwards, so updateRadios replaces the catalogue
        // with the given list.
        offMain { database.runInTransaction { database.updateRadios(listOf(radio)) } }

        val radios = await(RadioExtendedRepository(app).getRadiosByPosition()) { it.size == 1 }
        // Only the link to city 1 survives. The link to 99 is dropped rather than failing the
        // transaction.
        assertEquals(listOf(1L), radios.single().radioCityExtended.map { it.radioCityEntity.cityId })
        val genres = await(GenreExtendedRepository(app).getGenres()) { it.isNotEmpty() }
        // Genre 1 keeps Alpha FM, genres 2 to 4 still exist with no radios, and no genre 99
        // appears.
        assertEquals(mapOf(1L to 1, 2L to 0, 3L to 0, 4L to 0),
            genres.associate { it.genreEntity.id to it.genreRadioExtended.size })
    }

    @Test
    fun firstOpenCarriesOldFavouritesAndHistoryOverByOldId() {
        // The old database is filled before the new one first opens, because the copy happens on
        // that first open.
        val old = Database(app)
        old.getFavoriteRadioDao()!!.run {
            create(FavoriteRadio().apply { id = 101 })
            create(FavoriteRadio().apply { id = 103 })
            // Old id 999 matches no catalogue radio, so it must not show up in the results.
            create(FavoriteRadio().apply { id = 999 })  // no radio has this old id
        }
        old.getHistoryRadioDao()!!.run {
            create(HistoryRadio().apply { id = 103; numPlayed = 4; createAt = 2000 })
            create(HistoryRadio().apply { id = 102; numPlayed = 2; createAt = 1000 })
        }
        old.close()

        val favourites = await(RadioExtendedRepository(app).getFavoriteRadios()) { it.isNotEmpty() }
        // Old id 103 merges its favourite flag with its history's numPlayed 4 and createAt 2000
        // and comes first. Old id 101 has no history and gets zeros.
        assertEquals(listOf(RadioActionEntity(true, 4, 2000, 3), RadioActionEntity(true, 0, 0, 1)),
            favourites.map { it.action })
        val played = await(RadioExtendedRepository(app).getRadiosOrderByPlayTime()) { it.isNotEmpty() }
        // 103 comes before 102, and 102 carries false because it was never a favourite.
        assertEquals(listOf(RadioActionEntity(true, 4, 2000, 3), RadioActionEntity(false, 2, 1000, 2)),
            played.map { it.action })
    }

    /** Room refuses queries on the main thread, which is the test's thread. */
    private fun <T : Any> offMain(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.io()).blockingGet()

    /** Observes [data] as a screen does until [done] holds; Room posts each value to the paused main looper. */
    private fun <T> await(data: LiveData<T>, done: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + 20_000
        // An empty observer is enough to make the LiveData active, which is what makes Room run
        // the query.
        val observer = Observer<T> {}
        data.observeForever(observer)
        try {
            while (true) {
                // Runs the values that Room posted to the main looper from its background thread.
                shadowOf(Looper.getMainLooper()).idle()
                data.value?.let { if (done(it)) return it }
                // The deadline is checked only after reading, so a value that arrives just before
                // it still counts. The message shows the last value seen.
                check(System.currentTimeMillis() < deadline) { "no awaited value, last: ${data.value}" }
                Thread.sleep(20)
            }
        } finally {
            // Removing the observer stops the query from staying active after the value is
            // returned.
            data.removeObserver(observer)
        }
    }
}
