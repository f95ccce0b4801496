/*
 * Single-method contract for handing a ListState instance from the market module to its
 * implementer.
 */
package com.dorsadex.exchange.module.callback2;

import com.dorsadex.exchange.module.market.ListState;

public interface StringListenerSetter {
    void setListener(ListState listener);
}
