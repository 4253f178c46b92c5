/*
 * Keeps the id of the active radio in the default shared preferences, so it survives restarts.
 */
package com.cylavel.coreradio.manager

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PlayerStateManager @Inject constructor(context: Context) {

    private val preferences: SharedPreferences

    init {
        preferences = PreferenceManager.getDefaultSharedPreferences(context)
    }

    /**
     * Reads return RADIO_NOT_VALID (0) until an id has been stored, and writes are applied
     * asynchronously.
     */
    var activeRadio: Long
        get() = preferences.getLong(KEY_RADIO, RADIO_NOT_VALID)
        set(id) = preferences.edit().putLong(KEY_RADIO, id).apply()

    companion object {

        const val RADIO_NOT_VALID = 0L

        const val KEY_RADIO = "player.state.KEY_RADIO"
    }
}
