/*
 * Robolectric tests that drive the settings, player, sleep timer and alarm clock screens through
 * their widgets, then check the streams played, the play button's text, android-job's pending
 * requests and the stored preferences. One StubServer on port 8092 serves streams for the whole
 * class, and Playback.start and Playback.finish wrap each test. choose sets a preference the way
 * its widget would. openSleepTimer and openAlarmClock click a player button and build the screen
 * from the intent that click started. setAlarm fills in and saves the alarm screen, and runJob
 * runs the pending job with a given tag.
 */
package com.cylavel.coreradio.ui.settings

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.TimePicker
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.TwoStatePreference
import com.cylavel.coreradio.R
import com.cylavel.coreradio.ShadowApp
import com.cylavel.coreradio.StubServer
import com.cylavel.coreradio.data.domain.AlarmRadio
import com.cylavel.coreradio.idleFor
import com.cylavel.coreradio.media.MediaPlayTest
import com.cylavel.coreradio.job.alarmclock.AlarmClockJob
import com.cylavel.coreradio.job.sleeptimer.SleepTimerJob
import com.cylavel.coreradio.ui.activity.AlarmClockActivity
import com.cylavel.coreradio.ui.activity.RadioPlayerActivity
import com.cylavel.coreradio.ui.activity.SettingsActivity
import com.cylavel.coreradio.ui.activity.SleepTimerActivity
import com.cylavel.coreradio.ui.player.Playback
import com.cylavel.coreradio.ui.player.Playback.app
import com.cylavel.coreradio.ui.player.Playback.catalogue
import com.cylavel.coreradio.ui.player.Playback.openPlayer
import com.cylavel.coreradio.ui.player.Playback.play
import com.cylavel.coreradio.ui.player.Playback.playButton
import com.cylavel.coreradio.ui.player.Playback.played
import com.cylavel.coreradio.ui.player.Playback.runJob
import com.cylavel.coreradio.ui.player.Playback.stop
import com.cylavel.coreradio.ui.player.Playback.stream
import com.cylavel.coreradio.ui.player.Playback.waitUntilPlaying
import com.cylavel.coreradio.util.UserPreferences
import com.cylavel.coreradio.waitUntil
import com.evernote.android.job.JobManager
import com.google.gson.Gson
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import java.util.Calendar
import kotlin.math.abs

