/*
 * Turns a JSON string into an object of the Type fixed at construction: it parses once to a
 * generic JSON value, then binds that value's text to the type; null input gives null.
 */
package com.dorsadex.core.network.convert;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;

public class JsonConverter<T> implements Converter<String, T> {

    private final Type type;

    public JsonConverter(Type type) {
        this.type = type;
    }

    @Override
    public T convert(String value) {
        if (value == null) {
            return null;
        }
        return JSON.parseObject(JSON.parse(value).toString(), type);
    }
}
