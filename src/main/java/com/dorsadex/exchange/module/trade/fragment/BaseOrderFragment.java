/*
 * Holds the market an order screen trades and derives display settings from the cached tickers.
 * loadMarket does the switching: it moves marketId into previousMarketId, saves the new id in
 * AppPrefs and, when a ticker exists, sets the name, formats, minimum price step and maker fee
 * rate. Visibility changes, onResume and Badge events drive the subclass's subscribeMarket and
 * unsubscribeMarket hooks. EventBus registration spans onCreate to onDestroy, and Badge events
 * reach onEvent only in that span.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.dorsadex.core.thread.DelayUtil;
import com.dorsadex.core.util.NumberFormatUtils;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.base.BaseFragment;
import com.dorsadex.exchange.module.bean.Tickers;
import com.dorsadex.exchange.module.voucher.event.Badge;
import com.dorsadex.exchange.module.market.MarketNames;
import com.dorsadex.exchange.prefs.AppPrefs;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseOrderFragment extends BaseFragment {
    protected String marketId = null;
    protected String previousMarketId = null;
    protected String marketName = null;
    protected String baseCurrency = "";
    protected String quoteCurrency = "";
    protected DecimalFormat priceFormat = NumberFormatUtils.createDecimalFormat(8);
    protected DecimalFormat amountFormat = NumberFormatUtils.createDecimalFormat(4);
    protected BigDecimal minPrice = new BigDecimal(0.00000001);
    /**
     * Also the fallback when the member's maker fee rate cannot be read.
     */
    protected float makerFeeRate = 0.001f;
    /**
     * Only ever set to true here, so at most one delayed reload is scheduled per fragment
     * instance.
     */
    private boolean refreshScheduled = false;


    abstract void subscribeMarket(String marketId);

    abstract void unsubscribeMarket(String marketId);

    // 行情名称尚未就绪时，3秒后重新加载一次
    private void scheduleRefresh() {
        // Retries only when no name was found. The lambda reads marketId when it runs, so if the
        // market was switched within the 3 seconds, the newer market is the one reloaded.
        if (!refreshScheduled && TextUtils.isEmpty(marketName)) {
            refreshScheduled = true;

            DelayUtil.postDelayed(() -> {
                loadMarket(marketId);
            }, 3000);
        }
    }

    @Override
    protected void handleArguments(@Nullable Bundle savedInstanceState) {
        String tempMarketId;
        // A missing bundle and a saved empty id both fall back to the default symbol.
        if (savedInstanceState == null) {
            tempMarketId = MarketNames.getDefaultSymbol();
        } else {
            tempMarketId = savedInstanceState.getString("marketId");
            if (TextUtils.isEmpty(tempMarketId)) {
                tempMarketId = MarketNames.getDefaultSymbol();
            }
        }
        // Fills marketId only while it is still null, so an id set before this call is kept.
        if (this.marketId == null) {
            this.marketId = tempMarketId;
        }
    }


    @Override
    public void dispatchUserVisible(boolean actuallyVisible) {
        super.dispatchUserVisible(actuallyVisible);
        if (actuallyVisible) {
            subscribeMarket(marketId);
        } else {
            unsubscribeMarket(marketId);
        }
    }

    @Override
    protected void initViews() {
        loadMarket(marketId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The Badge label is the new market id. loadMarket must run first because it copies the old
     * marketId into previousMarketId, which is then unsubscribed before the new id is subscribed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Badge event) {
        loadMarket(event.getLabel());
        if(!TextUtils.isEmpty(previousMarketId)){
            unsubscribeMarket(previousMarketId);
        }
        subscribeMarket(marketId);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            subscribeMarket(marketId);
        }
    }

    protected void loadMarket(String marketId) {
        // Formats, minimum price and fee rate change only when a ticker is found; the name is
        // cleared until one is.
        this.previousMarketId = this.marketId;
        this.marketId = marketId;
        marketName = null;
        baseCurrency = "";
        quoteCurrency = "";
        AppPrefs.setMarketId(marketId);

        ArrayMap<String, Tickers> tickers = MarketDataManager.getInstance().getTickers();

        if (tickers != null) {
            Tickers ticker = tickers.get(marketId);
            if (ticker != null) {
                marketName = ticker.getName();
                priceFormat = NumberFormatUtils.createDecimalFormat(ticker.getBid_fixed());
                amountFormat = NumberFormatUtils.createDecimalFormat(ticker.getAsk_fixed());
                // Amounts truncate rather than round: with 4 decimals, 1.23456 shows as 1.2345,
                // not 1.2346.
                amountFormat.setRoundingMode(RoundingMode.DOWN);
                // The smallest price step comes from the price precision: a bid_fixed of 2 gives
                // 10^-2, about 0.01.
                minPrice = new BigDecimal((float) Math.pow(10, 0 - ticker.getBid_fixed()));

                // Any exception here resets the rate to 0.001, such as a missing member, a null
                // rate or unparsable text.
                try {
                 makerFeeRate = Float.parseFloat( MemberSession.getInstance().getMember().getMaker_fee_rate());
                }catch (Exception e){
                    makerFeeRate = 0.001F;
                }

            }
        }
        if (!TextUtils.isEmpty(marketName)) {
            // A name like ABC/XYZ gives base ABC and quote XYZ, while a name without a slash
            // leaves both empty.
            String[] split = marketName.split("/");
            if (split.length >= 2) {
                this.baseCurrency = split[0];
                this.quoteCurrency = split[1];
            }
        }
        scheduleRefresh();
    }
}
