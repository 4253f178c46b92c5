package com.google.android.gms.analytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics' Tracker (play-services-analytics-impl is not served here), with
 * only the member the app calls: send() takes the parameter map a HitBuilder built, adds the
 * tracking id and logs the hit (tag "GAv4"); there is no collection server to dispatch to.
 */
public class Tracker {
    static final String TAG = "GAv4";

    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new LinkedHashMap<>();
        hit.put("&tid", trackingId);
        hit.putAll(params);
        Log.i(TAG, "Hit: " + hit);
    }
}
