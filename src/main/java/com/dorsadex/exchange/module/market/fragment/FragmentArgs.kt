/*
 * Bundle keys that newInstance writes and handleArguments reads back.
 */
package com.dorsadex.exchange.module.market.fragment

object FragmentArgs {
    val selfSelKey = "param_isselfsel"
    val zoneKey = "param_zone"
    val tickersKey = "param_tickers"
}
