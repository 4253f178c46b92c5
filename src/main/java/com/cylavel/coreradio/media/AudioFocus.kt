/*
 * Requests and abandons audio focus for media playback and turns each focus change into a session
 * command or a volume change. A MediaControllerCompat on the session's token sends play and pause,
 * so the session handles them like any other transport call. pausedByFocus carries state between
 * callbacks: it is set when a loss pauses playback and read when focus returns.
 */
package com.cylavel.coreradio.media

import android.content.Context
import android.media.AudioManager
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat

/**
 * Holds audio focus for the session: a loss pauses, a transient loss pauses until the gain,
 * ducking lowers the volume through the context's OnVolumeChangeListener and a gain restores it.
 */
class AudioFocus(
    private val context: Context,
    sessionToken: MediaSessionCompat.Token
) : AudioManager.OnAudioFocusChangeListener {

    interface OnVolumeChangeListener {
        fun setVolume(newVolume: Float)
    }

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val controller = MediaControllerCompat(context, sessionToken)
    private var pausedByFocus = false

    /**
     * Kept as a field so abandonAudioFocus passes the same request that requestAudioFocus made.
     */
    private val focusRequest = AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
        .setAudioAttributes(
            AudioAttributesCompat.Builder()
                .setUsage(AudioAttributesCompat.USAGE_MEDIA)
                .setContentType(AudioAttributesCompat.CONTENT_TYPE_MUSIC)
                .build()
        )
        .setOnAudioFocusChangeListener(this)
        .build()

    fun requestAudioFocus() = AudioManagerCompat.requestAudioFocus(audioManager, focusRequest)

    fun abandonAudioFocus() = AudioManagerCompat.abandonAudioFocusRequest(audioManager, focusRequest)

    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                (context as? OnVolumeChangeListener)?.setVolume(1f)
                if (pausedByFocus) {
                    pausedByFocus = false
                    controller.transportControls.play()
                }
            }
            // Playback continues at 0.2 of full volume; the next GAIN sets it back to 1.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                (context as? OnVolumeChangeListener)?.setVolume(0.2f)
            }
            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                if (controller.playbackState?.state == PlaybackStateCompat.STATE_PLAYING) {
                    // The flag is true only for a transient loss. A full loss stores false, so a
                    // later GAIN does not restart playback. A loss while not playing leaves the
                    // flag as it was.
                    pausedByFocus = focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                    controller.transportControls.pause()
                }
            }
        }
    }
}
