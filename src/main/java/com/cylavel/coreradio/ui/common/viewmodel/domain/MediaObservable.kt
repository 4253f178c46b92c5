/*
 * Pairs the playback state with the now-playing metadata so MediaViewModel can publish both as one
 * value.
 */
package com.cylavel.coreradio.ui.common.viewmodel.domain

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat

data class MediaObservable(
    val playbackState: PlaybackStateCompat,
    val mediaMetadata: MediaMetadataCompat
)
