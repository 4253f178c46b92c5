package com.cylavel.coreradio.manager;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Responsible to manage all events send to firebase on the application.
 */
@Singleton
public class FirebaseManager {

    /**
     * Source identifiers passed as ITEM_ID to logEventPlay, logEventPause, logEventStop and
     * logEventRemoveFromFavorites, telling which screen triggered the action.
     */
    public static final String EVENT_SOURCE_RADIO_LIST = "radio_list";
    public static final String EVENT_SOURCE_FAVORITES_LIST = "favorite_list";
    public static final String EVENT_SOURCE_RECENTLY_PLAYED_LIST = "recently_played_list";
    public static final String EVENT_SOURCE_FILTER_CITY_RESULT_LIST = "filter_city_result_list";
    public static final String EVENT_SOURCE_FILTER_GENRE_RESULT_LIST = "filter_genre_result_list";
    public static final String EVENT_SOURCE_QUICK_RADIO = "quick_radio";
    public static final String EVENT_SOURCE_RADIO_PLAYER = "radio_player";
    public static final String EVENT_SOURCE_RADIO_PLAYER_RECENTLY_PLAYED_LIST = "radio_player_recently_played_list";

    public static final String EVENT_SOURCE_TOOLBAR_HOME = "toolbar_home";
    public static final String EVENT_SOURCE_TOOLBAR_RADIO_PLAYER = "toolbar_radio_player";
    public static final String EVENT_SOURCE_TOOLBAR_DROP_MENU = "toolbar_drop_menu";

    /**
     * The drawer and toolbar sets both use "sleep_timer"; the two are told apart only by the
     * CONTENT_TYPE the logging method sets.
     */
    public static final String EVENT_NAVIGATION_DRAWER_HOME = "home";
    public static final String EVENT_NAVIGATION_DRAWER_DARK_THEME = "dark_theme";
    public static final String EVENT_NAVIGATION_DRAWER_LIGHT_THEME = "light_theme";
    public static final String EVENT_NAVIGATION_DRAWER_SETTINGS = "settings";
    public static final String EVENT_NAVIGATION_DRAWER_CLOSE_APPLICATION = "close_application";
    public static final String EVENT_NAVIGATION_DRAWER_SLEEP_TIMER = "sleep_timer";

    public static final String EVENT_TOOLBAR_SORT_BY_POPULARITY = "sort_by_popularity";
    public static final String EVENT_TOOLBAR_SORT_BY_ALPHABETICALLY_Z_A = "sort_by_alphabetically_z_a";
    public static final String EVENT_TOOLBAR_SORT_BY_ALPHABETICALLY_A_Z = "sort_by_alphabetically_a_z";
    public static final String EVENT_TOOLBAR_SLEEP_TIMER = "sleep_timer";
    public static final String EVENT_TOOLBAR_ALARM_CLOCK = "alarm_clock";
    public static final String EVENT_TOOLBAR_RATE = "rate";

    public static final String EVENT_SETTINGS_PRIVACY_POLICY = "privacy_policy";
    public static final String EVENT_SETTINGS_TERMS_AND_CONDITIONS = "terms_and_conditions";
    public static final String EVENT_SETTINGS_START_SCREEN_RADIOS = "start_screen_radios";
    public static final String EVENT_SETTINGS_START_SCREEN_FAVORITES = "start_screen_favorites";
    public static final String EVENT_SETTINGS_STREAM_QUALITY_AUTOMATIC = "stream_quality_automatic";
    public static final String EVENT_SETTINGS_STREAM_QUALITY_LOW = "stream_quality_low";
    public static final String EVENT_SETTINGS_STREAM_QUALITY_HIGH = "stream_quality_high";
    public static final String EVENT_SETTINGS_WIFI_CONNECTION_ONLY = "wifi_connection_only";
    public static final String EVENT_SETTINGS_UNPLUGGED_HEADPHONES = "unplugged_headphones";
    public static final String EVENT_SETTINGS_QUICK_PLAY_MODE = "quick_play_mode";

    public static final String EVENT_ALARM_CLOCK_ONE_TIME = "one_time";
    public static final String EVENT_ALARM_CLOCK_REPEATED_TIME = "repeated_time";

    public static final String EVENT_RATE_OK = "rate_ok";
    public static final String EVENT_RATE_NOT_NOW = "rate_not_now";
    public static final String EVENT_RATE_NEVER = "rate_never";

    public static final String EVENT_API_ERROR_SOURCE_GET_TIMESTAMP = "get_timestamp";
    public static final String EVENT_API_ERROR_SOURCE_GET_RADIOS = "get_radios";

    /**
     * Handle shared by every log method; set once in the constructor and never reassigned here.
     */
    private FirebaseAnalytics firebaseAnalytics;

