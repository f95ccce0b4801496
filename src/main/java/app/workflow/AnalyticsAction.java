/*
 * Empty abstract base type with no members or behavior of its own.
 */
package app.workflow;

public abstract class AnalyticsAction {}
