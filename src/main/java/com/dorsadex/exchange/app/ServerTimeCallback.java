/*
 * Compares the server "timestamp" with the local clock and passes the difference to
 * HttpClient.setTimeout, or 0 when the gap is within 20 ms either way. A server time of 1,000,050
 * against a local 1,000,000 passes 50, while a gap of 15 passes 0. Empty responses and errors
 * change nothing.
 */
package com.dorsadex.exchange.app;

import com.dorsadex.core.network.HttpClient;
import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.util.CommonUtils;

import java.util.HashMap;

class ServerTimeCallback implements ResponseCallback<HashMap<String, Long>> {

    final MarketDataManager appState;

    ServerTimeCallback(MarketDataManager appState) {

        this.appState=appState;
    }

    @Override
    public void onSuccess(HashMap<String, Long> resultMap) {
        if(CommonUtils.isEmpty(resultMap)){
            return;
        }
        long localTime=System.currentTimeMillis();
        long serverTime=resultMap.get("timestamp");
        long diff=serverTime-localTime;
        HttpClient.getInstance().setTimeout(Math.abs(diff) <= 20 * 1L ? 0L : diff);
    }

    @Override
    public void onError(ReqError reqError) {

    }
}
