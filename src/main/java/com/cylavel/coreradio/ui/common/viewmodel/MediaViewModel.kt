/*
 * Combines the media session connection's playback state and now-playing metadata into one
 * LiveData of MediaObservable pairs, and sends prepare and stop commands to the session. Two
 * observers are attached forever at construction. Whichever source changes, its observer reads the
 * other source's current value, replaces any null with the empty defaults, and posts a new pair.
 * onCleared detaches both observers so the connection stops referring to this model.
 */
package com.cylavel.coreradio.ui.common.viewmodel

import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.cylavel.coreradio.media.EMPTY_PLAYBACK_STATE
import com.cylavel.coreradio.media.MediaSessionConnection
import com.cylavel.coreradio.media.NOTHING_PLAYING
import com.cylavel.coreradio.service.MediaService
import com.cylavel.coreradio.ui.common.viewmodel.domain.MediaObservable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MediaViewModel @Inject constructor(
    private val mediaSessionConnection: MediaSessionConnection
) : ViewModel() {

    /**
     * Starts with the empty playback state and the nothing-playing metadata, so observers get a
     * complete pair before the session reports anything.
     */
    private val mutableObservable = MutableLiveData<MediaObservable>().apply {
        postValue(
            MediaObservable(
                EMPTY_PLAYBACK_STATE,
                NOTHING_PLAYING
            )
        )
    }

    val mediaObservable: LiveData<MediaObservable> = mutableObservable

    private val playbackObserver = object : Observer<PlaybackStateCompat> {
        override fun onChanged(newState: PlaybackStateCompat?) {
            updatePlayback(newState)
        }

        private fun updatePlayback(newState: PlaybackStateCompat?) {
            // A null state becomes EMPTY_PLAYBACK_STATE, keeping MediaObservable's non-null fields
            // filled.
            val playback = newState ?: EMPTY_PLAYBACK_STATE
            val metadata = mediaSessionConnection.nowPlaying.value ?: NOTHING_PLAYING
            mutableObservable.postValue(MediaObservable(playback, metadata))
        }
    }

    private val metadataObserver = object : Observer<MediaMetadataCompat> {
        override fun onChanged(newMetadata: MediaMetadataCompat?) {
            updateMetadata(newMetadata)
        }

        // Reads the current playback state at the moment new metadata arrives, so the posted pair
        // never mixes in a stale state held by this observer.
        private fun updateMetadata(newMetadata: MediaMetadataCompat?) {
            val playback = mediaSessionConnection.playbackState.value ?: EMPTY_PLAYBACK_STATE
            val metadata = newMetadata ?: NOTHING_PLAYING
            mutableObservable.postValue(
                MediaObservable(
                    playback,
                    metadata
                )
            )
        }
    }

    init {
        mediaSessionConnection.playbackState.observeForever(playbackObserver)
        mediaSessionConnection.nowPlaying.observeForever(metadataObserver)
    }

    override fun onCleared() {
        super.onCleared()
        // Remove the permanent observers from the MediaSessionConnection.
        mediaSessionConnection.playbackState.removeObserver(playbackObserver)
        mediaSessionConnection.nowPlaying.removeObserver(metadataObserver)
    }

    fun startMediaSession(radioId: Long) {
        val bundle = Bundle()
        bundle.putLong(MediaService.INTENT_RADIO_ID, radioId)
        // Sent once the session is connected, if it is not yet.
        mediaSessionConnection.transportControls?.sendCustomAction(MediaService.PREPARE_ACTION, bundle)
    }

    fun stopMediaSession() {
        mediaSessionConnection.transportControls?.stop()
    }

}
