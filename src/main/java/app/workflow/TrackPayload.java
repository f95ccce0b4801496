/*
 * Track message payload that passes the shared fields to the base message with the track type,
 * then stores the event name and properties.
 */
package app.workflow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;
import java.util.Map;

public class TrackPayload extends BaseMessage {
  TrackPayload(@NonNull String messageId, @NonNull Date timestamp,
      @NonNull Map<String, Object> context, @NonNull Map<String, Object> integrations,
      @Nullable String anonymousId, @NonNull String userId, @NonNull String event,
      @NonNull Map<String, Object> properties, boolean skipDefaultTimestamp) {
    super(MessageType.track, messageId, timestamp, context, integrations, anonymousId, userId,
        skipDefaultTimestamp);

    // payload value
    put("event", event);
    put("properties", properties);
  }

  @NonNull public String getEvent() {
    return getValue("event");
  }

  @Override public String toString() {
    // Example: the event Signed Up gives TrackPayload{event="Signed Up"}.
    return "TrackPayload{" +
        "event=\"" + this.getEvent() + '\"' +
        '}';
  }
}
