/*
 * Application class that caches analytics trackers by name, so every screen asking for APP_TRACKER
 * gets the same one.
 */
package com.zalrolin.app.activity;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.zalrolin.app.utils.PreferenceConnector;

import java.util.HashMap;

public class VideoApp extends Application {

    public enum TrackerName {
        APP_TRACKER
    }

    /**
     * Only the synchronized getTracker touches this map. The id is read on the first request only,
     * so a later change to "Analytic" leaves an existing tracker as it was.
     */
    private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<>();

    // One tracker per name, made with the analytics id that Splash stores as "Analytic".
    public synchronized Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {
            String mTrackingId = PreferenceConnector.readString(this, "Analytic", "");
            mTrackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(mTrackingId));
        }
        return mTrackers.get(trackerId);
    }
}
