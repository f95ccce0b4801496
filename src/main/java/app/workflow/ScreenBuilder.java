/*
 * Builder for screen messages. Its setters collect a name, a category and properties. create()
 * checks them and passes them, with the shared message fields, to the ScreenPayload constructor.
 */
package app.workflow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class ScreenBuilder extends MessageBuilder<ScreenPayload, ScreenBuilder> {
  private String name;
  private String category;
  private Map<String, Object> properties;

  protected ScreenPayload create(@NonNull String messageId, @NonNull Date timestamp,
      @NonNull Map<String, Object> context, @NonNull Map<String, Object> integrations,
      @Nullable String anonymousId, @NonNull String userId, boolean skipDefaultTimeStamp) {
    // At least one of name or category must be non-empty, and when both are null or empty,
    // building throws NullPointerException.
    if(MessageUtils.isNullOrEmpty(name) && MessageUtils.isNullOrEmpty(category))
      throw new NullPointerException("either name or category is required");

    // Missing or empty properties become an immutable empty map, so the payload is always given a
    // properties value.
    Map<String, Object> properties =
        MessageUtils.isNullOrEmpty(this.properties) ? Collections.<String, Object>emptyMap() : this.properties;
    return new ScreenPayload(messageId, timestamp, context, integrations, anonymousId, userId, name, category, properties,
                             skipDefaultTimeStamp);
  }

  ScreenBuilder selfBuilder() {
    return this;
  }

  /**
   * Returns this builder typed as ScreenBuilder so that calls from the shared base can be chained.
   */
  @Override ScreenBuilder self() {
    selfBuilder();
    return this;
  }

  @NonNull public ScreenBuilder setName(@Nullable String name) {
    this.name = name;
    return this;
  }

  @Deprecated @NonNull public ScreenBuilder setCategory(@Nullable String category) {
    this.category = category;
    return this;
  }

  @NonNull public ScreenBuilder setProperties(@NonNull Map<String, ?> properties) {
    MessageUtils.assertNotNull(properties, "properties");
    // Copies into an insertion-ordered map and wraps it read-only, so later changes to the
    // caller's map do not reach the message.
    this.properties = Collections.unmodifiableMap(new LinkedHashMap<>(properties));
    return this;
  }
}
