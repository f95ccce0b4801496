/*
 * Fluent builder for BaseMessage subclasses. Setters check and store fields and return self(), so
 * chained calls keep the concrete builder type B. build checks identity, fills defaults and passes
 * everything to the subclass's create. Because build writes generated defaults back into the
 * builder's fields, a second build reuses the same messageId and timestamp.
 */
package app.workflow;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public abstract class MessageBuilder<P extends BaseMessage, B extends MessageBuilder> {
    private String anonymousId;
    private Map<String, Object> context;
    private String messageId;
    private Date timestamp;
    private Map<String, Object> integrations;
    private String userId;
    private boolean useDefaultTimestamp = false;

    MessageBuilder() {
    }

    abstract B self();

    abstract P create(@NonNull String messageId, @NonNull Date timestamp, @NonNull Map<String, Object> context, @NonNull Map<String, Object> integrations, @Nullable String userId, @NonNull String anonymousId, boolean useDefaultClock);

    @NonNull
    public B userId(@NonNull String userId) {
        MessageUtils.assertNotNull(userId, "userId");
        this.userId = userId;
        return self();
    }

    @NonNull
    public B anonymousId(@NonNull String anonymousId) {
        MessageUtils.assertNotNull(anonymousId, "anonymousId");
        this.anonymousId = anonymousId;
        return self();
    }

    @NonNull
    public B timestamp(@NonNull Date timestamp) {
        MessageUtils.assertNotNull(timestamp, "timestamp");
        this.timestamp = timestamp;
        return self();
    }

    @NonNull
    public B context(@NonNull Map<String, ?> context) {
        MessageUtils.assertNotNull(context, "context");
        // Copies into a LinkedHashMap and wraps it read-only, so later edits to the caller's map
        // do not reach the message and key order is kept. Unlike integrations, each call replaces
        // any earlier context.
        this.context = Collections.unmodifiableMap(new LinkedHashMap(context));
        return self();
    }

    @NonNull
    public B integrations(@Nullable Map<String, ?> integrations) {
        // Null or empty input is ignored, so it cannot clear integrations added earlier.
        if (MessageUtils.isNullOrEmpty(integrations)) {
            return self();
        }
        if (this.integrations == null) {
            this.integrations = new LinkedHashMap();
        }
        // Calls accumulate, and a later value for a key overwrites the earlier one: {A:true} and
        // then {A:false, B:true} gives {A:false, B:true}.
        this.integrations.putAll(integrations);
        return self();
    }

    public B useDefaultTimestamp(boolean useDefaultTimestamp) {
        this.useDefaultTimestamp = useDefaultTimestamp;
        return self();
    }

    public boolean hasUserId() {
        return !MessageUtils.isNullOrEmpty(this.userId);
    }

    @CheckResult
    @NonNull
    public P build() {
        // Throws only when both ids are null or empty; userId "" with anonymousId "x" passes.
        if (MessageUtils.isNullOrEmpty(this.userId) && MessageUtils.isNullOrEmpty(this.anonymousId)) {
            throw new NullPointerException("either userId or anonymousId is required");
        }
        // Hands create a MessageUtils.immutableCopy of the accumulated map, or an empty map when
        // none were added.
        Map<String, Object> integrations = !MessageUtils.isNullOrEmpty(this.integrations) ? MessageUtils.immutableCopy(this.integrations) : Collections.emptyMap();
        if (MessageUtils.isNullOrEmpty(this.messageId)) {
            this.messageId = UUID.randomUUID().toString();
        }
        // The flag chooses PreciseDate only for a generated timestamp; an explicitly set one is
        // kept, but the flag still reaches create.
        if (this.timestamp == null) {
            this.timestamp = this.useDefaultTimestamp ? new PreciseDate() : new Date();
        }
        // An empty context set earlier is also replaced by Collections.emptyMap().
        if (MessageUtils.isNullOrEmpty(this.context)) {
            this.context = Collections.emptyMap();
        }
        return create(this.messageId, this.timestamp, this.context, integrations, this.userId, this.anonymousId, this.useDefaultTimestamp);
    }
}
