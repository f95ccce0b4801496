/*
 * Abstract package-private base with only an empty package-private constructor.
 */
package com.dorsadex.exchange.module.trade.adapter;

abstract class AdapterBase {
    AdapterBase() {
    }
}