    @Inject
    public FirebaseManager(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Log a {@link FirebaseAnalytics} event for on view radio
     *
     * @param radioId
     * @param radioName
     */
    public void logEventViewRadio(String radioId, String radioName) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "radio");
        params.putString(FirebaseAnalytics.Param.ITEM_ID, radioId);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, radioName);

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
    }

    /**
     * Log a {@link FirebaseAnalytics} event for on view genre from a genre selected
     *
     * @param genreName
     */
    public void logEventViewGenre(String genreName) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "genre");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, genreName);

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
    }

    /**
     * Log a {@link FirebaseAnalytics} event for on view city from a city selected
     *
     * @param cityName
     */
    public void logEventViewCity(String cityName) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "city");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, cityName);

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
    }

    /**
     * Log a {@link FirebaseAnalytics} event for on share something
     *
     * @param contentType
     * @param itemId
     */
    public void logEventShareRadio(String contentType, String itemId) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        params.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, params);
    }

    /**
     * Log a {@link FirebaseAnalytics} event for on share application
     *
     * @param contentType
     */
    public void logEventShareApplication(String contentType) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "application");

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, params);
    }

    /**
     * Log a {@link FirebaseAnalytics} event for on Navigation Drawer item
     *
     * @param itemId
     */
    public void logEventNavigationDrawer(String itemId) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "navigation_drawer");
        params.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    /**
     * Log a {@link FirebaseAnalytics} event for on Toolbar items
     *
     * @param screenId
     * @param itemId
     */
    public void logEventToolbar(String screenId, String itemId) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, screenId);
        params.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    /**
     * Log a {@link FirebaseAnalytics} event for on Radio Player item
     */
    public void logEventButtonMoreRadioPlayer() {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "radio_player");
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "button_more");

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    /**
     * Log a {@link FirebaseAnalytics} event for on Settings item
     *
     * @param itemId
     */
    public void logEventSettings(String itemId) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "settings");
        params.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    /**
     * Log a {@link FirebaseAnalytics} event for on Alarm Clock item
     *
     * @param itemId
     */
    public void logEventAlarmClock(String itemId) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "alarm_clock");
        params.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    /**
     * Log a {@link FirebaseAnalytics} event for on Rate click
     *
     * @param itemId
     */
    public void logEventRate(String itemId) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "rate_dialog");
        params.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    /**
     * Log a {@link FirebaseAnalytics} event for on Rate by score
     *
     * @param ratingScore
     */
    public void logEventRateScore(String ratingScore) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "rate_dialog");
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "rate_score");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, ratingScore);

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    /**
     * Log a {@link FirebaseAnalytics} event of a Action item
     *
     * @param radioName
     */
    public void logEventAddToFavorites(String radioName) {
        Bundle params = new Bundle();
        // Custom events use the literal "item_category" key rather than a library constant;
        // reports filter on this exact string.
        params.putString("item_category", "add_to_favorite");
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "radio_player");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, radioName);

        firebaseAnalytics.logEvent("radio_action", params);
    }

    /**
     * Log a {@link FirebaseAnalytics} event of a Action item
     *
     * @param itemId
     * @param radioName
     */
    public void logEventRemoveFromFavorites(String itemId, String radioName) {
        Bundle params = new Bundle();
        params.putString("item_category", "remove_from_favorite");
        params.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, radioName);

        firebaseAnalytics.logEvent("radio_action", params);
    }

    /**
     * Log a {@link FirebaseAnalytics} event of a Action item
     *
     * @param radioName
     */
    public void logEventRemoveFromRecent(String radioName) {
        Bundle params = new Bundle();
        params.putString("item_category", "remove_from_recent");
        params.putString(FirebaseAnalytics.Param.ITEM_ID, EVENT_SOURCE_RECENTLY_PLAYED_LIST);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, radioName);

        firebaseAnalytics.logEvent("radio_action", params);
    }

    /**
     * Log a {@link FirebaseAnalytics} event of a Radio player action
     *
     * @param source
     * @param radioName
     */
    public void logEventPlay(String source, String radioName) {
        Bundle params = new Bundle();
        params.putString("item_category", "play");
        params.putString(FirebaseAnalytics.Param.ITEM_ID, source);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, radioName);

        firebaseAnalytics.logEvent("radio_control", params);
    }

    /**
     * Log a {@link FirebaseAnalytics} event of a Radio player action
     *
     * @param source
     * @param radioName
     */
    public void logEventPause(String source, String radioName) {
        Bundle params = new Bundle();
        params.putString("item_category", "pause");
        params.putString(FirebaseAnalytics.Param.ITEM_ID, source);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, radioName);

        firebaseAnalytics.logEvent("radio_control", params);
    }

    /**
     * Log a {@link FirebaseAnalytics} event of a Radio player action
     *
     * @param source
     * @param radioName
     */
    public void logEventStop(String source, String radioName) {
        Bundle params = new Bundle();
        params.putString("item_category", "stop");
        params.putString(FirebaseAnalytics.Param.ITEM_ID, source);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, radioName);

        firebaseAnalytics.logEvent("radio_control", params);
    }

    /**
     * Log a {@link FirebaseAnalytics} event about the API Error
     *
     * @param source
     */
    public void logEventApiError(String source) {
        Bundle params = new Bundle();

        params.putString("item_category", "error");
        params.putString(FirebaseAnalytics.Param.ITEM_ID, source);

        firebaseAnalytics.logEvent("api_error", params);
    }

}
