/*
 * Handles the reply to a request that adds a symbol to favorites: success records the symbol in
 * MarketDataManager and in the favorites set handed in by TradeChartActivity, and failure clears
 * the selected state of the activity's collect view.
 */
package com.dorsadex.exchange.module.trade.activity;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.app.MarketDataManager;

import java.util.Set;

class AddCollectCallback implements ResponseCallback<String> {
    final TradeChartActivity activity;
    final String symbol;
    final Set favorites;

    AddCollectCallback(final TradeChartActivity activity, final String symbol, final Set favorites) {
        this.activity = activity;
        this.symbol = symbol;
        this.favorites = favorites;
    }

    @Override
    public void onSuccess(String bean) {
        MarketDataManager.getInstance().addSelectedSymbol(symbol);
        this.favorites.add(symbol);
    }

    @Override
    public void onError(ReqError error) {
        // A failed add leaves the collect view showing the symbol as not a favorite.
        this.activity.vCollect.setSelected(false);
    }
}
