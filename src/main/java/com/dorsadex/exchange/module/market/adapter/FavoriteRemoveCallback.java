package com.dorsadex.exchange.module.market.adapter;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.app.MarketDataManager;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * On success, removes the market from the shared store and from the adapter's set, and drops the
 * row when the list is removable.
 */
class FavoriteRemoveCallback implements ResponseCallback<String> {

    final MarketGlobalListAdapter adapter;
    final String marketId;
    final BaseViewHolder holder;

    FavoriteRemoveCallback(MarketGlobalListAdapter adapter, String marketId, BaseViewHolder holder) {
        this.adapter = adapter;
        this.marketId = marketId;
        this.holder = holder;
    }

    @Override
    public void onSuccess(String response) {
        MarketDataManager.getInstance().removeSelectedSymbol(marketId);
        adapter.favorites.remove(marketId);
        if (adapter.removable) {
            //自选界面删除item
            adapter.remove(holder.getAdapterPosition());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(ReqError error) {
    }
}
