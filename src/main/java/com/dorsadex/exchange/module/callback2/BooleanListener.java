/*
 * Callback contract with two methods, receiving a new visibility flag or a new enabled flag.
 */
package com.dorsadex.exchange.module.callback2;

public interface BooleanListener {
    void onVisibleChanged(boolean visible);
    void onEnabledChanged(boolean enabled);
}
