/*
 * Connects a MediaBrowserCompat to the service as soon as it is built. Once connected, it makes a
 * MediaControllerCompat from the session token. Controller callbacks post every playback state and
 * metadata change into the two LiveData fields, posting EMPTY_PLAYBACK_STATE and NOTHING_PLAYING
 * in place of null. Transport calls go through send, which holds them while no controller exists.
 */
package com.cylavel.coreradio.media

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.MutableLiveData

/**
 * The app's one connection to MediaService: mirrors the session's playback state and metadata as
 * LiveData and forwards transport calls to the session.
 */
class MediaSessionConnection(context: Context, serviceComponent: ComponentName) {

    /**
     * Uses the application context, so this long-lived object does not keep an Activity alive.
     */
    private val context = context.applicationContext

    val playbackState = MutableLiveData<PlaybackStateCompat>()
    val nowPlaying = MutableLiveData<MediaMetadataCompat>()

    /**
     * Calls made before the browser has connected (connect() is asynchronous) are kept and sent
     * in order once it has.
     */
    val transportControls = TransportControls()

    private val pendingCalls = ArrayList<(MediaControllerCompat.TransportControls) -> Unit>()
    private var mediaController: MediaControllerCompat? = null
    private val controllerCallback = ControllerCallback()
    private val connectionCallback = ConnectionCallback()
    /**
     * Must stay below connectionCallback: initializers run in declaration order, and connect()
     * starts here during construction.
     */
    private val mediaBrowser = MediaBrowserCompat(this.context, serviceComponent, connectionCallback, null)
        .apply { connect() }

    inner class TransportControls {
        fun sendCustomAction(action: String, args: Bundle?) = send { it.sendCustomAction(action, args) }
        fun stop() = send { it.stop() }
    }

    private fun send(call: (MediaControllerCompat.TransportControls) -> Unit) {
        // With a controller, the call runs now. Without one, before the first connection or after
        // a suspension or failure, the call waits for the next onConnected.
        mediaController?.let { call(it.transportControls) } ?: pendingCalls.add(call)
    }

    private inner class ConnectionCallback : MediaBrowserCompat.ConnectionCallback() {
        override fun onConnected() {
            val controller = MediaControllerCompat(context, mediaBrowser.sessionToken)
            controller.registerCallback(controllerCallback)
            mediaController = controller
            // postValue allows this to run off the main thread. If several values are posted
            // before the main thread runs, observers see only the last one.
            playbackState.postValue(controller.playbackState ?: EMPTY_PLAYBACK_STATE)
            nowPlaying.postValue(controller.metadata ?: NOTHING_PLAYING)
            // Queued calls run in the order they were made, for example stop and then
            // sendCustomAction.
            pendingCalls.forEach { it(controller.transportControls) }
            pendingCalls.clear()
        }

        override fun onConnectionSuspended() {
            mediaController?.unregisterCallback(controllerCallback)
            mediaController = null
        }

        override fun onConnectionFailed() {
            mediaController = null
        }
    }

    private inner class ControllerCallback : MediaControllerCompat.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            playbackState.postValue(state ?: EMPTY_PLAYBACK_STATE)
        }

        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            nowPlaying.postValue(metadata ?: NOTHING_PLAYING)
        }

        override fun onSessionDestroyed() {
            // A destroyed session is treated as a suspension, so later calls queue.
            connectionCallback.onConnectionSuspended()
        }
    }

    companion object {
        @Volatile
        private var instance: MediaSessionConnection? = null

        fun getInstance(context: Context, serviceComponent: ComponentName): MediaSessionConnection =
            instance ?: synchronized(this) {
                instance ?: MediaSessionConnection(context, serviceComponent).also { instance = it }
            }
    }
}

val EMPTY_PLAYBACK_STATE: PlaybackStateCompat = PlaybackStateCompat.Builder()
    .setState(PlaybackStateCompat.STATE_NONE, 0, 0f)
    .build()

val NOTHING_PLAYING: MediaMetadataCompat = MediaMetadataCompat.Builder()
    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "")
    .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, 0)
    .build()
