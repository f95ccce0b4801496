/*
 * Single-method callback contract that hands one received int value to its implementer.
 */
package com.dorsadex.exchange.module.callback2;

public interface IntListener {
    void onIntReceived(int value);
}
