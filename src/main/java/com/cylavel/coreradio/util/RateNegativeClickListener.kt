/*
 * Handles the rating dialog's negative button: it reports the choice to both analytics services,
 * stores a flag that holds back further prompts until the reset interval in RateTrackingUtil
 * clears it, then closes the dialog.
 */
package com.cylavel.coreradio.util

import android.content.DialogInterface
import android.content.SharedPreferences
import com.cylavel.coreradio.manager.AnalyticsManager
import com.cylavel.coreradio.manager.FirebaseManager

internal class RateNegativeClickListener(private val analyticsManager: AnalyticsManager,
                                         private val firebaseManager: FirebaseManager,
                                         private val editor: SharedPreferences.Editor?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        analyticsManager.sendEvent(AnalyticsManager.CATEGORY_SOCIAL, AnalyticsManager.EVENT_RATING_POPUP_NEGATIVE_OPTION_SELECTED)
        firebaseManager.logEventRate(FirebaseManager.EVENT_RATE_NEVER)
        // When the editor is null nothing is saved and only the events and the dismissal take
        // effect.
        editor?.putBoolean("TRACK_DONT_SHOW_AGAIN", true)?.apply()
        dialog.dismiss()
    }
}
