/*
 * Static accessors for app settings, all backed by one shared PreferenceStore. Each setter writes
 * a value under a fixed string key and its getter reads that key back, so the two must keep the
 * same key string. The store is protected so that subclasses such as NightModePrefs add their own
 * keys to the same store. Other classes build on these values: ApkUpdateChecker uses the upgrade
 * key as a reminder deadline, and CurrencyHelper adds a USD default on top of the fiat currency.
 */
package com.dorsadex.exchange.prefs;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.dorsadex.core.prefs.DefaultPreferences;
import com.dorsadex.core.prefs.PreferenceStore;

public abstract class AppPrefs {
    /**
     * Created once when the class loads and shared by this class and its subclasses, so no
     * instance is ever needed to read or write settings.
     */
    protected static final PreferenceStore store = new DefaultPreferences();   // 子类的存储类

    //------------- boolean存储与取值
    @CheckResult
    public static boolean isDownload() {
        return store.getBoolean("download");
    }

    public static void setDownload(boolean isDownload) {
        store.put("download", isDownload);
    }

    public static void setFoundsHide(boolean isFoundsHide) {
        store.put("founds_hide", isFoundsHide);
    }

    @CheckResult
    public static boolean isFoundsHide() {
        return store.getBoolean("founds_hide");
    }

    //------------------数字存储与取值
    public static void setMainCurPos(int pos) {
        store.put("main_cur_pos", pos);
    }

    /**
     * Reads through the underlying preferences with a default of -1 instead of the store's getInt,
     * so an unset position can be told apart from position 0.
     */
    public static int getMainCurPos() {
        return store.getPreferences().getInt("main_cur_pos", -1);
    }

    public static void setMarketCurPos(int pos) {
        store.put("market_cur_pos", pos);
    }

    /**
     * Same -1 default for an unset value as getMainCurPos.
     */
    public static int getMarketCurPos() {
        return store.getPreferences().getInt("market_cur_pos", -1);
    }

    /**
     * Holds an epoch-millisecond deadline. ApkUpdateChecker compares it with
     * System.currentTimeMillis() and writes 0 so the next optional update prompt shows at once.
     */
    public static void setUpgradeKey(long timestamp) {
        store.put("upgrade_key", timestamp);
    }

    @CheckResult
    public static long getUpgradeKey() {
        return store.getLong("upgrade_key");
    }

    public static void setTradeKlineType(int type) {
        store.put("trade_kline_type", type);
    }

    @CheckResult
    public static int getTradeKlineType() {
        // Relies on the store's own default when the key is unset, unlike the position getters,
        // which default to -1.
        return store.getInt("trade_kline_type");
    }

    public static void setInnoCurPos(int type) {
        store.put("inno_cur_pos", type);
    }

    /**
     * Same -1 default for an unset value as the other position getters.
     */
    public static int getInnoCurPos() {
        return store.getPreferences().getInt("inno_cur_pos", -1);
    }

    public static void setRecTickets(@NonNull String ids) {
        store.put("rec_tickets", ids);
    }

    @CheckResult
    public static String getRecTickets() {
        return store.getString("rec_tickets");
    }

    public static void setMembersLast(@NonNull String sn) {
        store.put("members_last", sn);
    }

    @CheckResult
    public static String getMembersLast() {
        return store.getString("members_last");
    }

    public static void setMarketId(@NonNull String id) {
        store.put("market_id", id);
    }

    @CheckResult
    public static String getMarketId() {
        return store.getString("market_id");
    }

    public static void setZoneCoins(@NonNull String name) {
        store.put("zone_coins", name);
    }

    @CheckResult
    public static String getZoneCoins() {
        return store.getString("zone_coins");
    }

    public static void setPushToken(String token) {
        store.put("app_push_token", token);
    }

    @CheckResult
    public static String getPushToken() {
        return store.getString("app_push_token");
    }

    public static void setFlyerChannel(String channel) {
        // String.valueOf turns a null channel into the text "null", so a null is never written
        // under this key.
        store.put("app_flyer_channel", String.valueOf(channel));
    }

    @CheckResult
    public static String getFlyerChannel() {
        return store.getString("app_flyer_channel");
    }

    public static void setPusherUrl(String url) {
        store.put("app_pusher_url", url);
    }

    @CheckResult
    public static String getPusherUrl() {
        return store.getString("app_pusher_url");
    }

    public static void setHostUrl(String url) {
        store.put("app_host_url", url);
    }

    @CheckResult
    public static String getHostUrl() {
        return store.getString("app_host_url");
    }

    public static void setLastOnlineTime(String timestamp) {
        store.put("last_online_time", timestamp);
    }

    @CheckResult
    public static String getLastOnlineTime() {
        return store.getString("last_online_time");
    }

    public static void setBaseCoins(@NonNull String coins) {
        store.put("base_coins", coins);
    }

    @CheckResult
    public static String getBaseCoins() {
        return store.getString("base_coins");
    }

    public static void setFiatDisplayCurrency(String currency) {
        store.put("app_fiat_display_currency", currency);
    }

    /**
     * CurrencyHelper.getDisplayCurrency substitutes "USD" when this returns null.
     */
    public static String getFiatDisplayCurrency() {
        return store.getString("app_fiat_display_currency");
    }

    public static void setUsdtCnyRate(float rate) {
        store.put("usdt_cny_rate", rate);
    }
}
