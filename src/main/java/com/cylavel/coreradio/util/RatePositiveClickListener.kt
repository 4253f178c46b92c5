/*
 * Handles the rating dialog's positive button: it logs the choice, opens the app's store listing,
 * records that the app was rated and closes the dialog. Once that flag is stored,
 * RateTrackingUtil.showRating returns null on every later launch.
 */
package com.cylavel.coreradio.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import com.cylavel.coreradio.manager.AnalyticsManager
import com.cylavel.coreradio.manager.FirebaseManager

internal class RatePositiveClickListener(private val analyticsManager: AnalyticsManager,
                                        private val firebaseManager: FirebaseManager,
                                         private val context: Context,
                                         private val editor: SharedPreferences.Editor?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        analyticsManager.sendEvent(AnalyticsManager.CATEGORY_SOCIAL, AnalyticsManager.EVENT_RATING_POPUP_POSITIVE_OPTION_SELECTED)
        firebaseManager.logEventRate(FirebaseManager.EVENT_RATE_OK)
        try {
            // The market scheme asks an installed store app to open this package's details page;
            // with no such app ActivityNotFoundException is thrown and caught below.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))
        } catch (e: ActivityNotFoundException) {
            // No app store is installed: the app still counts as rated.
        }
        // Applying this shared editor also saves any edits RateTrackingUtil staged on it, such as
        // the launch counter reset.
        editor?.putBoolean("TRACK_RATE_APPLICATION", true)?.apply()
        dialog.dismiss()
    }
}
