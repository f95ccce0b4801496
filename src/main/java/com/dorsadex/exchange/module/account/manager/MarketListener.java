package com.dorsadex.exchange.module.account.manager;

import java.util.Set;
import java.util.TreeMap;

/**
 * Receives the markets grouped by trading fee, lowest fee first.
 */
public interface MarketListener {
    void onUpdate(TreeMap<String, Set<String>> feeMarkets);
}
