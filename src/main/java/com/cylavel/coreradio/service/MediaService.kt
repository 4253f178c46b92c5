/*
 * Plays radio streams as a media browser service. A PREPARE_ACTION custom action with a radio id
 * loads that radio, puts its title and artwork on the media session and resolves its stream URLs,
 * and the session callback then prepares a player on the current URL. When the player reports
 * ready it starts, the state becomes playing and wake and Wi-Fi locks are taken; on a player error
 * the next resolved URL is tried, and only after the last one fails does the state become error
 * and playback stop. Each playback state or metadata change on the session reaches the
 * MediaControllerCallback registered in onCreate, which moves the service into or out of the
 * foreground and refreshes the notification. radio, streamUrls, streamIndex and currentStreamUrl
 * are shared by these paths, so loadStreams must run after radio is set, and onPlay only plays
 * what loadStreams or onError left in currentStreamUrl.
 */
package com.cylavel.coreradio.service

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.PowerManager
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log

import androidx.core.app.NotificationManagerCompat
import androidx.media.MediaBrowserServiceCompat

import com.cylavel.coreradio.App
import com.cylavel.coreradio.Constants
import com.cylavel.coreradio.R
import com.cylavel.coreradio.data.database.entitiy.RadioStreamEntity
import com.cylavel.coreradio.data.database.entitiy.extended.RadioCompleteExtended
import com.cylavel.coreradio.data.database.repository.RadioActionRepository
import com.cylavel.coreradio.data.database.repository.extended.RadioCompleteExtendedRepository
import com.cylavel.coreradio.manager.PlayerStateManager
import com.cylavel.coreradio.media.AudioFocus
import com.cylavel.coreradio.media.MediaPlayer
import com.cylavel.coreradio.media.NOW_PLAYING_NOTIFICATION
import com.cylavel.coreradio.media.NotificationBuilder
import com.cylavel.coreradio.media.receiver.BecomingNoisyReceiver
import com.cylavel.coreradio.media.receiver.ConnectivityActionReceiver
import com.cylavel.coreradio.util.CacheUtil
import com.cylavel.coreradio.util.RadioUtil
import com.cylavel.coreradio.util.UserPreferences
import com.cylavel.coreradio.util.Util

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableMaybeObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * Source of media
 */

class MediaService : MediaBrowserServiceCompat(), AudioFocus.OnVolumeChangeListener {

    companion object {
        /**
         * Bundle key of the Long radio id that onCustomAction reads from the PREPARE_ACTION
         * extras.
         */
        const val INTENT_RADIO_ID = "INTENT_RADIO_ID"
        private val TAG: String = MediaService::class.java.simpleName
        /**
         * Custom action name matched in onCustomAction; any other action name is ignored there.
         */
        const val PREPARE_ACTION = "PREPARE_ACTION"
    }

    // region members
    private val streamUrls: ArrayList<String> = ArrayList()
    /**
     * Subscription of the stream resolution started in loadStreams; disposed when a new resolution
     * starts, on stop and on destroy.
     */
    private var streamDisposable: Disposable? = null
    /**
     * Subscription of the radio lookup started by PREPARE_ACTION; each new PREPARE_ACTION disposes
     * the previous one.
     */
    private var radioDisposable: Disposable? = null
    /**
     * Created on the first onPlay and reused after that; releasePlayer sets it back to null.
     */
    private var player: MediaPlayer? = null
    private var notificationBuilder: NotificationBuilder? = null
    private var mediaSession: MediaSessionCompat? = null
    private var mediaController: MediaControllerCompat? = null
    private var audioFocus: AudioFocus? = null
    private var becomingNoisyReceiver: BecomingNoisyReceiver? = null
    private var connectivityActionReceiver: ConnectivityActionReceiver? = null
    /**
     * Set by each successful PREPARE_ACTION lookup and read by loadStreams, updateMetadata and the
     * notification.
     */
    private var radio: RadioCompleteExtended? = null
    /**
     * URL that onPlay prepares; while it is null or empty, onPlay prepares nothing.
     */
    private var currentStreamUrl: String? = null
    /**
     * Position of currentStreamUrl in streamUrls, reset to 0 by each resolution and raised only by
     * the player error path.
     */
    private var streamIndex: Int = 0
    private var wakeLock: PowerManager.WakeLock? = null
    private var wifiLock: WifiManager.WifiLock? = null
    /**
     * Decides in onGetRoot which root a connecting caller receives.
     */
    private var packageValidator: PackageValidator? = null
    private var notificationManager: NotificationManagerCompat? = null
    /**
     * True between startForeground and stopForeground, so updateNotification enters the foreground
     * only once per active period.
     */
    private var isForeground: Boolean = false
    // endregion