/**
 * Settings, sleep timer and alarm clock through the real App graph, MediaService, the stand-in
 * stream server and android-job's registered creators.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowApp::class, MediaPlayTest.SessionShadow::class, MediaPlayTest.ControllerShadow::class, MediaPlayTest.ControlsShadow::class],
    instrumentedPackages = ["com.cylavel.coreradio.App"], qualifiers = "w360dp-h1600dp")
class SettingsTest {

    companion object {
        private var streamServer: StubServer? = null

        @BeforeClass
        @JvmStatic
        fun startStreamServer() {
            streamServer = StubServer("stubs/stream/StreamServer.java", 8092)
        }

        @AfterClass
        @JvmStatic
        fun stopStreamServer() {
            streamServer?.close()
        }
    }

    @Before
    fun setUp() = Playback.start()

    @After
    fun tearDown() = Playback.finish()

    /**
     * Built, with setup() running create, start and resume, the first time choose reads it; JUnit
     * makes a new test instance per test, so each test gets its own SettingsActivity.
     */
    private val settings by lazy { Robolectric.buildActivity(SettingsActivity::class.java).setup().get() }

    /** Sets a preference as its widget does when the user picks a value. */
    private fun choose(key: String, value: Any) {
        // single() fails unless the activity holds exactly one fragment.
        val fragment = settings.supportFragmentManager.fragments.single() as PreferenceFragmentCompat
        // The !! fails the test for a key the screen lacks. A ListPreference stores the value only
        // when callChangeListener accepts it, and that value must be a String. A
        // TwoStatePreference is clicked only when its state differs, so choosing true twice leaves
        // it checked. Any other preference type is left unchanged.
        when (val preference = fragment.findPreference<Preference>(key)!!) {
            is ListPreference -> if (preference.callChangeListener(value)) preference.value = value as String
            is TwoStatePreference -> if (preference.isChecked != value) preference.performClick()
        }
    }

    /**
     * Requests android-job still holds for the tag; tests count them or read their startMs.
     */
    private fun pendingJobs(tag: String) = JobManager.instance().getAllJobRequestsForTag(tag)

    @Test
    fun streamQualityOrdersTheStreamsAndQuickPlayStartsTheOpenedRadio() {
        val alpha = catalogue().first { it.radio.name == "Alpha FM" }
        val player = openPlayer(alpha)
        // For each pair, play then compare the last stream requested: quality "3" must give
        // alpha-high and "1" alpha-low; stopping between rounds makes the next play request a new
        // stream.
        for ((quality, expected) in listOf("3" to "alpha-high", "1" to "alpha-low")) {
            choose("preference_stream_quality", quality)
            play(player)
            assertEquals(stream(expected), played.last())
            stop(player)
        }

        choose("preference_quick_play", true)
        // With quick play on, only opening the player must reach playing, with no play call.
        waitUntilPlaying(openPlayer(catalogue()[1]))
    }

    @Test
    fun unplugPausesOnlyWhenSetAndWifiOnlyKeepsMobileDataSilent() {
        val player = openPlayer(catalogue()[0])
        play(player)
        app.sendBroadcast(Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
        waitUntil("paused") { playButton(player).text == "Play" }

        choose("preference_unplug_headphones", false)
        play(player)
        app.sendBroadcast(Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
        // Gives the unplug broadcast 500 ms to act, so the following check shows it was ignored.
        idleFor(500)
        assertEquals("Stop", playButton(player).text)
        stop(player)

        // Robolectric's network is mobile data.
        choose("preference_wifi", true)
        val streamsBefore = played.size
        // Clicked directly rather than through play, since no stream is expected to start here.
        playButton(player).performClick()
        waitUntil("buffering") { player.playerStateManager.activeRadio == catalogue()[0].radio.id && playButton(player).text == "Stop" }
        // About 2 s of idling (100 × 20 ms) in which a stream could have been requested.
        repeat(100) { idleFor(20) }
        assertEquals(streamsBefore, played.size)

        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Makes Wi-Fi the active connected network, so with wifi-only still set the next play must
        // request exactly one stream.
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        stop(player)
        play(player)
        assertEquals(streamsBefore + 1, played.size)
    }

    private fun openSleepTimer(player: RadioPlayerActivity): SleepTimerActivity {
        player.findViewById<Button>(R.id.player_sleep_button).performClick()
        // nextStartedActivity is the intent the button click started, so the screen gets that
        // intent's extras.
        return Robolectric.buildActivity(SleepTimerActivity::class.java, shadowOf(player).nextStartedActivity).setup().get()
    }

    private fun openAlarmClock(player: RadioPlayerActivity): AlarmClockActivity {
        player.findViewById<Button>(R.id.player_alarm_button).performClick()
        return Robolectric.buildActivity(AlarmClockActivity::class.java, shadowOf(player).nextStartedActivity).setup().get()
    }

    private fun setAlarm(player: RadioPlayerActivity, hourOfDay: Int, minute: Int, weekDays: List<Int>) {
        val screen = openAlarmClock(player)
        val time = screen.findViewById<TimePicker>(R.id.alarm_time)
        time.currentHour = hourOfDay
        time.currentMinute = minute
        screen.findViewById<CheckBox>(R.id.alarm_repeat).isChecked = weekDays.isNotEmpty()
        val days = screen.findViewById<LinearLayout>(R.id.alarm_week_days)
        // Child i stands for week day i + 1, so callers pass Calendar DAY_OF_WEEK values; an empty
        // list unchecks repeat and every day.
        for (i in 0 until days.childCount) (days.getChildAt(i) as CheckBox).isChecked = weekDays.contains(i + 1)
        screen.findViewById<Button>(R.id.alarm_save).performClick()
        assertTrue(screen.isFinishing)
    }

    /**
     * A missing stored string gives null from Gson, so assertNull means no alarm is stored.
     */
    private fun storedAlarm(): AlarmRadio? = Gson().fromJson(UserPreferences.getAlarmRadio(app), AlarmRadio::class.java)

    @Test
    fun theSleepTimerStopsPlaybackAndClearingItLeavesTheAlarm() {
        val player = openPlayer(catalogue()[4])
        play(player)
        val timer = openSleepTimer(player)
        timer.findViewById<NumberPicker>(R.id.sleep_timer_minutes).value = 1
        timer.findViewById<Button>(R.id.sleep_timer_set).performClick()
        assertEquals(60_000L, pendingJobs(SleepTimerJob.TAG).single().startMs)
        assertTrue(UserPreferences.getSleepTimerMillisInFuture(app) > System.currentTimeMillis())

        runJob(SleepTimerJob.TAG)
        waitUntil("stopped by the timer") { playButton(player).text == "Play" }
        assertEquals(0L, UserPreferences.getSleepTimerMillisInFuture(app))

        setAlarm(player, 7, 0, emptyList())
        timer.findViewById<Button>(R.id.sleep_timer_set).performClick()
        timer.findViewById<Button>(R.id.sleep_timer_clear).performClick()
        assertEquals(0, pendingJobs(SleepTimerJob.TAG).size)
        assertEquals(1, pendingJobs(AlarmClockJob.TAG).size)
        assertEquals("No sleep timer", timer.findViewById<TextView>(R.id.sleep_timer_status).text)

        timer.findViewById<Button>(R.id.sleep_timer_set).performClick()
        openAlarmClock(player).findViewById<Button>(R.id.alarm_cancel).performClick()
        assertNull(storedAlarm())
        assertEquals(0, pendingJobs(AlarmClockJob.TAG).size)
        assertEquals(1, pendingJobs(SleepTimerJob.TAG).size)
    }

    @Test
    fun aOneTimeAlarmIsStoredAndItsJobStartsTheRadioOnce() {
        val radio = catalogue()[5]
        val player = openPlayer(radio)
        setAlarm(player, 6, 30, emptyList())
        assertEquals(AlarmRadio.build(radio.radio.id, 6, 30, false, emptyList()), storedAlarm())
        val request = pendingJobs(AlarmClockJob.TAG).single()
        // The 5 s tolerance covers the time between scheduling and this computation of
        // millisUntil.
        assertEquals(AlarmClockJob.millisUntil(6, 30).toDouble(), request.startMs.toDouble(), 5_000.0)

        runJob(AlarmClockJob.TAG)
        waitUntilPlaying(player)
        // A one-time alarm is removed once its job has run, and nothing is rescheduled.
        assertNull(storedAlarm())
        assertEquals(0, pendingJobs(AlarmClockJob.TAG).size)
    }

    @Test
    fun aRepeatingAlarmPlaysOnItsWeekDaysAndRunsAgainAtItsTimeNextDay() {
        val radio = catalogue()[3]
        val player = openPlayer(radio)
        setAlarm(player, 6, 30, emptyList())
        // The stored alarm is this radio's, so the screen edits it.
        val editor = openAlarmClock(player)
        assertEquals(6, editor.findViewById<TimePicker>(R.id.alarm_time).currentHour)
        editor.finish()

        // The job runs 5 minutes late; its next run is still at the alarm's own time.
        val due = Calendar.getInstance().apply { add(Calendar.MINUTE, -5); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        val today = due.get(Calendar.DAY_OF_WEEK)
        setAlarm(player, due.get(Calendar.HOUR_OF_DAY), due.get(Calendar.MINUTE), listOf(today))
        assertEquals(listOf(today), storedAlarm()!!.weekDays)
        runJob(AlarmClockJob.TAG)
        waitUntilPlaying(player)
        val next = pendingJobs(AlarmClockJob.TAG).single()
        due.add(Calendar.DAY_OF_MONTH, 1)
        // The next run must fall within 5 s of the alarm's own time tomorrow, 10:02 in the
        // example, not 24 h after the late run.
        assertTrue(abs(next.scheduledAt + next.startMs - due.timeInMillis) < 5_000)
        stop(player)

        // Not one of its days: no radio, but the daily run goes on.
        setAlarm(player, due.get(Calendar.HOUR_OF_DAY), due.get(Calendar.MINUTE), listOf(today % 7 + 1))
        runJob(AlarmClockJob.TAG)
        repeat(50) { idleFor(20) }
        assertEquals("Play", playButton(player).text)
        assertEquals(1, pendingJobs(AlarmClockJob.TAG).size)
    }
}
