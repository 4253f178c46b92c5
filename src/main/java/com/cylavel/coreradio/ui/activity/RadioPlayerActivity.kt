/*
 * Shows one radio, passed as a RadioPlayer extra, and drives its playback through MediaViewModel,
 * with favourite, share, alarm, sleep-timer and recent-radio entries. Both the play button and a
 * recent tile may first show an interstitial ad; the close listener, set in onResume, then runs
 * play() or openRecentRadio(). For that reason selectedRecentRadio must be set before the recent
 * ad shows. isPlaying comes only from the media observer and is true only when the session plays
 * this radio. Quick-play mode starts playback on a fresh open.
 */
package com.cylavel.coreradio.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cylavel.coreradio.App
import com.cylavel.coreradio.Constants
import com.cylavel.coreradio.R
import com.cylavel.coreradio.data.database.entitiy.extended.RadioExtended
import com.cylavel.coreradio.data.database.repository.RadioActionRepository
import com.cylavel.coreradio.data.domain.AlarmRadio
import com.cylavel.coreradio.data.domain.ui.RadioPlayer
import com.cylavel.coreradio.data.domain.ui.mappers.RadioPlayerMapper
import com.cylavel.coreradio.manager.AdManager
import com.cylavel.coreradio.manager.AnalyticsManager
import com.cylavel.coreradio.manager.FirebaseManager
import com.cylavel.coreradio.ui.adapter.RecentRadioGridAdapter
import com.cylavel.coreradio.ui.adapter.viewholder.ads.NativeAdViewHolder
import com.cylavel.coreradio.ui.common.viewmodel.MediaViewModel
import com.cylavel.coreradio.ui.common.viewmodel.RadioExtendedViewModel
import com.cylavel.coreradio.ui.common.viewmodel.domain.MediaObservable
import com.cylavel.coreradio.util.CacheUtil
import com.cylavel.coreradio.util.IntentUtil
import com.cylavel.coreradio.util.UserPreferences
import com.google.android.gms.ads.InterstitialAd
import javax.inject.Inject

/**
 * Now-playing page of one radio: play/stop, favourite, share, alarm and sleep timer, and the
 * recently played radios.
 */
class RadioPlayerActivity : BaseActivity(), RecentRadioGridAdapter.OnClickListener {

    @Inject
    lateinit var adManager: AdManager
    @Inject
    lateinit var mediaViewModel: MediaViewModel
    @Inject
    lateinit var radioExtendedViewModel: RadioExtendedViewModel
    @Inject
    lateinit var radioActionRepository: RadioActionRepository

