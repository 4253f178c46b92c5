/*
 * Checks the radio player screen and the recently played screens with MediaService bound through
 * Playback and a StubServer on port 8092 that serves the streams for the whole class. Before each
 * test Playback.start resets statics, records each stream handed to a media player in
 * Playback.played and binds the service; after each test Playback.finish clears the JobManager
 * static. Tests build screens with Robolectric, read the intent a click started from the
 * activity's shadow and build the next screen from it, then poll with waitUntil until rows or
 * buttons show the expected text. rowNames and rowOf read the rows on screen in adapter order by
 * the text of a given view id.
 */
package com.cylavel.coreradio.ui.player

import android.content.Intent
import android.view.View
import android.view.WindowManagerImpl
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cylavel.coreradio.R
import com.cylavel.coreradio.ShadowApp
import com.cylavel.coreradio.data.domain.ui.RadioPlayer
import com.cylavel.coreradio.idleFor
import com.cylavel.coreradio.media.MediaPlayTest
import com.cylavel.coreradio.StubServer
import com.cylavel.coreradio.ui.activity.AlarmClockActivity
import com.cylavel.coreradio.ui.activity.HomeActivity
import com.cylavel.coreradio.ui.activity.RadioPlayerActivity
import com.cylavel.coreradio.ui.activity.RecentRadiosActivity
import com.cylavel.coreradio.ui.activity.SleepTimerActivity
import com.cylavel.coreradio.ui.adapter.viewholder.RadioViewHolder
import com.cylavel.coreradio.ui.fragment.FavoriteRadiosFragment
import com.cylavel.coreradio.ui.player.Playback.catalogue
import com.cylavel.coreradio.ui.player.Playback.openPlayer
import com.cylavel.coreradio.ui.player.Playback.play
import com.cylavel.coreradio.ui.player.Playback.playButton
import com.cylavel.coreradio.ui.player.Playback.stop
import com.cylavel.coreradio.ui.player.Playback.views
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * The player screen and the recently played radios, through the real App graph, the catalogue
 * (6 radios), MediaService and the stand-in stream server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowApp::class, MediaPlayTest.SessionShadow::class, MediaPlayTest.ControllerShadow::class, MediaPlayTest.ControlsShadow::class],
    instrumentedPackages = ["com.cylavel.coreradio.App"], qualifiers = "w360dp-h1600dp")
class RadioPlayerTest {

    companion object {
        /**
         * Shared by every test of the class; null until startStreamServer has run.
         */
        private var streamServer: StubServer? = null

        @BeforeClass
        @JvmStatic
        fun startStreamServer() {
            // Listens on the same port as the URLs built by Playback.stream, so every test's
            // playback reaches it.
            streamServer = StubServer("stubs/stream/StreamServer.java", 8092)
        }

        @AfterClass
        @JvmStatic
        fun stopStreamServer() {
            // The safe call skips closing when creation failed and left the field null.
            streamServer?.close()
        }
    }

    @Before
    fun setUp() = Playback.start()

    @After
    fun tearDown() = Playback.finish()

    /**
     * Names of the rows on screen in adapter position order; rows without a view of nameId are
     * dropped by mapNotNull, so rows of other layouts never count.
     */
    private fun rowNames(list: RecyclerView, nameId: Int): List<String> =
        (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { list.getChildAdapterPosition(it) }
            .mapNotNull { it.findViewById<TextView>(nameId)?.text?.toString() }

    /**
     * First row on screen whose radio_name text equals name; throws NoSuchElementException if none
     * is shown.
     */
    private fun rowOf(list: RecyclerView, name: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.radio_name)?.text == name }

    @Test
    fun aListRowOpensThePlayerWherePlayAndStopReachTheServiceAndShow() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val list = home.findViewById<RecyclerView>(R.id.recycler_view_radios)
        // Two radio rows are enough, since the test opens the second one.
        waitUntil("the radios") { rowNames(list, R.id.radio_name).size >= 2 }
        // The second RadioViewHolder by layout position, that is the second radio row on screen.
        val row = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .filterIsInstance<RadioViewHolder>().sortedBy { it.layoutPosition }[1]
        val name = row.itemView.findViewById<TextView>(R.id.radio_name).text

        // The click goes to the row's row_radio view, not to the item view itself.
        row.itemView.findViewById<View>(R.id.row_radio).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(RadioPlayerActivity::class.java.name, intent.component!!.className)
        // Built from the recorded intent, so the player gets exactly the extras the list row sent.
        val player = Robolectric.buildActivity(RadioPlayerActivity::class.java, intent).setup().get()
        assertEquals(name, player.findViewById<TextView>(R.id.player_radio_name).text)
        assertEquals("Play", playButton(player).text)

