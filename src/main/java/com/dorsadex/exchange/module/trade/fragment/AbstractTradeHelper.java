/*
 * Declares an empty package-private abstract class that has no fields or methods.
 */
package com.dorsadex.exchange.module.trade.fragment;

abstract class AbstractTradeHelper {

}
