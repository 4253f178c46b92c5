package com.cylavel.coreradio.ui.player

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.media.MediaBrowserServiceCompat
import org.robolectric.RuntimeEnvironment
import com.cylavel.coreradio.App
import com.cylavel.coreradio.R
import com.cylavel.coreradio.data.database.AppDatabase
import com.cylavel.coreradio.data.database.entitiy.extended.RadioExtended
import com.cylavel.coreradio.data.domain.ui.mappers.RadioPlayerMapper
import com.cylavel.coreradio.media.MediaSessionConnection
import com.cylavel.coreradio.service.MediaService
import com.cylavel.coreradio.ui.activity.RadioPlayerActivity
import com.cylavel.coreradio.util.IntentUtil
import com.cylavel.coreradio.idleFor
import com.cylavel.coreradio.waitUntil
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobProxy
import com.evernote.android.job.util.JobCat
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * What the player and settings tests share: statics that would outlive a test's app, MediaService
 * bound the way Android binds it, streams that "play" under Robolectric, and waiting on the main
 * looper. Test classes also take MediaPlayTest's shadows, which join a MediaSession to its controllers.
 */
object Playback {

    /**
     * A getter, so it always returns the current test's App.
     */
    val app: App get() = RuntimeEnvironment.getApplication() as App

    /** The streams handed to a media player, in order. */
    val played = ArrayList<DataSource>()

    /** Call first in @Before: anything that connects to MediaService must find it bound. */
    fun start() {
        // The connection is static and would stay bound to the previous test's service.
        MediaSessionConnection::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val database = AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        (database.get(null) as AppDatabase?)?.close()
        database.set(null, null)
        played.clear()
        // Records each stream and reports a duration of 1_000_000_000 ms (about 11.5 days) with no
        // preparation delay, so streams prepare at once and never end during a test.
        ShadowMediaPlayer.setMediaInfoProvider { played.add(it); ShadowMediaPlayer.MediaInfo(1_000_000_000, 0) }
        // create() runs onCreate, so the service is set up before its binder is handed out.
        val service = Robolectric.buildService(MediaService::class.java).create().get()
        // Any bindService call for MediaService then receives this binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MediaService::class.java), service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
        )
    }

    /** Call in @After: the next test's App then creates its own JobManager with the creators. */
    fun finish() {
        // The static JobManager would otherwise keep the previous App's creators.
        JobManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Port 8092 is the one RadioPlayerTest's stub server listens on.
     */
    fun stream(name: String): DataSource = DataSource.toDataSource(app, Uri.parse("http://localhost:8092/stream/$name"))

    /** The catalogue's radios in list order, once the first start has imported them. */
    fun catalogue(): List<RadioExtended> {
        val radios = AppDatabase.getInstance(app).radioExtendedDao().getRadiosByPosition()
        // LiveData only loads while observed, and a no-op observer keeps it active without a
        // lifecycle.
        val observer = Observer<List<RadioExtended>> {}
        radios.observeForever(observer)
        // Six is the size of the imported catalogue.
        waitUntil("the catalogue") { radios.value?.size == 6 }
        radios.removeObserver(observer)
        return radios.value!!
    }

    fun openPlayer(radio: RadioExtended): RadioPlayerActivity = Robolectric.buildActivity(
        RadioPlayerActivity::class.java,
        IntentUtil.getRadioPlayerActivityIntent(app, RadioPlayerMapper.convertToRadioPlayer(radio))
    ).setup().get()

    fun playButton(player: RadioPlayerActivity): Button = player.findViewById(R.id.player_play_button)

    /** Presses play and waits until the screen shows the radio playing, not buffering. */
    fun play(player: RadioPlayerActivity) {
        playButton(player).performClick()
        waitUntilPlaying(player)
    }

    fun waitUntilPlaying(player: RadioPlayerActivity) = waitUntil("playing") {
        playButton(player).text == "Stop" && player.findViewById<TextView>(R.id.player_status).text.let {
            // Buffering and an empty status also come with a "Stop" button, so neither counts as
            // playing.
            it.isNotEmpty() && it != player.getString(R.string.player_state_buffering)
        }
    }

    fun stop(player: RadioPlayerActivity) {
        playButton(player).performClick()
        waitUntil("stopped") { playButton(player).text == "Play" }
    }

    /** Runs the one pending job of a tag as android-job does when it is due, with the registered creators. */
    fun runJob(tag: String) {
        // single() throws unless exactly one job of the tag is pending.
        val request = JobManager.instance().getAllJobRequestsForTag(tag).single()
        JobProxy.Common(app, JobCat("test"), request.jobId).executeJobRequest(request, null)
        idleFor(20)
    }

    /**
     * Pre-order: the view itself first, then each child's subtree in order.
     */
    fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
