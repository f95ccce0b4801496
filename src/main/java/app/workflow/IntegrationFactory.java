/*
 * Contract for building an AnalyticsIntegration from a settings object and an Analytics instance,
 * identified by a non-null key.
 */
package app.workflow;

import androidx.annotation.NonNull;

import com.ixsafen.segment.analytics.Analytics;
import com.ixsafen.segment.analytics.na;

public interface IntegrationFactory {
    AnalyticsIntegration<?> createIntegration(na settings, Analytics analytics);

    @NonNull
    String key();
}
