/*
 * Stand-in for the analytics client that the identity SDK carries relocated under
 * com.ixsafen.segment.analytics (an analytics service, not rebuilt): its log levels only.
 */
package com.ixsafen.segment.analytics;

public class Analytics {

    /** Levels from quietest to most verbose; a logger set to a level shows that level and those before it. */
    public enum LogLevel {
        NONE, INFO, DEBUG, VERBOSE
    }
}
