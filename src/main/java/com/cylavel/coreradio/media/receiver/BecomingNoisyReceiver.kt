/*
 * Pauses the media session when the system broadcasts that audio is about to become noisy, as when
 * headphones are unplugged. The pause happens only if the user preference allows it and the
 * session is currently playing. A MediaControllerCompat built from the session token sends the
 * pause. The registered flag makes repeated register or unregister calls harmless.
 */
package com.cylavel.coreradio.media.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.cylavel.coreradio.util.UserPreferences

/**
 * Pauses playback when headset is unplugged.
 */
class BecomingNoisyReceiver(
    private val context: Context,
    sessionToken: MediaSessionCompat.Token
) : BroadcastReceiver() {

    private val noisyIntentFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
    private val controller = MediaControllerCompat(context, sessionToken)

    /**
     * Guards against double registration and against unregistering a receiver that was never
     * registered.
     */
    private var registered = false

    fun register() {
        if (!registered) {
            context.registerReceiver(this, noisyIntentFilter)
            registered = true
        }
    }

    fun unregister() {
        if (registered) {
            // Any exception from unregistering is swallowed so teardown never crashes.
            try {
                context.unregisterReceiver(this)
            } catch (e: Exception) {
                // Tried to unregister but wasnt registered
            }

            // Cleared even when unregistering threw, so a later register() registers again.
            registered = false
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
            // The preference is read on each broadcast, so changing it takes effect without
            // re-registering.
            if (UserPreferences.getUnplugHeadphonesPreference(context)) {
                if (controller.playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                    controller.transportControls.pause()
                }
            }
        }
    }
}
