/*
 * Callback interface that hands back one result value of type T.
 */
package com.dorsadex.exchange.callback;

public interface Callback<T> {
    void onResult(T value);
}
