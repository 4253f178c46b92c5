/*
 * Builds the ongoing media notification for a radio session from the session's current playback
 * state and metadata. The constructor looks up the NotificationManager and prepares the play,
 * pause, stop and close actions once, each as a media-button PendingIntent. On each call,
 * buildNotification first makes sure the channel exists on API 26+. It then reads the state
 * through a MediaControllerCompat, picks the actions for that state, and adds a tap intent that
 * opens the radio player. It fills title, artist and artwork from the session metadata and binds a
 * MediaStyle to the session token. Playback states other than error, playing and paused produce no
 * notification.
 */
package com.cylavel.coreradio.media

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.media.app.NotificationCompat.MediaStyle
import androidx.media.session.MediaButtonReceiver
import com.cylavel.coreradio.R
import com.cylavel.coreradio.data.database.entitiy.extended.RadioCompleteExtended
import com.cylavel.coreradio.data.domain.ui.mappers.RadioPlayerMapper
import com.cylavel.coreradio.ui.activity.HomeActivity
import com.cylavel.coreradio.util.IntentUtil

/**
 * Builds a status bar notification for the current session & state.
 */
class NotificationBuilder(private val context: Context) {

    /**
     * Used only by hasChannel and createChannel, which run only on API 26 and above.
     */
    private val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Each prebuilt action sends a media button event for its PlaybackStateCompat action, so the
     * session receives it as a transport command and no custom broadcast is needed.
     */
    private val playAction = NotificationCompat.Action(
        R.drawable.ic_generic_play,
        context.getString(R.string.play),
        MediaButtonReceiver.buildMediaButtonPendingIntent(
            context,
            PlaybackStateCompat.ACTION_PLAY
        )
    )

    /**
     * Shown while playing; it is added first so it lands at index 0, the slot kept in the compact
     * view.
     */
    private val pauseAction = NotificationCompat.Action(
        R.drawable.ic_generic_pause,
        context.getString(R.string.pause),
        MediaButtonReceiver.buildMediaButtonPendingIntent(
            context,
            PlaybackStateCompat.ACTION_PAUSE
        )
    )

    private val stopAction = NotificationCompat.Action(
        R.drawable.ic_generic_stop,
        context.getString(R.string.stop),
        MediaButtonReceiver.buildMediaButtonPendingIntent(
            context,
            PlaybackStateCompat.ACTION_STOP
        )
    )

    /**
     * Sends the same ACTION_STOP event as stopAction but with a close icon; it is only added in
     * the error state, where it is the sole action.
     */
    private val closeAction = NotificationCompat.Action(
        R.drawable.ic_generic_close,
        context.getString(R.string.stop),
        MediaButtonReceiver.buildMediaButtonPendingIntent(
            context,
            PlaybackStateCompat.ACTION_STOP
        )
    )

