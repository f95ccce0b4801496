/*
 * Stand-in for the analytics client the SDK relocates under com.ixsafen.segment.analytics
 * (Segment's analytics-android; an outside analytics service, not rebuilt here): with(context)
 * gives the app's one client, and track(event) builds the event's track message with the SDK's
 * message builder and writes it to the log instead of sending it.
 */
package com.ixsafen.segment.analytics;

import android.content.Context;

import java.util.UUID;

import app.workflow.AnalyticsLogger;
import app.workflow.TrackBuilder;

public class Analytics {
    private static Analytics singleton;

    private final AnalyticsLogger logger = AnalyticsLogger.create(LogLevel.INFO);
    private final String anonymousId = UUID.randomUUID().toString();

    /** Levels from quietest to most verbose; a logger set to a level shows that level and those before it. */
    public enum LogLevel {
        NONE, INFO, DEBUG, VERBOSE
    }

    public static synchronized Analytics with(Context context) {
        if (singleton == null) {
            singleton = new Analytics();
        }
        return singleton;
    }

    public void track(String event) {
        logger.info("track %s", new TrackBuilder().setEvent(event).anonymousId(anonymousId).build());
    }
}
