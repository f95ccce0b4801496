/*
 * Turns any object into a string: strings pass through unchanged, and everything else, null
 * included, goes through JsonUtils.toJson.
 */
package com.dorsadex.core.network.convert;

import com.dorsadex.core.util.JsonUtils;

public class ObjectToStringConverter implements Converter<Object, String> {
    @Override
    public String convert(Object value) {
        if (value instanceof String) {
            return (String) value;
        }
        return JsonUtils.toJson(value);
    }
}
