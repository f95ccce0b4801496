/*
 * Screen message payload that passes the shared fields to the base message with the screen type.
 * It then stores name and category only when they are non-empty, and always stores properties.
 */
package app.workflow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;
import java.util.Map;

public class ScreenPayload extends BaseMessage {
  ScreenPayload(@NonNull String messageId, @NonNull Date timestamp,
      @NonNull Map<String, Object> context, @NonNull Map<String, Object> integrations,
      @Nullable String anonymousId, @NonNull String userId, @Nullable String name, @Nullable String category,
      @NonNull Map<String, Object> properties, boolean skipDefaultTimestamp) {
    super(MessageType.screen, messageId, timestamp, context, integrations, anonymousId, userId,
        skipDefaultTimestamp);

    // payload value
    if(!MessageUtils.isNullOrEmpty(name)) put("name", name);
    if(!MessageUtils.isNullOrEmpty(category)) put("category", category);
    put("properties", properties);
  }

  @Nullable public String getName() {
    return getValue("name");
  }

  @Deprecated @Nullable public String getCategory() {
    return getValue("category");
  }

  @Override public String toString() {
    // Example: name Home and category Main yield ScreenPayload{name="Home,category="Main"}.
    return "ScreenPayload{" + "name=\"" + getName() + "," + "category=\"" + getCategory() + '\"' + '}';
  }
}
