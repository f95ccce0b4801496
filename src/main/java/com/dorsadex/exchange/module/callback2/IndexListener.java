/*
 * Single-method callback contract that receives one int value as a selected index.
 */
package com.dorsadex.exchange.module.callback2;

public interface IndexListener {
    void onIndexSelected(int value);
}
