/*
 * Single-method callback contract that hands one received String value to its implementer.
 */
package com.dorsadex.exchange.module.callback2;

public interface StringListener {
    void onStringReceived(String value);
}
