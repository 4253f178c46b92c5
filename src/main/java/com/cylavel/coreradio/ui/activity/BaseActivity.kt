package com.cylavel.coreradio.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.cylavel.coreradio.R
import com.cylavel.coreradio.manager.AnalyticsManager
import com.cylavel.coreradio.manager.FirebaseManager
import com.cylavel.coreradio.manager.PlayerStateManager
import com.cylavel.coreradio.util.UserPreferences
import com.google.gson.Gson
import javax.inject.Inject

/**
 * Shared base of every screen: the fields all activities get injected and the light or dark theme
 * the user chose. Each subclass injects itself with its own type.
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * These fields are set only by the subclass's inject call in its own onCreate, so they can be
     * read only after it.
     */
    @Inject
    lateinit var gson: Gson
    @Inject
    lateinit var firebaseManager: FirebaseManager
    @Inject
    lateinit var analyticsManager: AnalyticsManager
    @Inject
    lateinit var playerStateManager: PlayerStateManager

    /**
     * Subclasses call this first and then inject themselves.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before any view is created.
        setTheme(if (UserPreferences.isNightModeActive(this)) R.style.AppTheme_Dark else R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }
}
