/*
 * Stores the fiat currency fetched for the withdraw screen and, when chainNames has entries,
 * selects the chain at selectedChainIndex again. Errors are ignored.
 */
package com.dorsadex.exchange.module.assets.activity;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.module.bean.FiatCurrency;

class WithdrawFiatCurrencyCallback implements ResponseCallback<FiatCurrency> {

    final WithdrawActivity activity;

    WithdrawFiatCurrencyCallback(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(FiatCurrency fiatCurrency) {
        // Set before selectChain so the chain is applied again after the new value is stored.
        activity.fiatCurrency = fiatCurrency;
        if (activity.chainNames != null && activity.chainNames.size() > 0) {
            String chain = activity.chainNames.get(activity.selectedChainIndex);
            activity. selectChain(chain);
        }
    }

    /**
     * On failure fiatCurrency keeps its previous value and nothing is shown.
     */
    @Override
    public void onError(ReqError e) {
    }

}
