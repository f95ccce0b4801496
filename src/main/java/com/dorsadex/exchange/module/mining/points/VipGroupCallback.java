/*
 * Single-method callback through which a loaded VipGroup is handed over.
 */
package com.dorsadex.exchange.module.mining.points;

public interface VipGroupCallback {
    void onLoaded(VipGroup vipGroup);
}
