/*
 * Stores the fiat currency fetched for the deposit screen. If chainIndex still points inside
 * chainList, that chain is selected again; errors are ignored.
 */
package com.dorsadex.exchange.module.assets.activity;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.module.bean.FiatCurrency;

class DepositFiatCurrencyCallback implements ResponseCallback<FiatCurrency> {

    final DepositActivity activity;

    DepositFiatCurrencyCallback(DepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(FiatCurrency fiatCurrency) {
        activity. fiatCurrency = fiatCurrency;
        // Example: with 2 chains and chainIndex 1, the second chain is selected again. With index
        // 2, or with no list, only the field is updated.
        if (activity.chainList != null && activity.chainList.size() > activity.chainIndex) {
            activity.onChainSelected(activity.chainList.get(activity.chainIndex));
        }
    }

    /**
     * On failure fiatCurrency keeps its previous value and nothing is shown.
     */
    @Override
    public void onError(ReqError e) {
    }

}
