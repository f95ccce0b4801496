/*
 * Holds one fiat currency's code, display symbol and exchange rate, all kept as strings.
 */
package com.dorsadex.exchange.module.bean

data class FiatExchangeRatePair(
    var code: String,
    var symbol: String,
    var exchange_rate: String
)
