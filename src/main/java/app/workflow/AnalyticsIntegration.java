package app.workflow;

/**
 * An analytics destination that an {@link IntegrationFactory} creates for the client, keyed by
 * the factory's key.
 */
public abstract class AnalyticsIntegration<T> {
}
