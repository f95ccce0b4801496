/*
 * Builder for track messages that collects an event name and properties. In create() it checks the
 * event and passes both, with the shared message fields, to the TrackPayload constructor.
 */
package app.workflow;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class TrackBuilder extends MessageBuilder<TrackPayload, TrackBuilder> {
  private String event;
  private Map<String, Object> properties;

  protected TrackPayload create(@NonNull String messageId, @NonNull Date timestamp,
      @NonNull Map<String, Object> context, @NonNull Map<String, Object> integrations,
      String anonymousId, @NonNull String userId, boolean skipDefaultTimeStamp) {
    // The event is checked again here because create() can run without setEvent having been
    // called.
    MessageUtils.assertNotNull(event, "event");
    // Missing or empty properties become an immutable empty map, so the payload is always given a
    // properties value.
    Map<String, Object> props =
        MessageUtils.isNullOrEmpty(properties) ? Collections.<String, Object>emptyMap() : properties;
    return new TrackPayload(messageId, timestamp, context, integrations, anonymousId, userId, event,
        props, skipDefaultTimeStamp);
  }

  TrackBuilder selfBuilder() {
    return this;
  }

  @Override TrackBuilder self() {
    selfBuilder();
    return this;
  }

  @NonNull public TrackBuilder setEvent(@NonNull String event) {
    MessageUtils.assertNotNull(event, "event");
    this.event = event;
    return this;
  }

  @NonNull public TrackBuilder setProperties(@NonNull Map<String, ?> properties) {
    MessageUtils.assertNotNull(properties, "properties");
    // Copies into an insertion-ordered read-only map, so the caller's later edits do not reach the
    // message.
    this.properties = Collections.unmodifiableMap(new LinkedHashMap<>(properties));
    return this;
  }
}
