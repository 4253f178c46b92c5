/*
 * Sends user-interaction events to Google Analytics through one Tracker built from the
 * R.xml.global_tracker configuration. The constructor fills a static tracker field, and both
 * public sendEvent overloads funnel into the private trackEvent, which builds an event hit from
 * category, action, label and value, sends it, and echoes those fields to the debug log. The
 * string constants offer ready-made category and action names, but nothing checks that callers use
 * them.
 */
package com.cylavel.coreradio.manager;

import android.content.Context;
import android.util.Log;

import com.cylavel.coreradio.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Responsible to manage all events send to analytics on the application.
 */
@Singleton
public class AnalyticsManager {

    /**
     * Each action string is sent exactly as written, so changing a value changes how the event is
     * named in the collected data.
     */
    public static final String EVENT_RADIO_SELECTED = "Radio Selected";
    public static final String EVENT_FAVORITE_RADIO_SELECTED = "Favorite Radio Selected";
    public static final String EVENT_RECENT_RADIO_SELECTED = "Recent Radio Selected";
    public static final String EVENT_CITY_RADIO_SELECTED = "City Radio Selected";
    public static final String EVENT_GENRE_RADIO_SELECTED = "Genre Radio Selected";
    public static final String EVENT_CITY_SELECTED = "City Selected";
    public static final String EVENT_GENRE_SELECTED = "Genre Selected";
    public static final String EVENT_PLAY_RADIO_FROM_RADIO_PLAYER = "Play Radio from Radio Player";
    public static final String EVENT_STOP_RADIO_FROM_RADIO_PLAYER = "Stop Radio from Radio Player";

    public static final String EVENT_HOME_SELECTED = "Home Selected";
    public static final String EVENT_BUTTON_MORE_RECENT_RADIOS_SELECTED = "Button More Recent Radios Selected";
    public static final String EVENT_RECENT_RADIO_LIST_SELECTED = "Recent Radio List Selected";
    public static final String EVENT_SORT_RADIOS_ALPHABETICALLY_Z_A = "Sort Radios Alphabetically Z-A";
    public static final String EVENT_SORT_RADIOS_ALPHABETICALLY_A_Z = "Sort Radios Alphabetically A-Z";
    public static final String EVENT_SORT_RADIOS_BY_POPULARITY = "Sort Radio by Popularity";
    public static final String EVENT_ALARM_CLOCK_SELECTED = "Alarm Clock Selected";
    public static final String EVENT_ALARM_CLOCK_ONE_TIME_ACTIVATED = "Alarm Clock - One Time Selected";
    public static final String EVENT_ALARM_CLOCK_REPEATED_ACTIVATED = "Alarm Clock - Repeated Selected";
    public static final String EVENT_SLEEP_TIMER_SELECTED = "Sleep Timer Selected";
    public static final String EVENT_LIGHT_THEME_SELECTED = "Light Theme Selected";
    public static final String EVENT_DARK_THEME_SELECTED = "Dark Theme Selected";
    public static final String EVENT_SETTINGS_SELECTED = "Settings Selected";
    public static final String EVENT_CLOSE_APPLICATION_SELECTED = "Close Application Selected";

    public static final String EVENT_RATING_POPUP_DISPLAYED = "Rating Popup Displayed";
    public static final String EVENT_RATING_POPUP_SCORE_SELECTED = "Rating Popup Score Selected";
    public static final String EVENT_RATING_POPUP_POSITIVE_OPTION_SELECTED = "Rating Popup Positive Option Selected";
    public static final String EVENT_RATING_POPUP_NEUTRAL_OPTION_SELECTED = "Rating Popup Neutral Option Selected";
    public static final String EVENT_RATING_POPUP_NEGATIVE_OPTION_SELECTED = "Rating Popup Negative Option Selected";
    public static final String EVENT_RATE_APP = "Rate Application";

