/*
 * Stand-in for the value map of the analytics client that the identity SDK carries relocated under
 * com.ixsafen.segment.analytics (an analytics service; its relocated, renamed classes are served
 * by no registry): a string-keyed map whose values are read back as maps or enums.
 */
package com.ixsafen.segment.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class na extends LinkedHashMap<String, Object> {

    /** The value under key, cast to the caller's type; null when absent. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(String key) {
        return (T) get(key);
    }

    /** The map under key as a value map (copied when it is a plain map); null when absent. */
    @SuppressWarnings("unchecked")
    public na a(Object key) {
        Object value = get(key);
        if (value instanceof na || value == null) {
            return (na) value;
        }
        na map = new na();
        map.putAll((Map<String, Object>) value);
        return map;
    }

    /** The enum under key, stored as the constant or its name; null when absent. */
    public <T extends Enum<T>> T a(Class<T> type, String key) {
        Object value = get(key);
        if (value == null || type.isInstance(value)) {
            return type.cast(value);
        }
        return Enum.valueOf(type, value.toString());
    }

    /** Puts the value and returns this map, for chained puts. */
    public na b(String key, Object value) {
        put(key, value);
        return this;
    }
}