    // region dependency injection
    @Inject
    lateinit var playerStateManager: PlayerStateManager

    @Inject
    lateinit var streamService: StreamService

    @Inject
    lateinit var radioActionRepository: RadioActionRepository

    @Inject
    lateinit var radioCompleteExtendedRepository: RadioCompleteExtendedRepository
    // endregion

    private val playerListener: MediaPlayer.MediaPlayerListener = object : MediaPlayer.MediaPlayerListener {
        // The start result gates everything: if start does not return true, nothing here runs and
        // the state stays at buffering.
        override fun onReady() {
            if (player?.start() == true) {
                radio?.let {
                    // The play action is recorded only once start has succeeded, under the current
                    // radio's id.
                    radioActionRepository.addActionPlay(it.radio.id)
                }
                mediaSession?.isActive = true
                updatePlaybackState(
                    PlaybackStateCompat.STATE_PLAYING
                )
                // Locks are taken only after a successful start; onPause, onStop and onDestroy
                // release them.
                acquireWakeLocks()
            }
        }

        // Failover example with three resolved URLs: at index 0, 0 < 2 so index 1 is played; at 1,
        // index 2 is played; at 2, 2 < 2 fails and playback ends with an error.
        override fun onError() {
            if (streamIndex < streamUrls.size - 1) {
                currentStreamUrl = streamUrls[++streamIndex]
                // onPlay re-checks the network first, so without a usable network the failover
                // stops here without any error state.
                sessionCallback.onPlay()
            } else {
                updatePlaybackState(
                    PlaybackStateCompat.STATE_ERROR
                )
                // STATE_ERROR is published first, then onStop replaces it with STATE_STOPPED.
                sessionCallback.onStop()
            }
        }

        // Text reported by the player becomes the artist field of the session metadata.
        override fun onInfo(metadata: String) {
            updateMetadata(metadata)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The injection below fills the lateinit fields before the session exists, so no session
        // callback can reach them unset.
        val context = this
        (applicationContext as App).appComponent?.inject(this)

        // The callback is set before the token is published, and the flags let the session receive
        // media buttons and transport controls.
        val mediaSession = MediaSessionCompat(context, "MediaService").apply {
            setCallback(sessionCallback)
            setFlags(
                MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
            )
            this@MediaService.mediaSession = this
        }

        // Publishing the token lets browsers connect; the audio focus, both receivers and the
        // controller below are all bound to this same token.
        sessionToken = mediaSession.sessionToken

        sessionToken?.let {
            audioFocus = AudioFocus(context, it)
            becomingNoisyReceiver = BecomingNoisyReceiver(context, it)
            connectivityActionReceiver = ConnectivityActionReceiver(context, it)
            // A controller on this service's own session hears every state and metadata change,
            // which drives the notification.
            mediaController = MediaControllerCompat(context, it).apply {
                registerCallback(MediaControllerCallback())
            }
        }

        notificationBuilder = NotificationBuilder(context)
        notificationManager = NotificationManagerCompat.from(context)
        // The allowed callers come from the allowed_media_browser_callers XML resource.
        packageValidator = PackageValidator(context, R.xml.allowed_media_browser_callers)
    }

    /**
     * Pending lookups are disposed first so late results cannot act on the session released just
     * after.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (streamDisposable?.isDisposed == false) {
            streamDisposable?.dispose()
        }
        if (radioDisposable?.isDisposed == false) {
            radioDisposable?.dispose()
        }
        releasePlayer()
        mediaSession?.let {
            it.isActive = false
            it.release()
        }
        releaseWakeLocks()
    }

    /**
     * Known callers get "__ROOT__", all others "__EMPTY_ROOT__"; both roots are non-null, so every
     * caller can connect.
     */
    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot? {
        return if (packageValidator?.isKnownCaller(clientPackageName, clientUid) == true) {
            BrowserRoot("__ROOT__", null)
        } else {
            BrowserRoot("__EMPTY_ROOT__", null)
        }
    }

    /**
     * Every parentId, the root included, gets an empty list, so browsing shows no items.
     */
    override fun onLoadChildren(parentId: String, result: Result<List<MediaBrowserCompat.MediaItem>>) {
        result.sendResult(ArrayList())
    }

    /**
     * Called through AudioFocus.OnVolumeChangeListener; with no player the new volume has no
     * effect.
     */
    override fun setVolume(newVolume: Float) {
        player?.setVolume(newVolume)
    }

    private fun loadStreams() {
        // Nothing happens when radio or its streams are null, leaving the buffering state in
        // place. Example: qualities 1, 3, 2 sort to 3, 2, 1 with STREAM_QUALITY_HIGH and to 1, 2,
        // 3 otherwise.
        radio?.radioStreams?.sortedWith(Comparator<RadioStreamEntity> { o1, o2 ->
            // STREAM_QUALITY_HIGH sorts by descending quality, any other setting by ascending quality
            val streamQuality = Util.getStreamQuality(applicationContext)
            if (streamQuality == Constants.STREAM_QUALITY_HIGH) {
                // Returns -1, 0 or 1 so that lower quality sorts first, or higher quality first
                // when the setting is STREAM_QUALITY_HIGH. The setting is read again on every
                // comparison, so a change during sorting can give an inconsistent order.
                if (o1.quality > o2.quality) -1 else if (o1.quality >= o2.quality) 0 else 1
            } else {
                if (o1.quality < o2.quality) -1 else if (o1.quality <= o2.quality) 0 else 1
            }
        })?.let {
            // Only the sorted URLs go on; the resolved list may differ from them in length and
            // order.
            val urls = it.map { it.url }
            // A resolution still running for an earlier radio is dropped, so its late result
            // cannot replace this radio's streams.
            streamDisposable?.dispose()
            streamDisposable = streamService.getStreams(urls)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<String>>() {
                    // The resolved list fully replaces the previous one, and playback restarts
                    // from its first entry.
                    override fun onSuccess(t: List<String>) {
                        streamIndex = 0
                        streamUrls.clear()
                        streamUrls.addAll(t)
                        // Set first stream as current
                        if (streamUrls.size > 0) {
                            currentStreamUrl = streamUrls[streamIndex]
                            sessionCallback.onPlay()
                        } else {
                            // An empty resolution is handled like a failed one: error state, then
                            // stop.
                            updatePlaybackState(PlaybackStateCompat.STATE_ERROR)
                            sessionCallback.onStop()
                        }
                    }

                    // Any resolution failure ends in an error state followed by a full stop.
                    override fun onError(e: Throwable) {
                        updatePlaybackState(PlaybackStateCompat.STATE_ERROR)
                        sessionCallback.onStop()
                    }
                })
        }
    }

