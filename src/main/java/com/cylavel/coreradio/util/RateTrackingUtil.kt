/*
 * Decides on each launch whether to show the rating prompt, and builds it. showRating raises a
 * launch counter in a private preferences file and shows the dialog when the counter is a multiple
 * of one of two configured intervals, picked by whether the user declined earlier.
 * createRatingDialog hands one editor to all four listeners, so the flags they set and the counter
 * reset staged here are saved together when a listener applies it.
 */
package com.cylavel.coreradio.util

import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.widget.RatingBar
import com.cylavel.coreradio.R
import com.cylavel.coreradio.manager.AnalyticsManager
import com.cylavel.coreradio.manager.FirebaseManager

object RateTrackingUtil {

    /**
     * Returns the dialog already on screen, or null when no prompt is due.
     */
    fun showRating(context: Context) : AlertDialog? {
        val prefs = context.getSharedPreferences("APPLICATION_RATING", Context.MODE_PRIVATE)
        val editor = prefs.edit()

        // Increment launch counter
        val launchCount = prefs.getLong("TRACK_APPLICATION_OPEN", 0) + 1
        // Saved at once, so the count grows even on launches that show no dialog.
        editor.putLong("TRACK_APPLICATION_OPEN", launchCount).apply()

        // Get other values
        val userRateTheApp = prefs.getBoolean("TRACK_RATE_APPLICATION", false)
        val userDontShowAgain = prefs.getBoolean("TRACK_DONT_SHOW_AGAIN", false)

        // If the user asked not to be asked again, show the dialog once more after the reset interval
        if (!userRateTheApp) {
            if (userDontShowAgain) {
                // Both interval strings must parse to a nonzero integer. Example: with an interval
                // of 10, a count of 10 gives 10 % 10 == 0 and the prompt is shown again.
                if (launchCount % context.getString(R.string.app_rating_interval_reset).toInt() == 0L) {
                    editor.putBoolean("TRACK_DONT_SHOW_AGAIN", false)
                    // commit writes synchronously, and the dialog is shown only if clearing the
                    // flag was saved.
                    if (editor.commit()) {
                        // Staged but not written here; it is saved only when a listener later
                        // applies this editor.
                        editor.putLong("TRACK_APPLICATION_OPEN", 0)
                        return createRatingDialog(context, editor)
                    }
                }
            } else {
                // Wait for the right moment to show the dialog
                if (launchCount % context.getString(R.string.app_rating_interval).toInt() == 0L) {
                    editor.putLong("TRACK_APPLICATION_OPEN", 0)
                    return createRatingDialog(context, editor)
                }
            }
        }

        return null
    }

    private fun createRatingDialog(context: Context, editor: SharedPreferences.Editor) : AlertDialog {
        // Create instances
        val firebaseManager = FirebaseManager(context)
        // These manager instances are shared by every listener of this dialog.
        val analyticsManager = AnalyticsManager(context)

        // Send an analytics event
        analyticsManager.sendEvent(AnalyticsManager.CATEGORY_SOCIAL, AnalyticsManager.EVENT_RATING_POPUP_DISPLAYED)

        // Create an alert dialog
        val dialogBuilder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        val layout = inflater.inflate(R.layout.dialog_rating, null)
        dialogBuilder.setView(layout)
        dialogBuilder.setPositiveButton(R.string.rate_popup_positive_button_message,
            RatePositiveClickListener(analyticsManager, firebaseManager, context, editor)
        )
        dialogBuilder.setNegativeButton(R.string.rate_popup_negative_button_message,
            RateNegativeClickListener(analyticsManager, firebaseManager, editor)
        )
        dialogBuilder.setNeutralButton(R.string.rate_popup_neutral_button_message,
            RateNeutralClickListener(analyticsManager, firebaseManager)
        )
        val dialog = dialogBuilder.show()
        // The rating bar listener is attached after show() because it needs the dialog instance to
        // dismiss it.
        val ratingBar = layout.findViewById<RatingBar>(R.id.dialog_rating_bar)
        ratingBar.onRatingBarChangeListener =
            RatingBarChangeListener(
                analyticsManager,
                firebaseManager,
                editor,
                context,
                dialog
            )

        return dialog
    }

}
