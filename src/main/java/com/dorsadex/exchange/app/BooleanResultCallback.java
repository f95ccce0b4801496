/*
 * Copies the "result" entry of a string-to-boolean response into the shared state's ready field.
 * An empty response leaves ready unchanged, and errors are ignored.
 */
package com.dorsadex.exchange.app;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.util.CommonUtils;

import java.util.HashMap;

class BooleanResultCallback implements ResponseCallback<HashMap<String,Boolean>> {

    final MarketDataManager appState;

    BooleanResultCallback(MarketDataManager appState) {
        this.appState=appState;

    }

    @Override
    public void onSuccess(HashMap<String, Boolean> resultMap) {
        if(CommonUtils.isEmpty(resultMap)){
            return;
        }
        this.appState.ready=resultMap.get("result");
    }

    @Override
    public void onError(ReqError reqError) {

    }
}
