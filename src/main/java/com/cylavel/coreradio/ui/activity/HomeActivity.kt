/*
 * Hosts the home tabs in a ViewPager, a quick player for the radio that PlayerStateManager holds
 * as active, and the toolbar menu for theme, settings, sleep timer, alarm, rating and sharing. The
 * media LiveData sets isPlaying and the button label, and the click handler reads isPlaying to
 * choose between stop and start. quickRadio is queried again in every onStart, so the bar shows
 * the current active radio or hides when there is none. The stored alarm JSON decides whether the
 * alarm entry shows and whether it edits an alarm or opens a new one.
 */
package com.cylavel.coreradio.ui.activity

import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.cylavel.coreradio.App
import com.cylavel.coreradio.R
import com.cylavel.coreradio.data.database.entitiy.extended.RadioExtended
import com.cylavel.coreradio.data.domain.AlarmRadio
import com.cylavel.coreradio.manager.AdManager
import com.cylavel.coreradio.manager.FirebaseManager
import com.cylavel.coreradio.manager.PlayerStateManager
import com.cylavel.coreradio.ui.adapter.HomeActivityViewPagerAdapter
import com.cylavel.coreradio.ui.common.viewmodel.MediaViewModel
import com.cylavel.coreradio.ui.common.viewmodel.RadioExtendedViewModel
import com.cylavel.coreradio.util.IntentUtil
import com.cylavel.coreradio.util.RateTrackingUtil
import com.cylavel.coreradio.util.UserPreferences
import javax.inject.Inject

/**
 * Home screen: the radios, favourites, genre and city tabs, the app entries in the toolbar menu
 * and a quick player for the active radio.
 */
class HomeActivity : BaseActivity() {

    @Inject
    lateinit var adManager: AdManager
    @Inject
    lateinit var mediaViewModel: MediaViewModel
    @Inject
    lateinit var radioExtendedViewModel: RadioExtendedViewModel

