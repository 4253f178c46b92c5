/*
 * Pauses the media session when the network drops and resumes it on reconnect, but only if this
 * class made the pause. register picks the mechanism by API level. API 24+ uses a default-network
 * callback, API 21–23 uses a callback on a cellular-or-wifi request, and older devices use the
 * connectivity broadcast. The callback and the legacy receiver share the pausedByConnectivity flag
 * with register, which clears it. A pause from connectivity therefore never overrides a later user
 * play or stop.
 */
package com.cylavel.coreradio.media.receiver

import android.annotation.TargetApi
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.os.Build
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

/**
 * Pauses playback when network is disconnected and resumes it when the network returns.
 */
class ConnectivityActionReceiver(
    val context: Context,
    sessionToken: MediaSessionCompat.Token
) {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Used only by the pre-Lollipop broadcast path.
     */
    private val connectivityFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
    private val controller = MediaControllerCompat(context, sessionToken)

    /**
     * True only between a pause made here and the next resume or register(). It keeps reconnects
     * from restarting playback the user paused.
     */
    private var pausedByConnectivity = false
    /**
     * Set before registering, so a second register() call cannot add the callback or receiver
     * twice.
     */
    private var registered = false

    fun register() {
        // Every play registers, so a play made after a connectivity pause ends that pause.
        pausedByConnectivity = false
        if (!registered) {
            registered = true
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                    // Tracks only the default network: onLost fires when the default network goes
                    // away, and onAvailable fires when a new one becomes default.
                    connectivityManager.registerDefaultNetworkCallback(networkCallback)
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                    registerNetworkCallback()
                }
                Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP -> {
                    context.registerReceiver(legacyReceiver, connectivityFilter)
                }
            }
        }
    }

    fun unregister() {
        if (registered) {
            registered = false
            try {
                // API 21 and above registered the same networkCallback instance on both paths, so
                // one unregister call covers both.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    connectivityManager.unregisterNetworkCallback(networkCallback)
                } else {
                    context.unregisterReceiver(legacyReceiver)
                }
            } catch (e: Exception) {
                // Tried to unregister but wasnt registered
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun registerNetworkCallback() {
        // A request with two transport types matches a network that has either one, so both
        // cellular and wifi networks are reported.
        val builder =
            NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)

        connectivityManager.registerNetworkCallback(
            builder.build(),
            networkCallback
        )
    }

    /**
     * State is read from the controller on every call, never cached, so each decision uses the
     * session's current state.
     */
    private fun isPlaying() = controller.playbackState.state == PlaybackStateCompat.STATE_PLAYING
    private fun isPaused() = controller.playbackState.state == PlaybackStateCompat.STATE_PAUSED

    /**
     * One instance is created on first use and reused, so unregisterNetworkCallback receives the
     * exact callback that was registered.
     */
    private val networkCallback by lazy {
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network?) {
                // Resumes only if still paused; if the user stopped or restarted playback
                // meanwhile, register() has cleared the flag and nothing is done.
                if (pausedByConnectivity && isPaused()) {
                    controller.transportControls.play()
                    pausedByConnectivity = false
                }
            }

            /**
             * Pauses only when playing, so a session that was already paused or stopped is never
             * marked for automatic resume.
             */
            override fun onLost(network: Network?) {
                if (isPlaying()) {
                    controller.transportControls.pause()
                    pausedByConnectivity = true
                }
            }
        }
    }

    private val legacyReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val extras = intent?.extras
            if (extras != null && extras.containsKey(ConnectivityManager.EXTRA_NETWORK_INFO)) {
                // The legacy broadcast carries a NetworkInfo; only the DISCONNECTED and CONNECTED
                // states act, and intermediate states are ignored.
                val networkInfo = extras[ConnectivityManager.EXTRA_NETWORK_INFO] as NetworkInfo
                if (networkInfo.state == NetworkInfo.State.DISCONNECTED) {
                    if (isPlaying()) {
                        controller.transportControls.pause()
                        pausedByConnectivity = true
                    }
                } else if (networkInfo.state == NetworkInfo.State.CONNECTED) {
                    // Same rule as onAvailable: resume only if this class paused playback and the
                    // session is still paused.
                    if (pausedByConnectivity && isPaused()) {
                        controller.transportControls.play()
                        pausedByConnectivity = false
                    }
                }
            }
        }
    }
}
