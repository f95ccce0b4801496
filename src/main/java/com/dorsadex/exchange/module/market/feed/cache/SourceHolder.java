/*
 * Holds the registry singleton, created when this class is first initialized.
 */
package com.dorsadex.exchange.module.market.feed.cache;

abstract class SourceHolder {

    static final SourceRegistry instance = new SourceRegistry();

}
