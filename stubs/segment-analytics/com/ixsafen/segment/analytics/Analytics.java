/*
 * Stand-in for the analytics client the SDK relocates under com.ixsafen.segment.analytics
 * (Segment's analytics-android; an outside analytics service, not rebuilt here): with(context)
 * gives the app's one client, and track(event) writes the event to the log instead of sending it.
 */
package com.ixsafen.segment.analytics;

import android.content.Context;
import android.util.Log;

public class Analytics {
    private static Analytics singleton;

    public static synchronized Analytics with(Context context) {
        if (singleton == null) {
            singleton = new Analytics();
        }
        return singleton;
    }

    public void track(String event) {
        Log.d("Analytics", "track " + event);
    }
}
