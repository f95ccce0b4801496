/*
 * Single-method callback contract that passes one changed int value to its implementer.
 */
package com.dorsadex.exchange.module.callback2;

public interface IntValueListener {
    void onIntChanged(int value);
}