    public static final String EVENT_SHARE_APP = "Share Application";
    public static final String EVENT_SHARE_RADIO = "Share Radio";
    public static final String EVENT_ADD_RADIO_FROM_FAVORITES = "Add Radio From Favorites";
    public static final String EVENT_REMOVE_RADIO_FROM_FAVORITES = "Remove Radio From Favorites";
    public static final String EVENT_REMOVE_RADIO_FROM_RECENT_RADIOS = "Remove Radio From Recent Radios";
    public static final String EVENT_PLAY_RADIO_FROM_QUICK_PLAYER = "Play Radio from Quick Player";
    public static final String EVENT_PAUSE_RADIO_FROM_QUICK_PLAYER = "Pause Radio from Quick Player";

    public static final String EVENT_SETTINGS_STREAM_QUALITY_LOW = "Selected Stream Quality Low";
    public static final String EVENT_SETTINGS_STREAM_QUALITY_HIGH = "Selected Stream Quality High";
    public static final String EVENT_SETTINGS_STREAM_QUALITY_AUTOMATIC = "Selected Stream Quality Automatic";
    public static final String EVENT_SETTINGS_STARTUP_SCREEN_ACTION = "Selected Startup Screen";
    public static final String EVENT_QUICK_RADIO_SELECTED = "Quick Radio Selected";

    public static final String EVENT_API_ERROR_GET_TIMESTAMP = "API Error GetTimestamp";
    public static final String EVENT_API_ERROR_GET_RADIOS = "API Error Radios";

    /**
     * Category values for the first sendEvent argument; categories and actions are independent
     * strings, so any pairing is accepted.
     */
    public static final String CATEGORY_NAVIGATION_DRAWER = "NavigationDrawer";
    public static final String CATEGORY_VIEW = "View";
    public static final String CATEGORY_SETTINGS = "Settings";
    public static final String CATEGORY_SOCIAL = "Social";
    public static final String CATEGORY_API_ERROR = "Api_Error";

    /**
     * Tag for every Log.d line below, taken from the class name so it follows a rename.
     */
    private static final String logTag = AnalyticsManager.class.getSimpleName();
    /**
     * Static, so all instances share one tracker; each construction replaces it, and the last
     * AnalyticsManager built supplies the tracker for all of them.
     */
    private static Tracker tracker = null;

    @Inject
    public AnalyticsManager (Context context) {
        // GoogleAnalytics.getInstance returns the process-wide analytics object, and newTracker
        // creates a tracker configured by the global_tracker XML resource.
        tracker = GoogleAnalytics.getInstance(context).newTracker(R.xml.global_tracker);
    }

    /**
     * Builds one event hit from the four fields and sends it; value is a long, but both public
     * overloads pass 0.
     */
    private void trackEvent (String category, String action, String label, long value) {
        // When tracker is null the event is dropped and only a debug message is logged, so callers
        // never see an error.
        if (tracker != null) {
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .setLabel(label)
                    .setValue(value)
                    .build());

            // These lines run after send returns, so they show hits handed to the tracker, not
            // confirmed deliveries.
            Log.d(logTag, "Event recorded:");
            Log.d(logTag, "\tCategory: " + category);
            Log.d(logTag, "\tAction: " + action);
            Log.d(logTag, "\tLabel: " + label);
            Log.d(logTag, "\tValue: " + value);
        } else {
            Log.d(logTag, "Analytics event ignored (analytics disabled or not ready).");
        }
    }

    /**
     * Example: sendEvent(CATEGORY_VIEW, EVENT_HOME_SELECTED) sends category "View", action "Home
     * Selected", an empty label and value 0.
     */
    public void sendEvent (String category, String action) {
        trackEvent(category, action, "", 0);
    }

    /**
     * Same as the two-argument form but with a caller-supplied label; value stays 0, so no public
     * method can send a numeric value.
     */
    public void sendEvent (String category, String action, String label) {
        trackEvent(category, action, label, 0);
    }
}
