package com.dorsadex.core.cache;

/**
 * Receives a value read back from CacheStore, on the main thread.
 */
public interface ResultCallback<T> {

	void onResult(T value);
}
