/*
 * Base class for analytics messages: the constructor records each common field under a fixed
 * string key, and builders call it through subclass constructors once MessageBuilder.build has
 * filled in defaults. Setting further values goes through putValue, which returns this message
 * typed as BaseMessage so calls can be chained.
 */
package app.workflow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsafen.segment.analytics.na;

import java.util.Date;
import java.util.Map;

public abstract class BaseMessage extends na {

    BaseMessage(@NonNull MessageType messageType, @NonNull String messageId, @NonNull Date timestamp,
            @NonNull Map<String, Object> context, @NonNull Map<String, Object> integrations, @Nullable String userId,
            @NonNull String anonymousId, boolean useDefaultTimestamp) {

        put("channel", Channel.mobile);
        put("type", messageType);
        put("messageId", messageId);
        // The flag picks the timestamp format. MessageBuilder sets it when it generates a
        // PreciseDate, so that generated timestamp gets the precise format. A caller's own
        // timestamp is also formatted precisely if the flag is set.
        put("timestamp", useDefaultTimestamp ? MessageUtils.formatPreciseTimestamp(timestamp) : MessageUtils.formatTimestamp(timestamp));
        put("context", context);
        put("integrations", integrations);
        // userId is left out when MessageUtils.isNullOrEmpty reports it null or empty, while
        // anonymousId is always recorded.
        if (!MessageUtils.isNullOrEmpty(userId)) {
            put("userId", userId);
        }
        put("anonymousId", anonymousId);
    }

    public na getIntegrations() {
        return a((Object) "integrations");
    }

    @NonNull
    public MessageType getType() {
        return a(MessageType.class, "type");
    }

    /**
     * Routes b through putValue so both entry points reach super.b and return this message.
     */
    @Override
    public na b(String str, Object obj) {
        putValue(str, obj);
        return this;
    }

    public BaseMessage putValue(String str, Object obj) {
        super.b(str, obj);
        return this;
    }
}
