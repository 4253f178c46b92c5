/*
 * Reads and writes the user's settings in the default shared preferences, one key per setting, and
 * each getter falls back to a default when its key is absent. Writes use apply, so the new value
 * is visible in memory at once and reaches disk asynchronously.
 */
package com.cylavel.coreradio.util

import android.content.Context
import androidx.preference.PreferenceManager
import com.cylavel.coreradio.Constants

object UserPreferences {

    fun getOrderListPreference(context: Context) : Int{
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("preference_order_list", Constants.ORDER_POPULARITY)
    }

    fun setOrderListPreference(context: Context, orderBy: Int) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("preference_order_list", orderBy).apply()
    }

    fun getUnplugHeadphonesPreference(context: Context) : Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("preference_unplug_headphones", true)
    }

    fun getWifiPreference(context: Context) : Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("preference_wifi", false)
    }

    fun getStreamQuality(context: Context) : Int {
        // The stored value is a string that must parse as an integer, else toInt throws; the
        // constant after ?: is used only if getString yields null.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("preference_stream_quality", "2")?.toInt() ?: Constants.STREAM_QUALITY_AUTOMATIC
    }

    fun isQuickPlayOn(context: Context) : Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("preference_quick_play", false)
    }

    fun clearSleepTimer(context: Context) {
        // Zero equals the getter's default, so a cleared timer and one never set read the same.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("preference_sleep_timer_millis_in_future", 0).apply()
    }

    fun setSleepTimerMillisInFuture(context: Context, millisInFuture: Long) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("preference_sleep_timer_millis_in_future", millisInFuture).apply()
    }

    fun getSleepTimerMillisInFuture(context: Context) : Long {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong("preference_sleep_timer_millis_in_future", 0)
    }

    fun setAlarmRadio(context: Context, alarm: String) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("preference_alarm_radio", alarm).apply()
    }

    fun getAlarmRadio(context: Context) : String? {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("preference_alarm_radio", null)
    }

    fun cancelAlarmRadio(context: Context) : Boolean {
        val alarmRadio = PreferenceManager.getDefaultSharedPreferences(context).getString("preference_alarm_radio", null)
        // True only when a non-empty radio is stored, so a missing or empty value counts as no
        // alarm to cancel.
        val isAlarmCanceled = alarmRadio != null && alarmRadio != ""
        if (isAlarmCanceled) {
            // Putting null removes the key, so getAlarmRadio returns null afterwards.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("preference_alarm_radio", null).apply()
        }
        return isAlarmCanceled
    }

    fun getActiveStartupScreen(context: Context) : Int {
        val startupScreen = PreferenceManager.getDefaultSharedPreferences(context).getString("preference_startup_screen", "0")
        // toInt throws NumberFormatException if the stored string is not a number.
        return startupScreen!!.toInt()
    }

    fun setTheme(context: Context, themeSelected: Int) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("preference_theme_night_mode", themeSelected).apply()
    }

    fun isNightModeActive(context: Context): Boolean {
        // Any nonzero value saved by setTheme counts as night mode; 0 or a missing key means it is
        // off.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("preference_theme_night_mode", 0) != 0
    }
}
