/*
 * Makes Trackers carrying the ga_trackingId read from a tracker configuration XML resource.
 */
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

/**
 * Stand-in for Google Analytics' GoogleAnalytics (play-services-analytics-impl is not served here),
 * with only the members the app calls: it makes Trackers from a tracker configuration XML resource
 * (<resources><string name="ga_trackingId">UA-..</string></resources>).
 */
public class GoogleAnalytics {
    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    public static GoogleAnalytics getInstance(Context context) {
        // A new instance per call here, unlike the library's shared singleton.
        return new GoogleAnalytics(context.getApplicationContext());
    }

    public Tracker newTracker(int configResId) {
        String trackingId = null;
        try (XmlResourceParser parser = context.getResources().getXml(configResId)) {
            boolean inTrackingId = false;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    inTrackingId = "string".equals(parser.getName())
                            && "ga_trackingId".equals(parser.getAttributeValue(null, "name"));
                } else if (event == XmlPullParser.TEXT && inTrackingId) {
                    trackingId = parser.getText().trim();
                } else if (event == XmlPullParser.END_TAG) {
                    inTrackingId = false;
                }
            }
        } catch (Exception e) {
            Log.e(Tracker.TAG, "Could not read the tracker configuration " + configResId, e);
        }
        return new Tracker(trackingId);
    }
}