    /**
     * Only STATE_PLAYING offers pause; every other state offers play and also resets the artist
     * through updateMetadata("").
     */
    private fun updatePlaybackState(state: Int) {
        val playbackStateBuilder = PlaybackStateCompat.Builder()
        when (state) {
            PlaybackStateCompat.STATE_PLAYING -> {
                playbackStateBuilder.setActions(
                    PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_STOP
                )
            }
            else -> {
                playbackStateBuilder.setActions(
                    PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_STOP
                )
                updateMetadata("")
            }
        }
        // No position is tracked and the speed is 0 for every state.
        playbackStateBuilder.setState(
            state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 0F
        )
        mediaSession?.setPlaybackState(playbackStateBuilder.build())
    }

    /**
     * Builds on the session's current metadata, so the title and artwork set by PREPARE_ACTION are
     * kept and only the artist changes.
     */
    private fun updateMetadata(metadata: String) {
        val currentMetadata = mediaSession?.controller?.metadata
        val metadataBuilder = currentMetadata?.let { MediaMetadataCompat.Builder(it) } ?: MediaMetadataCompat.Builder()

        var description: String? = null
        radio?.let {
            description = CacheUtil.getRadioDescription(it)
        }

        // Example: "" with description "Jazz" gives artist "Jazz"; "Song" gives "Song"; "" with no
        // description gives "".
        if (metadata.isEmpty() && description?.isNotEmpty() == true) {
            metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, description)
        } else {
            metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, metadata)
        }

        mediaSession?.setMetadata(metadataBuilder.build())
    }

    /**
     * Session callback of media session
     */
    private val sessionCallback = object : MediaSessionCompat.Callback() {

        override fun onCustomAction(action: String?, extras: Bundle?) {
            super.onCustomAction(action, extras)
            // Bundle.getLong returns 0 when the key is missing, so a lookup for id 0 then runs.
            if (action == PREPARE_ACTION && extras != null) {
                val radioId = extras.getLong(INTENT_RADIO_ID)
                // Only the latest PREPARE_ACTION's lookup can finish, so quick taps on several
                // radios end on the last one.
                radioDisposable?.dispose()
                radioDisposable = radioCompleteExtendedRepository.getByIdRx(radioId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableMaybeObserver<RadioCompleteExtended>() {
                        // An empty Maybe, meaning no radio with that id, changes nothing, and
                        // neither does a lookup error below.
                        override fun onComplete() {}

                        override fun onSuccess(radioCompleteExtended: RadioCompleteExtended) {
                            // radio is replaced even when the play action is then discarded.
                            radio = radioCompleteExtended
                            radio?.let {
                                // A repeat request for the radio already playing is ignored;
                                // another radio, or the same one while not playing, starts over.
                                if (player?.isPlaying == true && playerStateManager.activeRadio == it.radio.id) {
                                    Log.w(TAG, "Discarding play action, since radio is already playing")
                                } else {
                                    playerStateManager.activeRadio = it.radio.id

                                    updatePlaybackState(PlaybackStateCompat.STATE_BUFFERING)
                                    val bitmap = RadioUtil.getBitmap(applicationContext, it)
                                    val metadata = MediaMetadataCompat.Builder()
                                        .putString(MediaMetadataCompat.METADATA_KEY_TITLE, it.radio.name)
                                        .putBitmap(MediaMetadataCompat.METADATA_KEY_ART, bitmap)
                                        .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap)
                                        .build()
                                    mediaSession?.setMetadata(metadata)

                                    // loadStreams reads the radio just stored and resolves its
                                    // streams.
                                    loadStreams()
                                }
                            }
                        }

                        override fun onError(e: Throwable) {}
                    })
            }
        }

        override fun onPlay() {
            super.onPlay()
            // Without a network, or off Wi-Fi with the Wi-Fi-only setting, play does nothing and the
            // state stays as it was.
            if (Util.isNetworkAvailable(applicationContext) && (!UserPreferences.getWifiPreference(applicationContext) || Util.isNetworkWifiAvailable(applicationContext))) {
                audioFocus?.requestAudioFocus()
                currentStreamUrl?.let { currentStreamUrl ->
                    if (currentStreamUrl.isNotEmpty()) {
                        updatePlaybackState(PlaybackStateCompat.STATE_BUFFERING)
                        // The listener is added only when the player is created, so it is never
                        // added twice.
                        if (player == null) {
                            player = MediaPlayer()
                            player?.addListener(playerListener)
                        }
                        player?.prepare(applicationContext, currentStreamUrl)
                        // The receivers are registered on every play that prepares a URL, and
                        // onStop unregisters them.
                        becomingNoisyReceiver?.register()
                        connectivityActionReceiver?.register()
                    }
                }
            }
        }

        // Audio focus and the receivers stay in place, so a later onPlay can prepare
        // currentStreamUrl again.
        override fun onPause() {
            super.onPause()
            updatePlaybackState(PlaybackStateCompat.STATE_PAUSED)
            releaseWakeLocks()
            player?.stop()
        }

        // Full teardown: pending lookups, the player, audio focus and receivers all go, and the
        // service asks to stop itself.
        override fun onStop() {
            super.onStop()
            updatePlaybackState(PlaybackStateCompat.STATE_STOPPED)
            releaseWakeLocks()
            // A radio or its streams still being resolved would otherwise start playing again.
            radioDisposable?.dispose()
            streamDisposable?.dispose()
            player?.release()
            audioFocus?.abandonAudioFocus()
            becomingNoisyReceiver?.unregister()
            connectivityActionReceiver?.unregister()
            stopSelf()
        }
    }

    /**
     * Each lock is created once and reused; as neither is reference counted, one release frees it
     * however often it was acquired.
     */
    private fun acquireWakeLocks() {
        val powerManager: PowerManager = application.getSystemService(Context.POWER_SERVICE) as PowerManager
        if (wakeLock == null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "radio:wakelocktag")
        }
        val wifiManager: WifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        if (wifiLock == null) {
            wifiLock = wifiManager.createWifiLock("radio:wifilocktag")
        }

        wakeLock?.setReferenceCounted(false)
        wifiLock?.setReferenceCounted(false)

        if (wakeLock?.isHeld == false) {
            wakeLock?.acquire()
        }
        if (wifiLock?.isHeld == false) {
            wifiLock?.acquire()
        }
    }

    /**
     * Does nothing for locks that were never created or are not held.
     */
    private fun releaseWakeLocks() {
        if (wakeLock?.isHeld == true) {
            wakeLock?.release()
        }
        if (wifiLock?.isHeld == true) {
            wifiLock?.release()
        }
    }

    /**
     * Only onDestroy calls this; clearing the field makes the next onPlay build a fresh player.
     */
    private fun releasePlayer() {
        player?.release()
        player?.addListener(null)
        player = null
    }

    private inner class MediaControllerCallback : MediaControllerCompat.Callback() {

        /**
         * A metadata change rebuilds the notification from the current playback state so it shows
         * the new title or artist.
         */
        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            mediaController?.playbackState?.let {
                updateNotification(it)
            }
        }

        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            state?.let {
                updateNotification(it)
            }
        }

        /**
         * Updates or creates new notification if required
         */
        private fun updateNotification(playbackState: PlaybackStateCompat) {
            val state = playbackState.state
            // STATE_NONE yields no notification; otherwise one is built only when both radio and
            // the session token are present.
            val notification = if (state == PlaybackStateCompat.STATE_NONE) {
                null
            } else {
                Util.safeLet(radio, mediaSession?.sessionToken) { radio, token ->
                    notificationBuilder?.buildNotification(radio, token)
                }
            }

            // Any exception from the foreground or notification calls is logged instead of
            // reaching the session.
            try {
                when (state) {
                    PlaybackStateCompat.STATE_BUFFERING,
                    PlaybackStateCompat.STATE_PAUSED,
                    PlaybackStateCompat.STATE_PLAYING -> {
                        // The first active state also starts the service, so it keeps running when
                        // browsers unbind, before it enters the foreground.
                        if (!isForeground) {
                            startService(Intent(applicationContext, this@MediaService.javaClass))
                            startForeground(NOW_PLAYING_NOTIFICATION, notification)
                            isForeground = true
                        } else if (notification != null) {
                            notificationManager?.notify(NOW_PLAYING_NOTIFICATION, notification)
                        }
                    }
                    else -> {
                        // Stopped, error and other inactive states leave the foreground;
                        // STATE_NONE also stops the service, and the notification is updated or
                        // removed.
                        if (isForeground) {
                            stopForeground(false)
                            isForeground = false
                            if (state == PlaybackStateCompat.STATE_NONE) {
                                stopSelf()
                            }
                            if (notification != null) {
                                notificationManager?.notify(NOW_PLAYING_NOTIFICATION, notification)
                            } else {
                                stopForeground(true)
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
                Log.e(TAG, "Not possible to update the notification with ${ex.message}")
            }
        }
    }
}
