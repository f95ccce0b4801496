/*
 * Handles the reply to a request that marks a market as favorite. On success it records the market
 * in the shared store and in the adapter's own set, then redraws so the row's icon shows as
 * selected; an error changes nothing.
 */
package com.dorsadex.exchange.module.market.adapter;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.app.MarketDataManager;

class FavoriteAddCallback implements ResponseCallback<String> {

    final MarketGlobalListAdapter adapter;
    final String marketId;

    FavoriteAddCallback(MarketGlobalListAdapter adapter, String marketId) {
        this.adapter = adapter;
        this.marketId = marketId;
    }

    @Override
    public void onSuccess(String response) {
        MarketDataManager.getInstance().addSelectedSymbol(marketId);
        adapter.favorites.add(marketId);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(ReqError error) {
    }
}
