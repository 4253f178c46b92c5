/*
 * Turns each Firebase push that carries a notification payload into a local notification;
 * data-only messages are dropped. On Android O and later it first makes sure the interaction
 * channel exists, creating it with low importance when the platform manager reports none. It then
 * builds the notification with the title, body, default sound and a status bar icon. Every message
 * is posted under one fixed id, so a new one replaces any still shown.
 */
package com.cylavel.coreradio.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import android.os.Build.VERSION_CODES
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.cylavel.coreradio.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class NotificationService : FirebaseMessagingService() {

    private val notificationManager by lazy { NotificationManagerCompat.from(applicationContext) }
    /**
     * Channel lookup and creation are called on this platform manager, while posting goes through
     * the compat manager.
     */
    private val platformNotificationManager by lazy {
        applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        val notification = message.notification ?: return
        if (needsChannel()) createInteractionChannel()
        val notificationBuilder =
            NotificationCompat.Builder(applicationContext, INTERACTION_CHANNEL)
                .setContentTitle(notification.title)
                .setContentText(notification.body)
        notificationBuilder.setDefaults(Notification.DEFAULT_SOUND)
        notificationBuilder.setSmallIcon(R.drawable.ic_status_bar_play)
        notificationManager.notify(INTERACTION_NOTIFICATION, notificationBuilder.build())
    }

    /**
     * The SDK check runs first, so the short-circuit keeps channelExists and
     * createInteractionChannel, both API 26 only, from running on older devices.
     */
    private fun needsChannel(): Boolean = Build.VERSION.SDK_INT >= VERSION_CODES.O && !channelExists()

    @RequiresApi(VERSION_CODES.O)
    private fun channelExists(): Boolean =
        platformNotificationManager.getNotificationChannel(INTERACTION_CHANNEL) != null

    @RequiresApi(VERSION_CODES.O)
    private fun createInteractionChannel() {
        val channel = NotificationChannel(
            INTERACTION_CHANNEL, "Interaction", NotificationManager.IMPORTANCE_LOW
        )
        channel.description = "Notification interaction"
        platformNotificationManager.createNotificationChannel(channel)
    }
}

const val INTERACTION_CHANNEL =
    "com.cylavel.coreradio.notification.INTERACTION"
const val INTERACTION_NOTIFICATION = 45878
