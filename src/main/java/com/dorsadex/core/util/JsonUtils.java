/*
 * The two fromJson overloads return null for null or empty text before calling fastjson's
 * JSON.parseObject. parseObject and parseMap go through the Type overload, and parseMap uses an
 * anonymous TypeReference so the generic map type survives erasure.
 */
package com.dorsadex.core.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * JSON text to objects and back, with fastjson. Null or empty text gives null.
 */
public final class JsonUtils {

	private JsonUtils() {
	}

	public static String toJson(Object value) {
		return JSON.toJSONString(value);
	}

	public static <T> T fromJson(String json, Class<T> type) {
		if (json == null || json.isEmpty()) {
			return null;
		}
		// Text made only of spaces passes the empty check and goes to fastjson.
		return JSON.parseObject(json, type);
	}

	public static <T> T fromJson(String json, Type type) {
		if (json == null || json.isEmpty()) {
			return null;
		}
		return JSON.parseObject(json, type);
	}

	public static <T> T parseObject(String json, Type type) {
		return fromJson(json, type);
	}

	public static HashMap<String, String> parseMap(String json) {
		return fromJson(json, new TypeReference<HashMap<String, String>>() {
		}.getType());
	}
}
