@file:JvmName("NotificationBuilderKt")

package com.cylavel.coreradio.media

const val NOW_PLAYING_CHANNEL: String = "com.cylavel.coreradio.media.NOW_PLAYING"
/**
 * Notification id used when posting and updating the now-playing notification.
 */
const val NOW_PLAYING_NOTIFICATION: Int = 45879