    /**
     * Build a notification using the information from the given media session.
     * @param sessionToken Media Session to pull information from
     * @return A Radio Notification, or null when the playback state has no notification
     */
    fun buildNotification(
        radioCompleteExtended: RadioCompleteExtended,
        sessionToken: MediaSessionCompat.Token
    ): Notification? {
        // On API 26+ a notification posted to a missing channel is not shown, so the channel is
        // checked on every call and created at most once.
        if (shouldCreateChannel()) {
            createChannel()
        }

        // Controller for the session's playback state and metadata
        val controller = MediaControllerCompat(context, sessionToken)
        // The compat builder takes the channel id on all API levels and ignores it below API 26.
        val builder = NotificationCompat.Builder(context, NOW_PLAYING_CHANNEL)
        // Action order matters because setShowActionsInCompactView(0) below shows only the first
        // action collapsed: close on error, pause while playing, play while paused.
        when {
            controller.playbackState.state == PlaybackStateCompat.STATE_ERROR -> {
                builder.addAction(closeAction)
            }
            controller.playbackState.state == PlaybackStateCompat.STATE_PLAYING -> {
                // The share intent carries the radio name; it is rebuilt on every call so it
                // always matches the station passed in.
                val shareIntent: PendingIntent = IntentUtil.getPendingShareRadioIntent(
                    context,
                    radioCompleteExtended.radio.name
                )
                val shareAction =
                    NotificationCompat.Action(
                        R.drawable.ic_generic_share,
                        context.getString(R.string.share),
                        shareIntent
                    )
                // Order is pause, stop, share, so pause is index 0 and stays visible in the
                // compact view.
                builder.addAction(pauseAction).addAction(stopAction).addAction(shareAction)
            }
            controller.playbackState.state == PlaybackStateCompat.STATE_PAUSED -> {
                val shareIntent: PendingIntent = IntentUtil.getPendingShareRadioIntent(
                    context,
                    radioCompleteExtended.radio.name
                )
                val shareAction =
                    NotificationCompat.Action(
                        R.drawable.ic_generic_share,
                        context.getString(R.string.share),
                        shareIntent
                    )
                // Same layout as the playing case with play at index 0, so the collapsed
                // notification offers resume.
                builder.addAction(playAction).addAction(stopAction).addAction(shareAction)
            }
            else -> {
                // Any other state, for example buffering, connecting, stopped or none, returns
                // null, so callers must cope with no notification.
                return null
            }
        }


        // Tapping the notification opens the radio player, with HomeActivity as its parent
        val radioPlayer = RadioPlayerMapper.convertToRadioPlayer(radioCompleteExtended)
        // Tapping opens the player for the radio passed in, mapped to the player model.
        val intentFromNotification = IntentUtil.getRadioPlayerActivityIntent(context, radioPlayer)
        val pendingFromNotification =
            TaskStackBuilder.create(context).run {
                // With HomeActivity as the parent on the back stack, leaving the player from a
                // notification tap returns to HomeActivity instead of closing the task.
                addParentStack(HomeActivity::class.java)
                addNextIntentWithParentStack(intentFromNotification)
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces
                // its extras each build, so a tap always opens the latest station.
                getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
            }

        // Title, artist and artwork come from the session metadata, not from
        // radioCompleteExtended; that object only feeds the share text and the tap intent.
        val metadata = controller.metadata
        val title = metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE)
        val artist = metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST)
        // May be null; setLargeIcon(null) just leaves the notification without a large icon.
        val artwork: Bitmap? = metadata.getBitmap(MediaMetadataCompat.METADATA_KEY_ART)

        // Media style bound to the session
        val mediaStyle = MediaStyle()
            .setMediaSession(sessionToken)
            .setShowActionsInCompactView(0)

        // Ongoing with autoCancel off means taps don't dismiss it and it can't be swiped away.
        // showWhen false hides the timestamp set by setWhen. Public visibility shows full content
        // on the lock screen.
        return builder
            .setContentIntent(pendingFromNotification)
            .setContentTitle(title)
            .setContentText(artist)
            .setLargeIcon(artwork)
            .setSmallIcon(R.drawable.ic_status_bar_play)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setWhen(System.currentTimeMillis())
            .setAutoCancel(false)
            .setShowWhen(false)
            .setOngoing(true)
            .setStyle(mediaStyle)
            .build()
    }

    /**
     * Check if we need to create a notification channel and if it already exists.
     */
    private fun shouldCreateChannel() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !hasChannel()

    /**
     * Checks whether the channel already exists.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun hasChannel() = notificationManager.getNotificationChannel(NOW_PLAYING_CHANNEL) != null

    /**
     * Create a Notification Channel which tells Android how to display this particular
     * type of notification.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createChannel() {
        // IMPORTANCE_LOW posts without sound, which suits a notification rebuilt on every state
        // change.
        val notificationChannel =
            NotificationChannel(NOW_PLAYING_CHANNEL, "Media playback", NotificationManager.IMPORTANCE_LOW)
                .apply {
                    description = "Media playback controls"
                }

        notificationManager.createNotificationChannel(notificationChannel)
    }
}

/**
 * One id shared by hasChannel, createChannel and the builder, so the channel checked, created and
 * posted to is always the same.
 */
const val NOW_PLAYING_CHANNEL: String = "com.cylavel.coreradio.media.NOW_PLAYING"
const val NOW_PLAYING_NOTIFICATION: Int = 45879
