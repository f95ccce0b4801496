/*
 * Handles the reply to a request that removes a symbol from favorites: success drops the symbol
 * from MarketDataManager and from the favorites set handed in by TradeChartActivity, and failure
 * sets the activity's collect view back to selected.
 */
package com.dorsadex.exchange.module.trade.activity;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.app.MarketDataManager;

import java.util.Set;

class CancelCollectCallback implements ResponseCallback<String> {
    final TradeChartActivity activity;
    final String symbol;
    final Set favorites;

    CancelCollectCallback(final TradeChartActivity activity, final String symbol, final Set favorites) {
        this.activity = activity;
        this.symbol = symbol;
        this.favorites = favorites;
    }

    @Override
    public void onSuccess(String bean) {
        MarketDataManager.getInstance().removeSelectedSymbol(this.symbol);
        this.favorites.remove(this.symbol);
    }

    @Override
    public void onError(ReqError error) {
        // A failed removal leaves the collect view showing the symbol as still a favorite.
        this.activity.vCollect.setSelected(true);
    }
}
