/*
 * Robolectric tests of the catalogue sync as App.onCreate enqueues it. Before each test, setUp
 * resets the database singleton and installs a WorkManagerImpl whose executors run inline. It also
 * copies the served catalogue to a temp file and waits until the bundled radios are imported. Each
 * test starts a StubServer on port 8091 with that temp file. startAndSync then runs App.onCreate
 * and starts the unfinished unique work. The tests check the radio ids stored, the publish
 * timestamp and the analytics hits logged under tag GAv4.
 */
package com.cylavel.coreradio.work

import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.SerialExecutor
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import com.cylavel.coreradio.App
import com.cylavel.coreradio.AppModule
import com.cylavel.coreradio.Constants
import com.cylavel.coreradio.R
import com.cylavel.coreradio.ShadowApp
import com.cylavel.coreradio.StubServer
import com.cylavel.coreradio.data.database.AppDatabase
import com.cylavel.coreradio.util.AppPreferences
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.reflector.Reflector
import java.io.File
import java.util.concurrent.Executor
import kotlin.concurrent.thread

/**
 * The catalogue sync as App starts it and WorkManager runs it, with the graph's OkHttp client,
 * against the stand-in API server (stubs/api) serving a temp copy of its catalogue.
 * The bundled catalogue has radios 1-6; the stand-in's has 1-5 and 7, published at [PUBLISHED].
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowApp::class], instrumentedPackages = ["com.cylavel.coreradio.App"])
class APISyncWorkerTest {

    private val app get() = RuntimeEnvironment.getApplication() as App
    /**
     * A new temp file per test instance, which tests may rewrite; tearDown deletes it.
     */
    private val catalogue = File.createTempFile("catalogue", ".json")
    private lateinit var workManager: WorkManagerImpl

    @Before
    fun setUp() {
        // The database singleton is static and would outlive this test's app and files.
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        // WorkManager as its initializer would set it up, with inline executors, so a run is over
        // when startWork returns (work runs off the main thread: Room refuses it there).
        val inline = Executor { it.run() }
        workManager = WorkManagerImpl(app, Configuration.Builder().setExecutor(inline).build(), object : TaskExecutor {
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun getMainThreadExecutor() = inline
            override fun executeOnBackgroundThread(runnable: Runnable) = runnable.run()
            override fun getBackgroundExecutor() = SerialExecutor(inline)
        }, true)
        // WorkManager.getInstance now gives this instance, so App.onCreate enqueues onto it.
        WorkManagerImpl.setDelegate(workManager)
        File("stubs/api/catalogue.json").copyTo(catalogue, overwrite = true)
        // The first query opens the database, which imports the bundled catalogue on its own thread.
        val deadline = System.currentTimeMillis() + 20_000
        // Polls every 20 ms for at most 20 s; a slow or failed import then fails at the next
        // assertion.
        while (radioIds().isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(BUNDLED, radioIds())
    }

    @After
    fun tearDown() {
        // Clears the delegate so the next test installs its own WorkManager.
        WorkManagerImpl.setDelegate(null)
        catalogue.delete()
    }

    private fun <T> offMain(block: () -> T): T {
        var result: Result<T>? = null
        // Exceptions from block are kept by runCatching and rethrown on the caller by getOrThrow;
        // join makes the worker thread's write of result visible here.
        thread { result = runCatching(block) }.join()
        return result!!.getOrThrow()
    }

    private fun radioIds() = offMain { AppDatabase.getInstance(app).radioDao().getAllIdsSync().sorted() }

    private fun published() = AppPreferences.getPublishTimestamp(app)

    /** A start of the app (App.onCreate enqueues the sync), then WorkManager running the sync. */
    private fun startAndSync() {
        app.onCreate()
        // Earlier syncs are finished, so exactly one pending run must exist; single() fails on
        // none or several.
        val work = workManager.getWorkInfosForUniqueWork(Constants.API_SYNC_WORKER).get().single { !it.state.isFinished }
        offMain { workManager.startWork(work.id.toString()) }
    }

    private fun apiErrorHits(action: String) =
        ShadowLog.getLogsForTag("GAv4").count { it.msg.contains("&ec=Api_Error") && it.msg.contains("&ea=$action") }

    @Test
    fun aNewerCatalogueReplacesTheStoredOneAndASecondStartWithinTheHourRequestsNothing() {
        StubServer("stubs/api/ApiServer.java", 8091, catalogue.path).use {
            startAndSync()
            assertEquals(listOf(1L, 2, 3, 4, 5, 7), radioIds())
            assertEquals(PUBLISHED, published())

            // Raises updateTime by one, so only the hourly limit keeps the second start from
            // downloading.
            catalogue.writeText(catalogue.readText().replace("$PUBLISHED", "${PUBLISHED + 1}"))
            startAndSync()
            assertEquals(listOf(1L, 2, 3, 4, 5, 7), radioIds())
            assertEquals(PUBLISHED, published())
        }
    }

    @Test
    fun aCatalogueThatIsNotNewerDownloadsNothing() {
        // The stored timestamp equals the served one, so the sync must stop after the timestamp
        // request yet record the refresh time.
        AppPreferences.setPublishTimestamp(app, PUBLISHED)
        StubServer("stubs/api/ApiServer.java", 8091, catalogue.path).use { startAndSync() }
        assertNotEquals(0L, AppPreferences.getLastTimeAPIRefreshed(app))
        assertEquals(BUNDLED, radioIds())
    }

    @Test
    fun aFailingServerOrAnEmptyListFailsAndLeavesTheCatalogue() {
        // A file that does not exist makes the server answer 500 to the timestamp request.
        StubServer("stubs/api/ApiServer.java", 8091, File(catalogue.path + ".missing").path).use { startAndSync() }
        assertEquals(1, apiErrorHits("API Error GetTimestamp"))

        // Resets the refresh time so the next start syncs despite the hourly limit.
        AppPreferences.setLastTimeAPIRefreshed(app, 0)
        catalogue.writeText("{\"updateTime\": $PUBLISHED, \"radios\": []}")
        StubServer("stubs/api/ApiServer.java", 8091, catalogue.path).use { startAndSync() }
        assertEquals(1, apiErrorHits("API Error Radios"))

        assertEquals(BUNDLED, radioIds())
        // Neither failure stored the served timestamp.
        assertEquals(0L, published())
    }

    @Test
    fun theServerRefusesAWrongSignature() {
        val client = AppModule(app).provideOkHttpClient()
        StubServer("stubs/api/ApiServer.java", 8091, catalogue.path).use {
            val url = app.getString(R.string.api_base_url) + "/api/v1/timestamp/" + app.getString(R.string.api_app_code)
            // Headers set by hand; the server answers 401 whenever its HMAC over path, Date and
            // nonce differs from the sent signature.
            val request = Request.Builder().url(url).header("Date", "2025-01-01T00:00:00+0000")
                .header("Authentication", "00000000-0000-0000-0000-000000000000:" + "A".repeat(43) + "=").build()
            assertEquals(401, offMain { client.newCall(request).execute().use { it.code() } })
        }
    }

    @Test
    fun appOnCreateEnqueuesTheSyncThenThrowsAtThePackageCheck() {
        val thrown = assertThrows(Exception::class.java) {
            // Calls App's own onCreate through the reflector instead of ShadowApp's.
            Reflector.reflector(ShadowApp.AppReflector::class.java, app).onCreate()
        }
        // Exactly Exception, not a subclass.
        assertEquals(Exception::class.java, thrown.javaClass)
        // The sync work was enqueued before the throw.
        assertEquals(WorkInfo.State.ENQUEUED, workManager.getWorkInfosForUniqueWork(Constants.API_SYNC_WORKER).get().single().state)
    }

    companion object {
        const val PUBLISHED = 1735689600L
        val BUNDLED = listOf(1L, 2, 3, 4, 5, 6)
    }
}
