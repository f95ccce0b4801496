package com.dorsadex.exchange.module.market.adapter;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.app.MarketDataManager;

/**
 * On success, removes the market from the shared store and from the adapter's set, and drops the
 * market's row when the list is removable.
 */
class FavoriteRemoveCallback implements ResponseCallback<String> {

    final MarketGlobalListAdapter adapter;
    final String marketId;

    FavoriteRemoveCallback(MarketGlobalListAdapter adapter, String marketId) {
        this.adapter = adapter;
        this.marketId = marketId;
    }

    @Override
    public void onSuccess(String response) {
        MarketDataManager.getInstance().removeSelectedSymbol(marketId);
        adapter.favorites.remove(marketId);
        if (adapter.removable) {
            //自选界面删除item
            // The row is found by its market when the reply comes: the tapped row's holder may
            // show another row by then, or none.
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (marketId.equals(adapter.getData().get(i).getMarketId())) {
                    adapter.remove(i);
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(ReqError error) {
    }
}
