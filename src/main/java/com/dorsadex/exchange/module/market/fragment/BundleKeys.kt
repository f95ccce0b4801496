/*
 * Supplies three fixed string keys as read-only properties, each returning one private constant.
 */
package com.dorsadex.exchange.module.market.fragment

object BundleKeys {
    private const val SELF_SEL_KEY = "param_isselfsel"
    private const val ZONE_KEY = "param_zone"
    private const val TICKERS_KEY = "param_tickers"
    /**
     * Callers see each key only through its getter, while the backing constants stay private.
     */
    val selfSelKey: String
        get() = SELF_SEL_KEY

    val zoneKey: String
        get() = ZONE_KEY

    val tickersKey: String
        get() = TICKERS_KEY


}