        play(player)
        // activeRadio must hold the id of the radio whose name the row showed, looked up through
        // the catalogue.
        assertEquals(catalogue().first { it.radio.name == name }.radio.id, player.playerStateManager.activeRadio)
        // One press handed exactly one stream to a media player.
        assertEquals(1, Playback.played.size)
        stop(player)
        // Once stopped, the status line is empty again.
        assertEquals("", player.findViewById<TextView>(R.id.player_status).text.toString())
    }

    @Test
    fun aFavouriteSetOnThePlayerShowsInTheFavouritesTabAndUnsetLeavesIt() {
        // Third catalogue radio, not a favourite in a fresh database, as the first check shows.
        val radio = catalogue()[2]
        val player = openPlayer(radio)
        val favourite = player.findViewById<CheckBox>(R.id.player_favorite)
        assertFalse(favourite.isChecked)
        // Home is built while the player is still open, so the favourites tab must follow the
        // stored change without a restart.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        val fragment = home.supportFragmentManager.fragments.filterIsInstance<FavoriteRadiosFragment>().single()
        val favourites = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view_favorite_radios)

        favourite.performClick()
        waitUntil("the favourite") { rowNames(favourites, R.id.radio_name) == listOf(radio.radio.name) }
        assertTrue(favourite.isChecked)

        favourite.performClick()
        waitUntil("no favourite") { fragment.requireView().findViewById<View>(R.id.favourite_radio_list_empty).visibility == View.VISIBLE }
        // A new player for the same radio must read the unset state back, not rely on the first
        // player's checkbox.
        assertFalse(openPlayer(radio).findViewById<CheckBox>(R.id.player_favorite).isChecked)
    }

    @Test
    fun shareBuildsAChooserWithTheRadioNameAndAlarmAndSleepOpenTheirScreens() {
        val radio = catalogue()[3]
        val player = openPlayer(radio)

        player.findViewById<View>(R.id.player_share_button).performClick()
        // Share starts a chooser that carries the actual ACTION_SEND intent in EXTRA_INTENT.
        val chooser = shadowOf(player).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(radio.radio.name))

        player.findViewById<View>(R.id.player_alarm_button).performClick()
        val alarm = shadowOf(player).nextStartedActivity
        assertEquals(AlarmClockActivity::class.java.name, alarm.component!!.className)
        // The alarm screen receives the radio id and a flag asking for a new alarm.
        assertEquals(radio.radio.id, alarm.getLongExtra("INTENT_DOMAIN_RADIO_ID", 0))
        assertTrue(alarm.getBooleanExtra("INTENT_NEW_ALARM_CLOCK", false))

        player.findViewById<View>(R.id.player_sleep_button).performClick()
        assertEquals(SleepTimerActivity::class.java.name, shadowOf(player).nextStartedActivity.component!!.className)
    }

    @Test
    fun theRecentGridAndListShowTheLastPlayedFirstAndRemoveDropsARow() {
        // The first three catalogue radios in list order.
        val (first, second, third) = catalogue()
        // Opening the player does not add its radio to the recent grid, which starts empty.
        val player = openPlayer(third)
        val grid = player.findViewById<RecyclerView>(R.id.player_recent_radios)
        assertEquals(emptyList<String>(), rowNames(grid, R.id.recent_radio_name))
        // What MediaService records when a radio starts playing.
        player.radioActionRepository.addActionPlay(second.radio.id)
        waitUntil("one recent radio") { rowNames(grid, R.id.recent_radio_name) == listOf(second.radio.name) }
        player.radioActionRepository.addActionPlay(first.radio.id)
        val lastPlayedFirst = listOf(first.radio.name, second.radio.name)
        // The newer play comes first.
        waitUntil("two recent radios") { rowNames(grid, R.id.recent_radio_name) == lastPlayedFirst }

        player.findViewById<View>(R.id.player_more_button).performClick()
        // The more button's recorded intent builds the recent radios screen.
        val recent = Robolectric.buildActivity(RecentRadiosActivity::class.java, shadowOf(player).nextStartedActivity).setup().get()
        val list = recent.findViewById<RecyclerView>(R.id.recent_radios_list)
        waitUntil("the recent list") { rowNames(list, R.id.radio_name) == lastPlayedFirst }

        rowOf(list, first.radio.name).findViewById<View>(R.id.radio_pop_menu).performClick()
        idleFor(20)
        // The popup is the last view added to the recent screen's window manager; its first
        // ListView holds the menu items.
        val popup = Shadow.extract<ShadowWindowManagerImpl>(recent.windowManager as WindowManagerImpl).views.last()
        val items = views(popup).filterIsInstance<ListView>().first()
        assertEquals("Remove from recently played", items.adapter.getItem(0).toString())
        // Position 0 is the remove item checked above.
        items.performItemClick(items.getChildAt(0), 0, 0)
        waitUntil("the row removed") { rowNames(list, R.id.radio_name) == listOf(second.radio.name) }
        // The grid of the player that is still open also drops the row.
        waitUntil("the grid updated") { rowNames(grid, R.id.recent_radio_name) == listOf(second.radio.name) }

        // A row opens the player for its radio.
        rowOf(list, second.radio.name).findViewById<View>(R.id.row_radio).performClick()
        // The started intent carries a RadioPlayer parcel under INTENT_DOMAIN_RADIO_PLAYER whose
        // name is the clicked row's.
        assertEquals(second.radio.name, shadowOf(recent).nextStartedActivity
            .getParcelableExtra<RadioPlayer>("INTENT_DOMAIN_RADIO_PLAYER")!!.name)
    }
}
