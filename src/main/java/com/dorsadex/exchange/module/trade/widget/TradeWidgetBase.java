/*
 * Empty package-private abstract base type with no members or behavior.
 */
package com.dorsadex.exchange.module.trade.widget;

abstract class TradeWidgetBase {
}
