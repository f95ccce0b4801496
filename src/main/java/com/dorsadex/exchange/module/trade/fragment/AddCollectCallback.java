/*
 * Completes a request to favorite one market: success adds it to MarketDataManager's selected
 * symbols and to the given set, and failure sets the fragment's vCollect view unselected.
 */
package com.dorsadex.exchange.module.trade.fragment;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.app.MarketDataManager;

import java.util.Set;

class AddCollectCallback implements ResponseCallback<String> {
    final TradeMainFragment fragment;
    final String market;
    final Set favorites;

    AddCollectCallback(TradeMainFragment fragment, String market, Set favorites) {
        this.fragment = fragment;
        this.market = market;
        this.favorites = favorites;
    }

    @Override
    public void onSuccess(String t) {
        //收藏成功
        MarketDataManager.getInstance().addSelectedSymbol(market);
        // The caller's set is changed in place rather than replaced.
        favorites.add(market);
    }

    @Override
    public void onError(ReqError t) {
        //收藏失败
        fragment.vCollect.setSelected(false);
    }
}
