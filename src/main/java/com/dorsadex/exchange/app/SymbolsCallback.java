/*
 * Replaces the shared selectedSymbols with a HashSet of the returned array, so duplicates
 * collapse. An empty response keeps the previous set, and errors are ignored.
 */
package com.dorsadex.exchange.app;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.util.CommonUtils;

import java.util.Arrays;
import java.util.HashSet;

class SymbolsCallback implements ResponseCallback<String[]> {
     final MarketDataManager appState;
    SymbolsCallback(MarketDataManager appState) {
        this.appState=appState;

    }

    @Override
    public void onSuccess(String[] resultArray) {
        if(CommonUtils.isEmpty(resultArray)){
            return;
        }
        appState.selectedSymbols =  new HashSet<>(Arrays.asList(resultArray));
    }

    @Override
    public void onError(ReqError reqError) {

    }
}
