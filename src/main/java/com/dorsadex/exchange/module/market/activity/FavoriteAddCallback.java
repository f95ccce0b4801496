/*
 * Handles a successful add-favorite request for one market. The id goes into the shared
 * selected-symbol store and into the adapter's favorite set, and then every row is redrawn so the
 * star shows it.
 */
package com.dorsadex.exchange.module.market.activity;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.app.MarketDataManager;

class FavoriteAddCallback implements ResponseCallback<String> {

    final MarketSearchActivity.SearchResultAdapter adapter;
    final String marketId;

    FavoriteAddCallback(MarketSearchActivity.SearchResultAdapter adapter, String marketId) {
        this.adapter = adapter;
        this.marketId = marketId;
    }

    @Override
    public void onSuccess(String data) {
        MarketDataManager.getInstance()
                .addSelectedSymbol(marketId);
        adapter.favoriteIds.add(marketId);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(ReqError error) {

    }
}