    /**
     * The LiveData the quick bar observes now; it is kept so that onStart can detach it before
     * observing a new id.
     */
    private var quickRadio: LiveData<RadioExtended>? = null
    /**
     * Only the media observer writes it, and it stays false until the first playback state
     * arrives.
     */
    private var isPlaying = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as App).appComponent?.inject(this)
        setContentView(R.layout.activity_home)
        // The fragments' menus (search, sort) show in this toolbar.
        setSupportActionBar(findViewById(R.id.toolbar))

        val viewPager = findViewById<ViewPager>(R.id.view_pager)
        viewPager.adapter = HomeActivityViewPagerAdapter(this, supportFragmentManager)

        val quickPlayerButton = findViewById<Button>(R.id.quick_player_button)
        mediaViewModel.mediaObservable.observe(this, Observer { media ->
            val state = media.playbackState.state
            // Buffering counts as playing, so a stream that is still loading shows Stop, and a tap
            // stops it.
            isPlaying = state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_BUFFERING
            quickPlayerButton.setText(if (isPlaying) R.string.home_quick_player_stop else R.string.home_quick_player_play)
        })
        quickPlayerButton.setOnClickListener {
            // May be null when the radio row has not loaded yet; the events are logged with it
            // anyway.
            val radioName = quickRadio?.value?.radio?.name
            if (isPlaying) {
                firebaseManager.logEventStop(FirebaseManager.EVENT_SOURCE_QUICK_RADIO, radioName)
                mediaViewModel.stopMediaSession()
            } else {
                firebaseManager.logEventPlay(FirebaseManager.EVENT_SOURCE_QUICK_RADIO, radioName)
                // The session starts with whatever id PlayerStateManager holds at the moment of
                // the tap.
                mediaViewModel.startMediaSession(playerStateManager.activeRadio)
            }
        }

        // Only a fresh start counts as a launch and opens on the startup tab.
        if (savedInstanceState == null) {
            // The stored startup screen value is used directly as the tab index.
            viewPager.currentItem = UserPreferences.getActiveStartupScreen(this)
            RateTrackingUtil.showRating(this)
        }
    }

    override fun onStart() {
        super.onStart()
        // The active radio may have changed on another screen.
        quickRadio?.removeObservers(this)
        // Detaching first matters, because otherwise the old and new LiveData would both write
        // into the bar, and the old one would write a stale name.
        quickRadio = radioExtendedViewModel.getById(playerStateManager.activeRadio)
        quickRadio?.observe(this, Observer { radioExtended ->
            findViewById<View>(R.id.quick_player).visibility = if (radioExtended == null) View.GONE else View.VISIBLE
            findViewById<TextView>(R.id.quick_player_name).text = radioExtended?.radio?.name
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_home_activity, menu)
        // The title names the theme a tap switches to, which is the opposite of the current one.
        menu.findItem(R.id.action_theme).setTitle(
            if (UserPreferences.isNightModeActive(this)) R.string.home_menu_light_theme else R.string.home_menu_dark_theme
        )
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Runs before the menu is shown, so the alarm entry follows the latest stored alarm and active
     * radio.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // An alarm is set for a radio: the stored one, else the active one.
        menu.findItem(R.id.action_alarm_clock).isVisible =
            getAlarmRadio() != null || playerStateManager.activeRadio != PlayerStateManager.RADIO_NOT_VALID
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_theme -> {
                val isNightMode = UserPreferences.isNightModeActive(this)
                firebaseManager.logEventNavigationDrawer(
                    if (isNightMode) FirebaseManager.EVENT_NAVIGATION_DRAWER_LIGHT_THEME else FirebaseManager.EVENT_NAVIGATION_DRAWER_DARK_THEME
                )
                // Stores 0 when leaving night mode and 1 when entering it, so 0 is light and 1 is
                // dark.
                UserPreferences.setTheme(this, if (isNightMode) 0 else 1)
                // BaseActivity applies the new theme when the activity is created again.
                recreate()
            }
            R.id.action_settings -> {
                firebaseManager.logEventNavigationDrawer(FirebaseManager.EVENT_NAVIGATION_DRAWER_SETTINGS)
                startActivity(IntentUtil.getSettingActivityIntent(this))
            }
            R.id.action_sleep_timer -> {
                firebaseManager.logEventToolbar(FirebaseManager.EVENT_SOURCE_TOOLBAR_HOME, FirebaseManager.EVENT_TOOLBAR_SLEEP_TIMER)
                startActivity(IntentUtil.getSleepTimerActivityIntent(this))
            }
            R.id.action_alarm_clock -> {
                firebaseManager.logEventToolbar(FirebaseManager.EVENT_SOURCE_TOOLBAR_HOME, FirebaseManager.EVENT_TOOLBAR_ALARM_CLOCK)
                // A stored alarm takes priority and its radio is edited even when another radio is
                // active; with none stored, a new alarm is set for the active radio.
                val alarmRadio = getAlarmRadio()
                startActivity(
                    if (alarmRadio != null) IntentUtil.getExistentAlarmClockActivityIntent(this, alarmRadio.radioId)
                    else IntentUtil.getNewAlarmClockActivityIntent(this, playerStateManager.activeRadio)
                )
            }
            R.id.action_rate -> {
                firebaseManager.logEventToolbar(FirebaseManager.EVENT_SOURCE_TOOLBAR_HOME, FirebaseManager.EVENT_TOOLBAR_RATE)
                startActivity(IntentUtil.getRateApplicationIntent(this))
            }
            R.id.action_share -> {
                firebaseManager.logEventShareApplication(FirebaseManager.EVENT_SOURCE_TOOLBAR_HOME)
                startActivity(IntentUtil.getShareApplicationIntent(this))
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Only the handled items reach this line; the else branch has already returned the
        // superclass result.
        return true
    }

    /**
     * Parses the stored JSON only when there is some, and returns null when nothing is stored.
     */
    private fun getAlarmRadio(): AlarmRadio? =
        UserPreferences.getAlarmRadio(this)?.let { gson.fromJson(it, AlarmRadio::class.java) }
}
