/*
 * Reads and writes three long values in the app's default shared preferences: a version code, the
 * time of the last API refresh and a publish timestamp. Each getter returns 0 when its key was
 * never written, so 0 means "never set".
 */
package com.cylavel.coreradio.util

import android.content.Context

import androidx.preference.PreferenceManager

object AppPreferences {

    fun getVersionCode(context: Context): Long = PreferenceManager.getDefaultSharedPreferences(context).getLong("preference_version_code", 0)

    /**
     * apply() updates the in-memory preferences at once and writes to disk later, so a getter
     * called right after this sees the new value.
     */
    fun setVersionCode(context: Context, versionCode: Long) {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = sp.edit()
        editor.putLong("preference_version_code", versionCode)
        editor.apply()
    }

    fun getLastTimeAPIRefreshed(context: Context): Long = PreferenceManager.getDefaultSharedPreferences(context).getLong("preference_last_time_api_refreshed", 0)

    fun setLastTimeAPIRefreshed(context: Context, refreshedTimestamp: Long) {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = sp.edit()
        editor.putLong("preference_last_time_api_refreshed", refreshedTimestamp)
        editor.apply()
    }

    fun getPublishTimestamp(context: Context): Long = PreferenceManager.getDefaultSharedPreferences(context).getLong("preference_publish_timestamp", 0)

    fun setPublishTimestamp(context: Context, publishTimestamp: Long) {
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = sp.edit()
        editor.putLong("preference_publish_timestamp", publishTimestamp)
        editor.apply()
    }
}
