/*
 * Handles the rating dialog's neutral button by logging the choice to both analytics services and
 * closing the dialog.
 */
package com.cylavel.coreradio.util

import android.content.DialogInterface
import com.cylavel.coreradio.manager.AnalyticsManager
import com.cylavel.coreradio.manager.FirebaseManager

internal class RateNeutralClickListener(private val analyticsManager: AnalyticsManager,
                                        private val firebaseManager: FirebaseManager) : DialogInterface.OnClickListener {
    /**
     * Writes no preference, so only the stored launch count decides when showRating offers the
     * prompt again.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        analyticsManager.sendEvent(AnalyticsManager.CATEGORY_SOCIAL, AnalyticsManager.EVENT_RATING_POPUP_NEUTRAL_OPTION_SELECTED)
        firebaseManager.logEventRate(FirebaseManager.EVENT_RATE_NOT_NOW)
        dialog.dismiss()
    }
}
