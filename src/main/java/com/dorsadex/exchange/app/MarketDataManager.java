/*
 * Keeps the app's market data in one place: tickers keyed by name, fiat exchange rates, per-symbol
 * rates and fees, the user's saved pairs and symbols, and flags for the current language. Saved
 * lists are parsed from AppPrefs JSON on first access and then kept. Loading is started by
 * enqueuing MobileApi requests or channel subscriptions, each with a callback object built with
 * this instance. The constructor also loads the "tickets_data" cache the same way, and most fields
 * are package-visible. Registered listeners receive the current tickers map through
 * notifyListeners.
 */
package com.dorsadex.exchange.app;

import android.util.ArrayMap;

import com.dorsadex.core.app.AppContext;
import com.dorsadex.core.locale.LocaleHelper;
import com.dorsadex.core.cache.CacheStore;
import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.core.util.JsonUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.callback.Callback;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.prefs.AppPrefs;
import com.dorsadex.exchange.prefs.SecurePrefs;
import com.dorsadex.exchange.push.ChannelManager;
import com.dorsadex.exchange.module.bean.FiatExchangeRatePair;
import com.dorsadex.exchange.module.bean.Tickers;
import com.dorsadex.exchange.util.CurrencyHelper;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MarketDataManager {

    /**
     * A HashSet, so adding the same listener twice registers it once; removal uses the listener's
     * equals.
     */
    private final Set<TickersListener> listeners = new HashSet<>();

    private String language;

    /**
     * Null until getSavedPairs first parses it from AppPrefs.
     */
    ArrayList<String> savedPairs;

    ArrayList<String> savedSymbols;

    /**
     * Maps a zone id to its symbol list, parsed lazily by getSymbolsByZone.
     */
    ArrayMap<String, ArrayList<String>> symbolsByZone;

    Set<String> selectedSymbols;

    /**
     * May be null before any data arrives; getTickersByZone returns an empty map in that case.
     */
    ArrayMap<String, Tickers> tickers;

    // 法币汇率
    ArrayList<FiatExchangeRatePair> fiatRates = new ArrayList<>();

    ArrayMap<String, String> rates = new ArrayMap<>();

    ArrayMap<String, String> fees = new ArrayMap<>();

    float scale;

    /**
     * Guards loadTickers against overlapping requests; this class only ever sets it to true.
     */
    boolean loading;

    private boolean dirty;

    float defaultRate;

    // -1 未检测，0 不存在以 "at" 结尾的交易对，1 存在
    private static int tickerSuffixState = -1;

    private boolean russian;

    private boolean korean;

    private boolean zhCn;

    private boolean zhTw;

    boolean ready;

    boolean pendingRefresh;

    boolean loaded;

    private boolean initialized = false;

    boolean paused = false;

    /**
     * The constructor is package-private, so callers go through the instance held by
     * AppStateHolder.
     */
    public static MarketDataManager getInstance() {

        return AppStateHolder.instance;
    }

    public void registerTickers() {
        ChannelManager.subscribeTickers(tickersCallback);
    }

    public float getScale() {
        return scale;
    }

    public ArrayList<String> getSavedPairs() {
        if (savedPairs == null) {
            // If parsing yields null, the next call parses again; a parsed empty list is kept and
            // not re-read.
            savedPairs = JsonUtils.fromJson(AppPrefs.getBaseCoins(), new SymbolListType(this).getType());
        }
        // When the list is empty, a new list is returned, so anything a caller adds to it is not
        // kept in savedPairs.
        return CommonUtils.isEmpty(savedPairs) ? new ArrayList<>() : savedPairs;
    }

    public String getLanguage() {

        return language;
    }

    /**
     * Matches the display currency code case-insensitively, so "usd" finds an entry coded "USD"; a
     * null list, an empty list or no match gives "$".
     */
    public String getCurrentSymbol() {
        String code = CurrencyHelper.getDisplayCurrency();
        if (fiatRates == null) {
            return "$";
        }

        if (fiatRates.size() < 1) {
            return "$";
        }

        for (FiatExchangeRatePair arr : fiatRates) {

            if (arr.getCode().equalsIgnoreCase(code)) {
                return arr.getSymbol();
            }
        }
        return "$";
    }

    public Set<String> getSelectedSymbols() {
        if (selectedSymbols == null) {
            selectedSymbols = new HashSet<>();
        }
        return selectedSymbols;
    }

    public ArrayList<FiatExchangeRatePair> getFiatRates() {
        return fiatRates;
    }

    void loadTickers() {
        if (loading) {
            return;
        }

        // The flag is set before the request is enqueued, so a second call made before the
        // response arrives returns at once.
        loading = true;
        MobileApi.instance.getSiteConfig().enqueue(new ConfigCallback(this));

    }

    public ArrayList<String> getSavedSymbols() {
        if (savedSymbols == null) {
            savedSymbols = JsonUtils.fromJson(AppPrefs.getRecTickets(), new CurrencyListType(this).getType());

        }
        return CommonUtils.isEmpty(savedSymbols) ? new ArrayList<>() : savedSymbols;
    }

    public ArrayMap<String, Tickers> getTickers() {
        return tickers;
    }

    /**
     * Returns true if any ticker key ends with "at", for example "abcat", and caches the result in
     * tickerSuffixState; an empty or null map returns false without caching.
     */
    public boolean hasAtTickers() {
        if (tickerSuffixState == 0) {
            return false;
        }

        if (1 == tickerSuffixState) {
            return true;
        }

        // Reads from the singleton, not from this instance's field.
        ArrayMap<String, Tickers> tickers = getInstance().getTickers();
        if (CommonUtils.isEmpty(tickers)) {
            return false;
        }

        for (Map.Entry<String, Tickers> ticker : tickers.entrySet()) {
            if (ticker.getKey().endsWith("at")) {
                tickerSuffixState = 1;
                return true;
            }
        }
        tickerSuffixState = 0;
        return false;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isRussian() {
        return russian;
    }

    public boolean isDirty() {
        return dirty;
    }

    public boolean isTraditionalChinese() {
        return zhTw;
    }

    public boolean isZhCn() {
        return zhCn;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadFiatRates() {
        MobileApi.instance.getServerTimestamp().enqueue(new ServerTimeCallback(this));
    }

    public void subscribeSettings() {
        ChannelManager.subscribeHealthCheck(SecurePrefs.getMembersSn(), settingsCallback);
    }

    private final Callback<ArrayMap<String, Tickers>> tickersCallback = new TickersCallback(this);
    private final Callback<String> settingsCallback = new SessionRefreshCallback(this);

    MarketDataManager() {
        // Language flags and header strings are set before the cache load starts.
        initLanguage();

        CacheStore.load("tickets_data", new TickersStoreCallback(this));
    }

    void loadUserData() {
        // 需要检测登录是否失效
        if (!MemberSession.getInstance().isLoggedIn()) {
            return;
        }
        MobileApi.instance.getFavoriteMarkets().enqueue(new SymbolsCallback(this));
    }

    public String getRate(String symbol) {
        // A missing symbol gives the string "0", not null.
        return rates.get(symbol) == null ? "0" : rates.get(symbol);
    }

    public void initLanguage() {
        language = LocaleHelper.getLanguageTag();
        // The tags are compared exactly, so "zh-cn" or "zh-Hant-TW" would set no flag.
        zhCn = language.equals("zh-CN");
        zhTw = language.equals("zh-TW");
        russian = language.equals("ru");
        korean = language.equals("ko");
        // Cleared on each language change.
        ready = false;
        // Reapplied here so the pull-to-refresh texts follow the newly read locale.
        applyClassicsHeaderStrings();
    }

    public void loadSettings() {
        MobileApi.instance.getPolicyRisk().enqueue(new BooleanResultCallback(this));
    }

    /**
     * 获取对应法币的汇率
     *
     * @param code 传法币缩写
     * @return 汇率
     */
    public float getFiatExchangeRate(String code) {
        if (fiatRates == null) {
            return 1f;
        }

        if (fiatRates.size() < 1) {
            return 1f;
        }

        for (FiatExchangeRatePair arr : fiatRates) {

            if (arr.getCode().equalsIgnoreCase(code)) {
                return Float.parseFloat(arr.getExchange_rate());
            }
        }

        return 1f;
    }

    public ArrayMap<String, Tickers> getTickersByZone(String zone) {
        // A new map is built on each call; tickers whose zone is null are skipped.
        ArrayMap<String, Tickers> tickersTemp = new ArrayMap<>();
        if (tickers == null) {
            return tickersTemp;
        }

        for (int i = 0; i < tickers.size(); i++) {
            if (tickers.valueAt(i).getZone() != null && tickers.valueAt(i).getZone().equals(zone)) {
                tickersTemp.put(tickers.keyAt(i), tickers.valueAt(i));
            }
        }
        return tickersTemp;
    }

    public String getFee(String symbol) {
        return fees.get(symbol) == null ? "0" : fees.get(symbol);
    }

    public ArrayList<String> getSymbolsByZone(String zoneId) {
        if (symbolsByZone == null) {
            symbolsByZone = JsonUtils.fromJson(AppPrefs.getZoneCoins(), new MarketZoneType(this).getType());
        }

        if (CommonUtils.isEmpty(symbolsByZone)) {
            return new ArrayList<>();
        }
        // A zone that is missing or has an empty list gets a fresh empty list.
        return CommonUtils.isEmpty(symbolsByZone.get(zoneId)) ? new ArrayList<>() : symbolsByZone.get(zoneId);
    }

    public void removeSelectedSymbol(String symbol) {
        if (selectedSymbols == null) {
            selectedSymbols = new HashSet<>();
        }
        selectedSymbols.remove(symbol);
    }

    public void setDirty(boolean b) {
        dirty = b;
    }

    void notifyListeners() {
        for (TickersListener l : listeners) {
            // Each listener receives the shared map itself, which may be null.
            l.onTickersChanged(tickers);
        }
    }

    /**
     * Like getTickersByZone, but it filters the given map, and every value in it must have a
     * non-null zone because getZone() is dereferenced here.
     */
    public ArrayMap<String, Tickers> filterTickersByZone(String zoneId, ArrayMap<String, Tickers> stringTickersArrayMap) {
        ArrayMap<String, Tickers> tickersTemp1 = new ArrayMap<>();
        if (stringTickersArrayMap == null) {
            return tickersTemp1;
        }
        for (int i = 0; i < stringTickersArrayMap.size(); i++) {
            if (stringTickersArrayMap.valueAt(i).getZone().equals(zoneId)) {
                tickersTemp1.put(stringTickersArrayMap.keyAt(i), stringTickersArrayMap.valueAt(i));
            }
        }
        return tickersTemp1;
    }

    public void clearSelectedSymbols() {
        if (selectedSymbols != null) {

            selectedSymbols.clear();

        }
    }

    /**
     * Same lookup and "$" fallback as getCurrentSymbol, but for the code passed in.
     */
    public String getFiatSymbol(String code) {
        if (fiatRates == null) {
            return "$";
        }

        if (fiatRates.size() < 1) {
            return "$";
        }

        for (FiatExchangeRatePair arr : fiatRates) {

            if (arr.getCode().equalsIgnoreCase(code)) {
                return arr.getSymbol();
            }
        }
        return "$";
    }

    public void addSelectedSymbol(String symbol) {
        if (selectedSymbols == null) {
            selectedSymbols = new HashSet<>();
        }
        selectedSymbols.add(symbol);
    }

    public void unregisterTickers() {
        ChannelManager.unsubscribeTickers(tickersCallback);
    }

    public void removeListener(TickersListener l) {
        listeners.remove(l);
    }

    public void unregisterSettings() {
        ChannelManager.unsubscribeHealthCheck(SecurePrefs.getMembersSn(), settingsCallback);
    }

    public void addListener(TickersListener listener) {
        listeners.add(listener);
    }

    /**
     * These are static fields of ClassicsHeader, so the strings apply to every refresh header
     * created afterward. AppContext must already hold a context.
     */
    private void applyClassicsHeaderStrings() {
        ClassicsHeader.REFRESH_HEADER_PULLING = AppContext.getContext().getString(R.string.top_bar_layout_refresh_pull_down);
        ClassicsHeader.REFRESH_HEADER_RELEASE = AppContext.getContext().getString(R.string.top_bar_layout_refresh_release);
        ClassicsHeader.REFRESH_HEADER_REFRESHING = AppContext.getContext().getString(R.string.top_bar_layout_refresh_refreshing);
        ClassicsHeader.REFRESH_HEADER_UPDATE = AppContext.getContext().getString(R.string.top_bar_layout_refresh_time_line);
        ClassicsHeader.REFRESH_HEADER_FINISH = AppContext.getContext().getString(R.string.top_bar_layout_refresh_finish);
        ClassicsHeader.REFRESH_HEADER_FAILED = AppContext.getContext().getString(R.string.top_bar_layout_refresh_failed);
        ClassicsHeader.REFRESH_HEADER_SECONDARY = AppContext.getContext().getString(R.string.top_bar_layout_refresh_release_refreshing);
    }
}