    /**
     * Read from the intent in onCreate; the handlers use its id and its name.
     */
    private lateinit var radioPlayer: RadioPlayer
    /**
     * False while another radio plays, so the button then offers Play for this one.
     */
    private var isPlaying = false
    /**
     * Replaced on each onResume, and its close listener calls play().
     */
    private var playInterstitialAd: InterstitialAd? = null
    private var recentInterstitialAd: InterstitialAd? = null
    /**
     * The tile waiting to be opened; both the ad close callback and the direct path read it.
     */
    private var selectedRecentRadio: RadioExtended? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as App).appComponent?.inject(this)
        setContentView(R.layout.activity_radio_player)
        // The extra is required, and !! throws when an intent without it opens this screen.
        radioPlayer = intent.getParcelableExtra(Constants.INTENT_DOMAIN_RADIO_PLAYER)!!
        // A null name becomes empty, which later skips the letter tile.
        val radioName = radioPlayer.name ?: ""

        showRadio(radioName)

        val playButton = findViewById<Button>(R.id.player_play_button)
        val statusTextView = findViewById<TextView>(R.id.player_status)
        mediaViewModel.mediaObservable.observe(this, Observer { showPlayback(it, playButton, statusTextView) })
        playButton.setOnClickListener {
            if (isPlaying) {
                stop()
            } else if (playInterstitialAd?.isLoaded == true) {
                // Playing starts when the ad is closed.
                playInterstitialAd?.show()
            } else {
                // With no ad loaded, the AdManager counter for this slot is raised and playback
                // starts at once.
                adManager.incrementInterstitialAdCount(AdManager.INTERSTITIAL_PLAY_BUTTON)
                play()
            }
        }

        val favoriteCheckBox = findViewById<CheckBox>(R.id.player_favorite)
        // The value from the intent shows at once; the repository LiveData then replaces it with
        // the stored state.
        favoriteCheckBox.isChecked = radioPlayer.isFavorite
        // A null result counts as not favourite.
        radioActionRepository.isRadioFavorite(radioPlayer.id).observe(this, Observer { favoriteCheckBox.isChecked = it == true })
        favoriteCheckBox.setOnClickListener {
            // The box has already toggled when the click arrives, so isChecked holds the new
            // state: checked adds the favourite, and unchecked removes it.
            if (favoriteCheckBox.isChecked) {
                firebaseManager.logEventAddToFavorites(radioName)
                analyticsManager.sendEvent(AnalyticsManager.CATEGORY_VIEW, AnalyticsManager.EVENT_ADD_RADIO_FROM_FAVORITES, radioName)
                radioActionRepository.addActionFavorite(radioPlayer.id)
            } else {
                firebaseManager.logEventRemoveFromFavorites(FirebaseManager.EVENT_SOURCE_RADIO_PLAYER, radioName)
                analyticsManager.sendEvent(AnalyticsManager.CATEGORY_VIEW, AnalyticsManager.EVENT_REMOVE_RADIO_FROM_FAVORITES, radioName)
                radioActionRepository.removeActionFavorite(radioPlayer.id)
            }
        }

        findViewById<View>(R.id.player_share_button).setOnClickListener {
            firebaseManager.logEventShareRadio(FirebaseManager.EVENT_SOURCE_RADIO_PLAYER, radioName)
            analyticsManager.sendEvent(AnalyticsManager.CATEGORY_SOCIAL, AnalyticsManager.EVENT_SHARE_RADIO, radioName)
            // The chooser asks for the target app on every share.
            startActivity(Intent.createChooser(IntentUtil.getShareRadioIntent(this, radioName), getString(R.string.player_share)))
        }
        findViewById<View>(R.id.player_alarm_button).setOnClickListener {
            firebaseManager.logEventToolbar(FirebaseManager.EVENT_SOURCE_TOOLBAR_RADIO_PLAYER, FirebaseManager.EVENT_TOOLBAR_ALARM_CLOCK)
            analyticsManager.sendEvent(AnalyticsManager.CATEGORY_VIEW, AnalyticsManager.EVENT_ALARM_CLOCK_SELECTED)
            // The stored alarm is edited when it is this radio's; otherwise a new one replaces it.
            val alarmRadio = gson.fromJson(UserPreferences.getAlarmRadio(this), AlarmRadio::class.java)
            // With no stored alarm, fromJson yields null, so alarmRadio?.radioId is null and never
            // equals the id, and a new alarm opens.
            startActivity(
                if (alarmRadio?.radioId == radioPlayer.id) IntentUtil.getExistentAlarmClockActivityIntent(this, radioPlayer.id)
                else IntentUtil.getNewAlarmClockActivityIntent(this, radioPlayer.id)
            )
        }
        findViewById<View>(R.id.player_sleep_button).setOnClickListener {
            firebaseManager.logEventToolbar(FirebaseManager.EVENT_SOURCE_TOOLBAR_RADIO_PLAYER, FirebaseManager.EVENT_TOOLBAR_SLEEP_TIMER)
            analyticsManager.sendEvent(AnalyticsManager.CATEGORY_VIEW, AnalyticsManager.EVENT_SLEEP_TIMER_SELECTED)
            startActivity(IntentUtil.getSleepTimerActivityIntent(this))
        }

        // Tile clicks come back to this activity through onClickRecent.
        val recentAdapter = RecentRadioGridAdapter(this)
        val recentRecyclerView = findViewById<RecyclerView>(R.id.player_recent_radios)
        recentRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recentRecyclerView.adapter = recentAdapter
        // Each emission of the play-time ordered list refills the grid.
        radioExtendedViewModel.getRadiosOrderByPlayTime().observe(this, Observer { recentAdapter.notifyDataSetChanged(it) })
        findViewById<View>(R.id.player_more_button).setOnClickListener {
            firebaseManager.logEventButtonMoreRadioPlayer()
            analyticsManager.sendEvent(AnalyticsManager.CATEGORY_VIEW, AnalyticsManager.EVENT_BUTTON_MORE_RECENT_RADIOS_SELECTED)
            startActivity(IntentUtil.getRecentRadiosActivityIntent(this))
        }

        val nativeAdLayout = findViewById<View>(R.id.player_native_ad)
        // The ad is bound into the layout before the layout is made visible, so a load that never
        // delivers an ad leaves the slot as the layout declares it.
        adManager.getNativeAdLoaderBuilder(AdManager.NATIVE_RADIO_PLAYER)
            .forUnifiedNativeAd {
                NativeAdViewHolder(nativeAdLayout).bind(it)
                nativeAdLayout.visibility = View.VISIBLE
            }
            .build()
            .loadAd(adManager.buildAdRequest())

        // Quick play starts only on the first creation, so a rotation does not restart the stream.
        if (savedInstanceState == null && UserPreferences.isQuickPlayOn(this)) {
            play()
        }
    }

    override fun onResume() {
        super.onResume()
        // Requested again on every resume, so each return to the screen gets a new ad object with
        // its own close listener.
        playInterstitialAd = adManager.loadInterstitialAd(AdManager.INTERSTITIAL_PLAY_BUTTON, object : AdManager.AdClosedListener {
            override fun onAdClose() {
                play()
            }
        })
        recentInterstitialAd = adManager.loadInterstitialAd(AdManager.INTERSTITIAL_RADIO_PLAYER_RECENT_ITEM, object : AdManager.AdClosedListener {
            override fun onAdClose() {
                openRecentRadio()
            }
        })
    }

    /**
     * The tile is saved first, because the ad path opens it only later, when the ad closes.
     */
    override fun onClickRecent(radioExtended: RadioExtended) {
        selectedRecentRadio = radioExtended
        if (recentInterstitialAd?.isLoaded == true) {
            recentInterstitialAd?.show()
        } else {
            adManager.incrementInterstitialAdCount(AdManager.INTERSTITIAL_RADIO_PLAYER_RECENT_ITEM)
            openRecentRadio()
        }
    }

    private fun showRadio(radioName: String) {
        findViewById<TextView>(R.id.player_radio_name).text = radioName
        findViewById<TextView>(R.id.player_radio_description).text = CacheUtil.getRadioDescription(radioPlayer)
        val imageView = findViewById<ImageView>(R.id.player_radio_image)
        val imageTextView = findViewById<TextView>(R.id.player_radio_image_text)
        val identifierDrawable = CacheUtil.getRadioIdentifierDrawable(this, radioPlayer)
        // No drawable for this radio: a tile with the name's first letter instead.
        if (identifierDrawable != 0) {
            imageTextView.visibility = View.GONE
            imageView.setImageResource(identifierDrawable)
        } else if (radioName.isNotEmpty()) {
            imageView.visibility = View.GONE
            // For example, a radio named "Alpha" shows "A" on the colour that CacheUtil picks for
            // 'A'.
            imageTextView.text = radioName.substring(0, 1)
            imageTextView.setBackgroundColor(CacheUtil.getColor(this, radioName[0]))
        }
    }

    private fun showPlayback(media: MediaObservable, playButton: Button, statusTextView: TextView) {
        val state = media.playbackState.state
        // The session plays one radio at a time: the one MediaService stored as active.
        isPlaying = playerStateManager.activeRadio == radioPlayer.id &&
            (state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_BUFFERING)
        playButton.setText(if (isPlaying) R.string.player_stop else R.string.player_play)
        // For example, playing with an empty artist falls back to the playing text, buffering
        // shows its own text whatever the metadata says, and any other state clears the status.
        statusTextView.text = when {
            // This also covers another radio playing, which leaves the status blank here.
            !isPlaying -> ""
            state == PlaybackStateCompat.STATE_BUFFERING -> getString(R.string.player_state_buffering)
            // The now-playing text when the stream sends one.
            else -> media.mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST).takeUnless { it.isNullOrEmpty() }
                ?: getString(R.string.player_state_playing)
        }
    }

    /**
     * Reached directly, from the ad close listener and through quick play; it switches the session
     * to this radio's id.
     */
    private fun play() {
        firebaseManager.logEventPlay(FirebaseManager.EVENT_SOURCE_RADIO_PLAYER, radioPlayer.name)
        analyticsManager.sendEvent(AnalyticsManager.CATEGORY_VIEW, AnalyticsManager.EVENT_PLAY_RADIO_FROM_RADIO_PLAYER, radioPlayer.name)
        mediaViewModel.startMediaSession(radioPlayer.id)
    }

    private fun stop() {
        firebaseManager.logEventStop(FirebaseManager.EVENT_SOURCE_RADIO_PLAYER, radioPlayer.name)
        analyticsManager.sendEvent(AnalyticsManager.CATEGORY_VIEW, AnalyticsManager.EVENT_STOP_RADIO_FROM_RADIO_PLAYER, radioPlayer.name)
        // Stops the session whichever radio it holds; it is reached only while isPlaying, which
        // means this radio.
        mediaViewModel.stopMediaSession()
    }

    private fun openRecentRadio() {
        // Does nothing when no tile has been saved.
        selectedRecentRadio?.let {
            firebaseManager.logEventViewRadio(FirebaseManager.EVENT_SOURCE_RADIO_PLAYER_RECENTLY_PLAYED_LIST, it.radio.name)
            analyticsManager.sendEvent(AnalyticsManager.CATEGORY_VIEW, AnalyticsManager.EVENT_RECENT_RADIO_SELECTED, it.radio.name)
            // Opens a new player on top of this one, because this activity is not finished.
            startActivity(IntentUtil.getRadioPlayerActivityIntent(this, RadioPlayerMapper.convertToRadioPlayer(it)))
        }
    }
}
