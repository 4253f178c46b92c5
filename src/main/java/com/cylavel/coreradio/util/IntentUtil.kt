/*
 * Builds the Intents, and one PendingIntent, used to open the app's screens, share text and open
 * the store listing. Screen intents target an activity class and carry extras under keys from
 * Constants, which the receiving activity must read back under the same keys. Share intents use
 * ACTION_SEND with text/plain and a message that ends in the store URL built by getApplicationUrl.
 * No method here starts anything; callers pass the result on, for example to startActivity.
 */
package com.cylavel.coreradio.util

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.cylavel.coreradio.Constants
import com.cylavel.coreradio.R
import com.cylavel.coreradio.data.domain.ui.RadioPlayer
import com.cylavel.coreradio.ui.activity.AlarmClockActivity
import com.cylavel.coreradio.ui.activity.FilterResultActivity
import com.cylavel.coreradio.ui.activity.RadioPlayerActivity
import com.cylavel.coreradio.ui.activity.RecentRadiosActivity
import com.cylavel.coreradio.ui.activity.SettingsActivity
import com.cylavel.coreradio.ui.activity.SleepTimerActivity

object IntentUtil {

//
// Radios
//

    fun getRadioPlayerActivityIntent(context: Context, radioPlayer: RadioPlayer): Intent {
        val bundle = Bundle()
        // The RadioPlayer travels as a Parcelable, so the receiver must read it back under the
        // same key.
        bundle.putParcelable(Constants.INTENT_DOMAIN_RADIO_PLAYER, radioPlayer)
        val intent = Intent(context, RadioPlayerActivity::class.java)
        intent.putExtras(bundle)
        return intent
    }

    fun getRecentRadiosActivityIntent(context: Context): Intent {
        return Intent(context, RecentRadiosActivity::class.java)
    }

//
// Sleep Timer
//

    fun getSleepTimerActivityIntent(context: Context): Intent {
        return Intent(context, SleepTimerActivity::class.java)
    }

//
// Menu
//

    fun getSettingActivityIntent(context: Context): Intent {
        return Intent(context, SettingsActivity::class.java)
    }

// Filter

    fun getGenreResultActivityIntent(context: Context, genreId: Long): Intent {
        val bundle = Bundle()
        // The genre constant is both the value of the filter type and the key of the id, so a
        // receiver can read the type and then use it as the key for getLong.
        bundle.putString(Constants.INTENT_DOMAIN_FILTER_TYPE, Constants.INTENT_DOMAIN_FILTER_TYPE_GENRE)
        bundle.putLong(Constants.INTENT_DOMAIN_FILTER_TYPE_GENRE, genreId)
        val intent = Intent(context, FilterResultActivity::class.java)
        intent.putExtras(bundle)
        return intent
    }

    fun getCityResultActivityIntent(context: Context, cityId: Long): Intent {
        val bundle = Bundle()
        // Same pattern as the genre intent, with the city constant as both type value and id key.
        bundle.putString(Constants.INTENT_DOMAIN_FILTER_TYPE, Constants.INTENT_DOMAIN_FILTER_TYPE_CITY)
        bundle.putLong(Constants.INTENT_DOMAIN_FILTER_TYPE_CITY, cityId)
        val intent = Intent(context, FilterResultActivity::class.java)
        intent.putExtras(bundle)
        return intent
    }

//
// Alarm Clocks
//

    fun getNewAlarmClockActivityIntent(context: Context, radioId: Long): Intent {
        val intent = Intent(context, AlarmClockActivity::class.java)
        // This flag is the only difference from the existing-alarm intent; both carry the radio
        // id.
        intent.putExtra(Constants.INTENT_NEW_ALARM_CLOCK, true)
        intent.putExtra(Constants.INTENT_DOMAIN_RADIO_ID, radioId)
        return intent
    }

    fun getExistentAlarmClockActivityIntent(context: Context, radioId: Long): Intent {
        val intent = Intent(context, AlarmClockActivity::class.java)
        intent.putExtra(Constants.INTENT_NEW_ALARM_CLOCK, false)
        intent.putExtra(Constants.INTENT_DOMAIN_RADIO_ID, radioId)
        return intent
    }

//
// Share / Rate
//

    fun getShareRadioIntent(context: Context, radioName: String): Intent {
        // For example, a header "Listen to" and the radio "Rock FM" give "Listen to Rock FM!"
        // followed by a space and the store URL.
        val messageHeader = String.format("%s %s!", context.getString(R.string.message_radio_share_header), radioName)
        val messageFooter = getApplicationUrl(context)

        val messageFull = String.format("%s %s", messageHeader, messageFooter)

        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, messageFull)

        sendIntent.type = "text/plain"
        return sendIntent
    }

    fun getPendingShareRadioIntent(context: Context, radioName: String): PendingIntent {
        val intent = getShareRadioIntent(context, radioName)
        // With a fixed request code and FLAG_UPDATE_CURRENT, every call matches the same
        // PendingIntent and replaces its extras. Any earlier holder then shares the latest radio
        // name.
        return PendingIntent.getActivity(context, 1000, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    fun getShareApplicationIntent(context: Context): Intent {
        val messageFooter = getApplicationUrl(context)

        val messageFull = String.format("%s %s", context.getString(R.string.message_application_share), messageFooter)

        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, messageFull)

        sendIntent.type = "text/plain"
        return sendIntent
    }

    fun getRateApplicationIntent(context: Context): Intent {
        val messageFooter = getApplicationUrl(context)
        // ACTION_VIEW on the store URL lets whichever app handles that URL show the listing.
        return Intent(Intent.ACTION_VIEW, Uri.parse(messageFooter))
    }

    private fun getApplicationUrl(context: Context): String {
        // The prefix is joined directly to the package name, with no separator added.
        return String.format("%s%s", Constants.PLAY_STORE_URL_PREFIX, context.packageName)
    }
}
