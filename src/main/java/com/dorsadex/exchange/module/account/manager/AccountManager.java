/*
 * getInstance returns one instance for the whole process. Each refresh call loads the markets and
 * pushes the result to the registered MarketListeners. getToken only reads the access token from
 * SecurePrefs. Listeners are kept in a CopyOnWriteArrayList, so a listener can add or remove
 * itself while notifications run. A failed request is ignored, and listeners hear nothing.
 */
package com.dorsadex.exchange.module.account.manager;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.Market;
import com.dorsadex.exchange.prefs.SecurePrefs;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The member's view of the markets: refresh loads GET markets and groups the market ids by fee,
 * so the market lists can tell discounted pairs (the lowest fee) from the rest.
 */
public class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();

    private final List<MarketListener> listeners = new CopyOnWriteArrayList<>();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return SecurePrefs.getAccessToken();
    }

    public void addListener(MarketListener listener) {
        listeners.add(listener);
    }

    public void removeListener(MarketListener listener) {
        listeners.remove(listener);
    }

    public void refresh() {
        MobileApi.instance.getMarkets().enqueue(new ResponseCallback<List<Market>>() {
            @Override
            public void onSuccess(List<Market> markets) {
                // TreeMap orders the fee keys as strings, not as numbers. "0.01" comes before
                // "0.1", which matches their numeric order, but "10" comes before "9".
                TreeMap<String, Set<String>> grouped = new TreeMap<>();
                for (Market market : markets) {
                    // A fee seen for the first time gets a new set, and the HashSet drops a market
                    // id that repeats under the same fee.
                    Set<String> ids = grouped.get(market.getFee());
                    if (ids == null) {
                        ids = new HashSet<>();
                        grouped.put(market.getFee(), ids);
                    }
                    ids.add(market.getId());
                }
                for (MarketListener listener : listeners) {
                    listener.onUpdate(grouped);
                }
            }

            @Override
            public void onError(ReqError error) {
            }
        });
    }
}
