/*
 * Shows the preference screen from R.xml.preferences_settings in a fragment and logs each change.
 * The activity only adds the fragment, once, on the first creation. The fragment injects its own
 * managers, sets itself as change listener on each top-level preference, and maps each key and new
 * value to events. Returning true lets every change be saved.
 */
package com.cylavel.coreradio.ui.activity

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.cylavel.coreradio.App
import com.cylavel.coreradio.R
import com.cylavel.coreradio.manager.AnalyticsManager
import com.cylavel.coreradio.manager.FirebaseManager
import javax.inject.Inject

/**
 * The user settings; UserPreferences reads them from the default shared preferences.
 */
class SettingsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as App).appComponent?.inject(this)
        // On recreation the fragment manager restores the fragment by itself, and adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, SettingsFragment())
                .commit()
        }
    }

    class SettingsFragment : PreferenceFragmentCompat(), Preference.OnPreferenceChangeListener {

        @Inject
        lateinit var firebaseManager: FirebaseManager
        @Inject
        lateinit var analyticsManager: AnalyticsManager

        /**
         * Injection runs before super.onCreate, which calls onCreatePreferences, so the managers
         * are ready before any listener can fire.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            (requireActivity().application as App).appComponent?.inject(this)
            super.onCreate(savedInstanceState)
        }

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.preferences_settings, rootKey)
            // Only direct children of the screen get the listener; a preference inside a category
            // would not.
            for (i in 0 until preferenceScreen.preferenceCount) {
                preferenceScreen.getPreference(i).onPreferenceChangeListener = this
            }
        }

        override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
            // Keys must match those in the XML, and an unknown key logs nothing; for stream
            // quality, "1" is low, "3" is high and any other value, such as "2", logs automatic.
            when (preference.key) {
                "preference_stream_quality" -> when (newValue) {
                    "1" -> logEvent(FirebaseManager.EVENT_SETTINGS_STREAM_QUALITY_LOW, AnalyticsManager.EVENT_SETTINGS_STREAM_QUALITY_LOW)
                    "3" -> logEvent(FirebaseManager.EVENT_SETTINGS_STREAM_QUALITY_HIGH, AnalyticsManager.EVENT_SETTINGS_STREAM_QUALITY_HIGH)
                    else -> logEvent(FirebaseManager.EVENT_SETTINGS_STREAM_QUALITY_AUTOMATIC, AnalyticsManager.EVENT_SETTINGS_STREAM_QUALITY_AUTOMATIC)
                }
                "preference_startup_screen" -> logEvent(
                    if (newValue == "1") FirebaseManager.EVENT_SETTINGS_START_SCREEN_FAVORITES else FirebaseManager.EVENT_SETTINGS_START_SCREEN_RADIOS,
                    AnalyticsManager.EVENT_SETTINGS_STARTUP_SCREEN_ACTION
                )
                "preference_wifi" -> firebaseManager.logEventSettings(FirebaseManager.EVENT_SETTINGS_WIFI_CONNECTION_ONLY)
                "preference_unplug_headphones" -> firebaseManager.logEventSettings(FirebaseManager.EVENT_SETTINGS_UNPLUGGED_HEADPHONES)
                "preference_quick_play" -> firebaseManager.logEventSettings(FirebaseManager.EVENT_SETTINGS_QUICK_PLAY_MODE)
            }
            // Always accepts, so the preference stores the value whatever was logged.
            return true
        }

        /**
         * Sends the change to both managers; the switch keys above send only the Firebase event.
         */
        private fun logEvent(firebaseEvent: String, analyticsEvent: String) {
            firebaseManager.logEventSettings(firebaseEvent)
            analyticsManager.sendEvent(AnalyticsManager.CATEGORY_SETTINGS, analyticsEvent)
        }
    }
}
