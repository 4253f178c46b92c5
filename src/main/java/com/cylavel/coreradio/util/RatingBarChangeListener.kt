/*
 * Reacts when the user picks a score on the rating dialog's bar. The score goes to both analytics
 * services as a string; a low score then sets the don't-show-again flag and opens a mail chooser
 * addressed to support, any other score marks the app as rated and opens the store listing, and
 * the dialog is closed either way.
 */
package com.cylavel.coreradio.util

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.widget.RatingBar
import com.cylavel.coreradio.R
import com.cylavel.coreradio.manager.AnalyticsManager
import com.cylavel.coreradio.manager.FirebaseManager

internal class RatingBarChangeListener(private val analyticsManager: AnalyticsManager,
                                       private val firebaseManager: FirebaseManager,
                                       private val editor: SharedPreferences.Editor?,
                                       private val context: Context,
                                       private val dialog: AlertDialog) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        analyticsManager.sendEvent(AnalyticsManager.CATEGORY_SOCIAL, AnalyticsManager.EVENT_RATING_POPUP_SCORE_SELECTED, rating.toString())
        firebaseManager.logEventRateScore(rating.toString())
        // Example: 2.5 is below 3 and takes the mail branch, while 3.0 takes the store branch.
        if (rating < 3) {
            editor?.putBoolean("TRACK_DONT_SHOW_AGAIN", true)?.apply()
            val uri = Uri.parse("mailto:" + context.getString(R.string.email_support))
            val intent = Intent(Intent.ACTION_SENDTO, uri)
            // The subject ends with the package name in parentheses.
            intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.email_subject) + " (" + context.packageName + ")")
            context.startActivity(Intent.createChooser(intent, "Send mail..."))
        } else {
            // With this flag saved, showRating returns null on every later launch.
            editor?.putBoolean("TRACK_RATE_APPLICATION", true)?.apply()
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No app store is installed: the dialog is still dismissed.
            }
        }
        dialog.dismiss()
    }
}
