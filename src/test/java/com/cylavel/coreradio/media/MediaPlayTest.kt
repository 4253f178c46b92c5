/*
 * Plays catalogue radios through a MediaSessionConnection bound to a MediaService built by hand.
 * It checks the playback states, the players created, fallback across streams, dropping a radio
 * that was replaced, stopping, the stream settings and audio focus. connect() builds and binds the
 * service, adds a recorder controller that logs each state change, waits for the catalogue and
 * only then takes the connection. forgetStatics resets the singletons and the shadows' shared maps
 * before and after each test. The three shadows here link MediaSession and MediaController through
 * the companion's maps, keyed by session token. A separate server process, started once per class
 * on port 8092, serves the playlists and streams.
 */
package com.cylavel.coreradio.media

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Handler
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.PlaybackStateCompat.STATE_BUFFERING
import android.support.v4.media.session.PlaybackStateCompat.STATE_ERROR
import android.support.v4.media.session.PlaybackStateCompat.STATE_PAUSED
import android.support.v4.media.session.PlaybackStateCompat.STATE_PLAYING
import android.support.v4.media.session.PlaybackStateCompat.STATE_STOPPED
import androidx.media.MediaBrowserServiceCompat
import androidx.preference.PreferenceManager
import com.cylavel.coreradio.App
import com.cylavel.coreradio.ShadowApp
import com.cylavel.coreradio.StubServer
import com.cylavel.coreradio.data.database.AppDatabase
import com.cylavel.coreradio.idleFor
import com.cylavel.coreradio.service.MediaService
import com.cylavel.coreradio.service.StreamService
import com.cylavel.coreradio.waitUntil
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowMediaController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaSession
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowPowerManager
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import java.io.File
import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread
import okhttp3.OkHttpClient

