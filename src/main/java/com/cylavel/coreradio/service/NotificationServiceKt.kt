@file:JvmName("NotificationServiceKt")

package com.cylavel.coreradio.service

/**
 * Channel id that the builder and the channel lookup must share exactly.
 */
const val INTERACTION_CHANNEL =
    "com.cylavel.coreradio.notification.INTERACTION"
/**
 * Single shared id, so only one interaction notification is ever shown.
 */
const val INTERACTION_NOTIFICATION = 45878
