package com.dorsadex.core.cache;

import com.alibaba.fastjson.JSON;
import com.dorsadex.core.app.AppContext;
import com.dorsadex.core.thread.DelayUtil;
import com.dorsadex.core.util.Logger;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * Keeps JSON texts on disk, one file per key under the app's cache directory ("cache_store").
 * load reads a text back on a worker thread, parses it into the callback's type argument
 * (ResultCallback&lt;T&gt;) and hands it over on the main thread; nothing is delivered when the key
 * holds no text or the text doesn't parse.
 */
public final class CacheStore {

	private CacheStore() {
	}

	private static File fileFor(String key) {
		File dir = new File(AppContext.getContext().getCacheDir(), "cache_store");
		return new File(dir, key);
	}

	public static void put(String key, String json) {
		DelayUtil.executor.submit(() -> write(key, json));
	}

	public static void putString(String key, String value) {
		put(key, value);
	}

	private static synchronized void write(String key, String json) {
		File file = fileFor(key);
		try {
			File dir = file.getParentFile();
			if (dir != null && !dir.exists() && !dir.mkdirs()) {
				throw new IOException("Cannot create " + dir);
			}
			try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
				sink.writeUtf8(json == null ? "" : json);
			}
		} catch (IOException e) {
			Logger.error("CacheStore", e);
		}
	}

	private static synchronized String read(String key) {
		File file = fileFor(key);
		if (!file.isFile()) {
			return null;
		}
		try {
			try (BufferedSource source = Okio.buffer(Okio.source(file))) {
				return source.readUtf8();
			}
		} catch (IOException e) {
			Logger.error("CacheStore", e);
			return null;
		}
	}

	public static <T> void load(String key, ResultCallback<T> callback) {
		Type type = valueType(callback.getClass());
		DelayUtil.executor.submit(() -> {
			String json = read(key);
			if (json == null || json.isEmpty() || type == null) {
				return;
			}
			final T value;
			try {
				value = JSON.parseObject(json, type);
			} catch (RuntimeException e) {
				Logger.error("CacheStore", e);
				return;
			}
			if (value != null) {
				DelayUtil.post(() -> callback.onResult(value));
			}
		});
	}

	/**
	 * The T of the ResultCallback&lt;T&gt; that the class (or a superclass) implements.
	 */
	private static Type valueType(Class<?> type) {
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			for (Type t : c.getGenericInterfaces()) {
				if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == ResultCallback.class) {
					return ((ParameterizedType) t).getActualTypeArguments()[0];
				}
			}
		}
		return null;
	}
}