/**
 * Playing a catalogue radio through MediaSessionConnection -> MediaService -> StreamService ->
 * MediaPlayer against the stand-in stream server. The host's player is ShadowMediaPlayer: a test
 * registers the stream URLs it plays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [ShadowApp::class, MediaPlayTest.SessionShadow::class, MediaPlayTest.ControllerShadow::class,
        MediaPlayTest.ControlsShadow::class],
    instrumentedPackages = ["com.cylavel.coreradio.App"]
)
class MediaPlayTest {

    private val app get() = RuntimeEnvironment.getApplication() as App
    private val low = "http://localhost:8092/stream/alpha-low"
    private val high = "http://localhost:8092/stream/alpha-high"
    /**
     * The expected artists are read from the same file the server uses, so the check accepts
     * whichever line the server sends. Blank lines are skipped.
     */
    private val titles = File("stubs/stream/titles.txt").readLines().filter { it.isNotBlank() }

    /** Every inner android.media.MediaPlayer the chain makes, in order. */
    private val players = ArrayList<ShadowMediaPlayer>()
    /**
     * Each distinct playback state in order, with back-to-back repeats collapsed. For example
     * BUFFERING, BUFFERING, PLAYING is recorded as BUFFERING, PLAYING.
     */
    private val states = ArrayList<Int>()
    private lateinit var service: MediaService
    private lateinit var recorder: MediaControllerCompat
    private lateinit var connection: MediaSessionConnection

    @Before
    fun connect() {
        forgetStatics()
        // Collects the shadow of every MediaPlayer created from here on, in creation order.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players.add(shadow) }
        val component = ComponentName(app, MediaService::class.java)
        service = Robolectric.buildService(MediaService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            component, service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
        )
        // The recorder is a separate controller on the service's session token, so states are
        // logged even before the connection under test has connected.
        recorder = MediaControllerCompat(app, service.sessionToken!!)
        recorder.registerCallback(object : MediaControllerCompat.Callback() {
            override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
                if (states.lastOrNull() != state.state) states.add(state.state)
            }
        })
        // The catalogue is imported when the database first opens.
        waitUntil("the catalogue") { offMain { AppDatabase.getInstance(app).radioStreamDao().getByRadioId(1).size } == 2 }
        // This runs after forgetStatics cleared the instance, so the connection is created new for
        // this test's app and component.
        connection = MediaSessionConnection.getInstance(app, component)
    }

    @After
    fun forgetStatics() {
        // The connection and the database are process singletons; each test has a new app.
        MediaSessionConnection::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val database = AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        (database.get(null) as AppDatabase?)?.close()
        database.set(null, null)
        // These maps are static and would otherwise keep tokens, callbacks and controllers from
        // earlier tests.
        sessionMetadata.clear()
        sessionCallbacks.clear()
        controllers.clear()
    }

    private fun streams(vararg urls: String) =
        urls.forEach { ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it), ShadowMediaPlayer.MediaInfo(3_600_000, 0)) }

    /** Alpha FM (id 1, streams alpha-low.m3u quality 1 and alpha-high.pls quality 3), as the player screen and the alarm ask. */
    private fun playAlpha() = connection.transportControls.sendCustomAction(
        "PREPARE_ACTION", Bundle().apply { putLong("INTENT_RADIO_ID", 1) })

    /**
     * Null until the connection has received a playback state.
     */
    private fun state() = connection.playbackState.value?.state

    private fun sources() = players.map { it.dataSource }

    @Test
    fun catalogueRadioPlaysCountsThePlayAndShowsTheStreamTitle() {
        streams(low, high)
        playAlpha() // sent before the browser has connected
        waitUntil("playing") { state() == STATE_PLAYING }
        // With no quality preference only the low stream is opened, and buffering leads straight
        // to playing.
        assertEquals(listOf(STATE_BUFFERING, STATE_PLAYING), states)
        assertEquals(listOf(DataSource.toDataSource(low)), sources())

        // The artist must be one of the server's title lines that has reached the session
        // metadata.
        waitUntil("the stream title") { connection.nowPlaying.value?.getString(MediaMetadataCompat.METADATA_KEY_ARTIST) in titles }
        val artist = connection.nowPlaying.value!!.getString(MediaMetadataCompat.METADATA_KEY_ARTIST)
        assertEquals("Alpha FM", connection.nowPlaying.value!!.getString(MediaMetadataCompat.METADATA_KEY_TITLE))
        // The notification's text follows the artist. Its actions while playing are Pause, Stop
        // and Share.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(NOW_PLAYING_NOTIFICATION)
        assertEquals(artist, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(listOf("Pause", "Stop", "Share"), notification.actions.map { it.title.toString() })

        // The play is counted in the database asynchronously, so the test waits for it instead of
        // reading once.
        waitUntil("the play in radio_action") {
            offMain { AppDatabase.getInstance(app).radioActionDao().getByRadioIdSync(1)?.amountTimesPlayed } == 1
        }
    }

    @Test
    fun failingFirstStreamFallsOverToTheNext() {
        streams(high)
        // The low stream fails when its data source is set, so a second player is made for the
        // high stream.
        ShadowMediaPlayer.addException(DataSource.toDataSource(low), IOException("unreachable"))
        playAlpha()
        waitUntil("playing") { state() == STATE_PLAYING }
        assertEquals(2, players.size)
        // The failed player is released before the next one plays.
        assertEquals(ShadowMediaPlayer.State.END, players[0].state)
        assertEquals(DataSource.toDataSource(high), players[1].dataSource)
    }

    @Test
    fun allStreamsFailingReportsErrorAndStops() {
        ShadowMediaPlayer.addException(DataSource.toDataSource(low), IOException("unreachable"))
        ShadowMediaPlayer.addException(DataSource.toDataSource(high), IOException("unreachable"))
        playAlpha()
        waitUntil("stopped") { states.lastOrNull() == STATE_STOPPED }
        // Each stream is tried once (two players), then the service reports ERROR and ends in
        // STOPPED.
        assertEquals(listOf(STATE_BUFFERING, STATE_ERROR, STATE_STOPPED), states)
        assertEquals(2, players.size)
    }

    @Test
    fun preparingAnotherRadioDropsTheFirstRadiosLateStreams() {
        val berg = "http://localhost:8092/stream/berg-low"
        streams(low, berg)
        // Alpha FM's playlists answer only once Berg Radio plays, as on a slow network.
        val alphaAsked = CountDownLatch(1)
        val alphaAnswered = CountDownLatch(1)
        // Replaces the service's StreamService with a client whose interceptor blocks every
        // request whose URL contains "alpha".
        service.streamService = StreamService(OkHttpClient.Builder().addInterceptor { chain ->
            if ("alpha" in chain.request().url().toString()) {
                alphaAsked.countDown()
                try {
                    alphaAnswered.await()
                } catch (e: InterruptedException) {
                    // An interceptor may only throw IOException, so an interrupted wait is
                    // rethrown as InterruptedIOException.
                    throw InterruptedIOException()
                }
            }
            chain.proceed(chain.request())
        }.build())
        playAlpha()
        waitUntil("Alpha FM's playlist asked") { alphaAsked.count == 0L }
        // Prepares Berg Radio (id 2) while Alpha's playlist request is still blocked.
        connection.transportControls.sendCustomAction("PREPARE_ACTION", Bundle().apply { putLong("INTENT_RADIO_ID", 2) })
        waitUntil("playing") { state() == STATE_PLAYING }

        alphaAnswered.countDown()
        // Gives Alpha's late answer 50 × 20 ms = 1 s of real and looper time to arrive. Only
        // Berg's stream may have been opened by then.
        repeat(50) { idleFor(20) }
        assertEquals(listOf(DataSource.toDataSource(berg)), sources())
        assertEquals("Berg Radio", connection.nowPlaying.value!!.getString(MediaMetadataCompat.METADATA_KEY_TITLE))
    }

    @Test
    fun stopReleasesThePlayerLocksAndService() {
        streams(low, high)
        playAlpha()
        waitUntil("playing") { state() == STATE_PLAYING }
        // A wake lock is held while playing.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld)

        connection.transportControls.stop()
        waitUntil("stopped") { state() == STATE_STOPPED }
        assertEquals(ShadowMediaPlayer.State.END, players.single().state)
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)
        // Stopping also makes the service call stopSelf.
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun streamSettingsHighQualityFirstAndWifiOnly() {
        streams(low, high)
        // Quality "3" puts the high stream first, and the wifi flag allows streaming on Wi-Fi
        // only.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("preference_stream_quality", "3").putBoolean("preference_wifi", true).apply()

        // Wi-Fi only, on mobile data: the radio loads but nothing streams.
        playAlpha()
        waitUntil("buffering") { state() == STATE_BUFFERING }
        repeat(50) { idleFor(20) }
        assertEquals(emptyList<DataSource>(), sources())
        assertEquals(STATE_BUFFERING, state())

        // Switches the active network to a connected Wi-Fi before the radio is asked for again.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true)
        )
        playAlpha()
        waitUntil("playing") { state() == STATE_PLAYING }
        // With the quality preference the high stream is the only one opened.
        assertEquals(listOf(DataSource.toDataSource(high)), sources())
    }

    @Test
    fun audioFocusLossPauses() {
        streams(low, high)
        playAlpha()
        waitUntil("playing") { state() == STATE_PLAYING }

        val audioManager = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Delivers a permanent focus loss to the listener the service passed in its last focus
        // request.
        shadowOf(audioManager).lastAudioFocusRequest.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS)
        waitUntil("paused") { state() == STATE_PAUSED }
        assertFalse(players.single().state == ShadowMediaPlayer.State.STARTED)
    }

    private fun <T> offMain(block: () -> T): T {
        var result: Result<T>? = null
        // runCatching keeps the worker's exception so it can be rethrown on the test thread. join
        // makes the result visible before it is read.
        thread { result = runCatching(block) }.join()
        return result!!.getOrThrow()
    }

    /**
     * Under Robolectric a MediaSession and its MediaControllers are not joined: these shadows do
     * Android's part. Controllers read and hear the metadata their session was last given, and
     * their transport controls reach the session's callback on its handler.
     */
    @Implements(MediaSession::class)
    class SessionShadow : ShadowMediaSession() {
        @RealObject
        lateinit var session: MediaSession

        @Implementation
        protected fun setCallback(callback: MediaSession.Callback?, handler: Handler?) {
            // Runs the real setCallback so the session still behaves as normal, then records the
            // callback and handler under the session's token.
            reflector(SessionReflector::class.java, session).setCallback(callback, handler)
            sessionCallbacks[session.sessionToken] = callback to handler
        }

        @Implementation
        protected fun setMetadata(metadata: MediaMetadata?) {
            // The metadata is stored before listeners are notified, so getMetadata called from a
            // listener already returns the new value.
            sessionMetadata[session.sessionToken] = metadata
            // Only controllers made on this session's token are notified.
            controllers.filter { it.controller.sessionToken == session.sessionToken }
                .forEach { it.executeOnMetadataChanged(metadata) }
        }
    }

    @ForType(MediaSession::class)
    interface SessionReflector {
        @Direct
        fun setCallback(callback: MediaSession.Callback?, handler: Handler?)
    }

    @Implements(MediaController::class)
    class ControllerShadow : ShadowMediaController() {
        @RealObject
        lateinit var controller: MediaController

        @Implementation
        override fun __constructor__(context: Context?, token: MediaSession.Token?) {
            super.__constructor__(context, token)
            // Registers every controller so setMetadata can reach it; forgetStatics empties the
            // list between tests.
            controllers.add(this)
        }

        @Implementation
        override fun getMetadata(): MediaMetadata? = sessionMetadata[controller.sessionToken]
    }

    @Implements(MediaController.TransportControls::class)
    class ControlsShadow {
        @RealObject
        lateinit var controls: MediaController.TransportControls

        private fun toSession(call: (MediaSession.Callback) -> Unit) {
            // Reaches the MediaController that owns these transport controls through the field
            // this$0.
            val controller = controls.javaClass.getDeclaredField("this$0").apply { isAccessible = true }.get(controls)
            // If no session callback is registered for the token, the call is dropped.
            val (callback, handler) = sessionCallbacks[(controller as MediaController).sessionToken] ?: return
            // Posts to the session's handler, so callbacks run on the thread the session chose.
            handler!!.post { call(callback!!) }
        }

        @Implementation
        fun play() = toSession { it.onPlay() }

        @Implementation
        fun pause() = toSession { it.onPause() }

        @Implementation
        fun stop() = toSession { it.onStop() }

        @Implementation
        fun sendCustomAction(action: String, args: Bundle?) = toSession { it.onCustomAction(action, args ?: Bundle()) }
    }

    companion object {
        val sessionMetadata = HashMap<MediaSession.Token, MediaMetadata?>()
        val sessionCallbacks = HashMap<MediaSession.Token, Pair<MediaSession.Callback?, Handler?>>()
        val controllers = ArrayList<ControllerShadow>()
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Started once before any test, on port 8092 to match the stream URLs. The constructor
            // waits until the port answers.
            server = StubServer("stubs/stream/StreamServer.java", 8092)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.close()
    }
}
