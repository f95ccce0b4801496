/*
 * Applies the app configuration response to the shared MarketDataManager: each entry is parsed
 * into a field, and several raw JSON strings are also saved in AppPrefs. The loading flag is
 * cleared on success and on error. Flags become true only for the exact text "true", so a missing
 * value or "1" gives false. The type-token helpers each hold this callback and give fastjson the
 * generic target type.
 */
package com.dorsadex.exchange.app;

import android.text.TextUtils;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.util.JsonUtils;
import com.dorsadex.core.util.NumberParser;
import com.dorsadex.exchange.module.bean.FiatExchangeRatePair;
import com.dorsadex.exchange.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

class ConfigCallback  implements ResponseCallback<Map<String, String>> {

    final MarketDataManager appState;
    ConfigCallback(MarketDataManager appState) {
        this.appState=appState;
    }

    @Override
    public void onSuccess(Map<String, String> resultMap) {

        appState.loading = false;
        String usdtCny=resultMap.get("usdt_cny_exchange_rate");
        appState.defaultRate= NumberParser.parseFloat(usdtCny);
        AppPrefs.setUsdtCnyRate(appState.defaultRate);

// 推荐市场
        String recommendedMarkets=resultMap.get("recommended_markets");
        appState.savedSymbols=JsonUtils.fromJson(recommendedMarkets, new RecommendedMarketsType(this).getType());
        AppPrefs.setRecTickets(recommendedMarkets);

        //交易对币种列表
        String quoteUnits=resultMap.get("quote_units");
        appState.savedPairs = JsonUtils.fromJson(quoteUnits, new QuoteUnitsType(this).getType());
        AppPrefs.setBaseCoins(quoteUnits);

        //分区交易对币种列表
        String quoteUnitsWithZone=resultMap.get("quote_units_with_zone");
        appState.symbolsByZone=JsonUtils.fromJson(quoteUnitsWithZone, new QuoteUnitsZoneType(this).getType());
        AppPrefs.setZoneCoins(quoteUnitsWithZone);

        //法币是否可以交易
        String legal_currency=resultMap.get("legal_currency");
        appState.paused = (!TextUtils.isEmpty(legal_currency))&&legal_currency.equals("true");

        //AT 抵扣是否开启
        String enable_at_deduction=resultMap.get("enable_at_deduction");
        appState.loaded = (!TextUtils.isEmpty(enable_at_deduction))&&enable_at_deduction.equals("true");

        // AT 抵扣折扣
        appState.scale = NumberParser.parseFloat(resultMap.get("at_deduction_discount"));


        //法币兑数字货币汇率
        ArrayList<String> exchangeRateList=JsonUtils.fromJson( resultMap.get("exchange_rate"), new ExchangeRateListType(this).getType());
        // Each element is itself a JSON object string. Its fiat and crypto values join into a key
        // such as "USD/BTC", which maps to user_buy_rate in fees and to user_sell_rate in rates.
        // These maps are not cleared, so keys from earlier responses stay and matching keys are
        // overwritten.
        for(String s:exchangeRateList){
            Map<String, String> inner=JsonUtils.fromJson(s, new ExchangeRateMapType(this).getType());
            appState.fees.put(String.format("%s/%s",inner.get("fiat"),inner.get("crypto")),inner.get("user_buy_rate"));
            appState.rates.put(String.format("%s/%s",inner.get("fiat"),inner.get("crypto")),inner.get("user_sell_rate"));
        }
        // fiat_exchange_rates
        ArrayList<String> fiatRateList=JsonUtils.fromJson( resultMap.get("fiat_exchange_rates"), new FiatRateListType(this).getType());
        // Unlike fees and rates, fiatRates is rebuilt from scratch. A missing code, symbol or
        // exchange_rate makes requireNonNull throw NullPointerException and leaves the list partly
        // filled.
        appState.fiatRates.clear();
        for(String s:fiatRateList){
            Map<String, String> inner=JsonUtils.fromJson(s, new FiatRateMapType(this).getType());
            FiatExchangeRatePair pair=new FiatExchangeRatePair(Objects.requireNonNull(inner.get("code")), Objects.requireNonNull(inner.get("symbol")), Objects.requireNonNull(inner.get("exchange_rate")));
            appState.fiatRates.add(pair);
        }
    }

    @Override
    public void onError(ReqError reqError) {
        appState.loading = false;
    }
}
