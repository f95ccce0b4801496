/*
 * Completes a request to unfavorite one market. Success removes it from MarketDataManager's
 * selected symbols and from the given set, and failure sets the fragment's vCollect view selected
 * again.
 */
package com.dorsadex.exchange.module.trade.fragment;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.app.MarketDataManager;

import java.util.Set;

class RemoveCollectCallback implements ResponseCallback<String> {
    final TradeMainFragment fragment;
    final String market;
    final Set favorites;

    RemoveCollectCallback(TradeMainFragment fragment, String market, Set favorites) {
        this.fragment = fragment;
        this.market = market;
        this.favorites = favorites;
    }

    @Override
    public void onSuccess(String t) {
        //取消收藏成功
        MarketDataManager.getInstance().removeSelectedSymbol(market);
        // Removing a market that is absent from the set changes nothing.
        favorites.remove(market);
    }

    @Override
    public void onError(ReqError t) {
        //取消收藏失败
        fragment.vCollect.setSelected(true);
    }
}
