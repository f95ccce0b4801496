/*
 * Resolves which market symbol to show by default and looks up display names for symbols in the
 * shared ticker map. getDefaultSymbol checks its sources in priority order: a sticky Badge event,
 * the stored market id, a previously cached symbol, the live ticker map, and finally a fixed
 * symbol.
 */
package com.dorsadex.exchange.module.market;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.module.bean.Tickers;
import com.dorsadex.exchange.module.voucher.event.Badge;
import com.dorsadex.exchange.prefs.AppPrefs;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public abstract class MarketNames {

    /**
     * Symbol picked by an earlier call from the ticker map or the fixed value. Once set, it is
     * returned ahead of the ticker map, but a sticky Badge or stored market id still take
     * precedence.
     */
    private static String cachedSymbol;

    public static String getDefaultSymbol() {
        Badge badge = EventBus.getDefault().getStickyEvent(Badge.class);
        if (badge != null) return badge.getLabel();
        String prefsName = AppPrefs.getMarketId();
        if (!TextUtils.isEmpty(prefsName)) return prefsName;
        if (!TextUtils.isEmpty(cachedSymbol)) return cachedSymbol;
        final ArrayMap<String, Tickers> tickerMap = MarketDataManager.getInstance().getTickers();
        if (!CommonUtils.isEmpty(tickerMap)) {
            Tickers tickers = tickerMap.get("atusdt");
            if (tickers != null) {
                cachedSymbol = "atusdt";
                return cachedSymbol;
            }
            // fall back to the first known ticker
            for (Map.Entry<String, Tickers> entry : tickerMap.entrySet()) {
                cachedSymbol = entry.getKey();
                return cachedSymbol;
            }
        }
        // Reached when the ticker map holds nothing, so the fixed symbol gets cached even before
        // tickers have loaded and is then reused on later calls.
        cachedSymbol = "atusdt";
        return cachedSymbol;
    }

    /**
     * Returns the ticker's name, or an empty string when the map is null or has no entry for the
     * symbol.
     */
    public static String getTickerName(final String symbol) {
        final ArrayMap<String, Tickers> tickers = MarketDataManager.getInstance().getTickers();
        if (tickers != null) {
            final Tickers ticker = tickers.get(symbol);
            if (ticker != null) {
                return ticker.getName();
            }
        }
        return "";
    }

}
