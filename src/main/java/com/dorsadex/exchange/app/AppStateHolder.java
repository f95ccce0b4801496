/*
 * Holds one MarketDataManager, built when this holder class is first initialized.
 */
package com.dorsadex.exchange.app;

abstract class AppStateHolder {
    static final MarketDataManager instance = new MarketDataManager();
}
