package com.dorsadex.exchange.module.trade.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.Asset;
import com.dorsadex.exchange.module.bean.Order;
import com.dorsadex.exchange.module.bean.Orders;
import com.dorsadex.exchange.module.global.dialog.ClearAllOrderDialog;
import com.dorsadex.exchange.module.kyc.activity.KYCIxsafenIntroActivity;
import com.dorsadex.exchange.module.main.activity.MainActivity;
import com.dorsadex.exchange.module.trade.activity.HistoryOrderActivity;
import com.dorsadex.exchange.module.trade.activity.OrderDetailActivity;
import com.dorsadex.exchange.module.trade.widget.EditPlus;
import com.dorsadex.exchange.uiLib.CustomTitleBar;
import com.dorsadex.exchange.module.voucher.event.SignInEvent;
import com.dorsadex.exchange.module.voucher.event.SignOutEvent;
import com.dorsadex.exchange.push.PusherClient;
import com.dorsadex.exchange.module.market.order.OrderManager;
import com.dorsadex.exchange.testing.StandIn;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The trading jobs from the Trade tab against the stand-in's order book: limit, market (percent
 * buttons) and stop-limit orders, open orders with cancel and clear, the order history with its
 * filters and an order's trades, and the fee-voucher banner; and the rules they rest on: funds
 * locked, the balance and minimum checks (the server's refusal shown), the far-price warning, the
 * KYC gate and stop orders triggered on the last price.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceOrderTest {
    private StandIn standIn;
    private ActivityController<MainActivity> main;

    @Before
    public void startStandIn() throws Exception {
        standIn = new StandIn();
    }

    @After
    public void stopStandIn() {
        if (main != null) {
            main.pause().stop();
        }
        MemberSession.getInstance().logout();
        EventBus.getDefault().removeAllStickyEvents();
        PusherClient.getInstance().disconnect();
        standIn.stop();
    }

    @Test
    public void limitBuyFromTheTradeTabRestsOnTheBookAndLocksItsFunds() throws Exception {
        OrderOperateFragment operate = openTradeTab();

        enter(operate, R.id.ep_price, "50000");
        enter(operate, R.id.ep_amount, "0.01");
        operate.getView().findViewById(R.id.btn_buy).performClick();

        StandIn.await(() -> openOrders("btcusdt").size() == 2);
        Order placed = openOrders("btcusdt").get(0);
        assertEquals("bid", placed.getSide());
        assertEquals(0, new BigDecimal("50000").compareTo(new BigDecimal(placed.getPrice())));
        // 12500 - 500 locked by the new bid (the seeded bid's 3000 were locked from the start)
        assertEquals("12000", balance("usdt").getBalance());
        assertEquals("3500", balance("usdt").getLocked());

        // The placed order reloads the open orders list (OrderManager, after its 1 s delay).
        OpenOrderFragment openOrders = findOpenOrders(operate.getParentFragment().getChildFragmentManager());
        StandIn.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return openOrders.orders.size() == 3;
        });
        assertTrue(openOrders.orders.stream().anyMatch(o -> o.getId() == placed.getId()));
        // Its row: a plain limit order (no trigger label), placed today.
        RecyclerView list = openOrders.getView().findViewById(R.id.rv_list);
        int index = java.util.stream.IntStream.range(0, 3).filter(i -> openOrders.orders.get(i).getId() == placed.getId())
                .findFirst().getAsInt();
        assertEquals(operate.getString(R.string.trade_limit_title), ((TextView) row(list, index, R.id.tv_type)).getText().toString());
        assertTrue(((TextView) row(list, index, R.id.tv_date)).getText().toString().startsWith(today()));
    }

    @Test
    public void limitSellFromTheTradeTabFillsTheRestingBid() throws Exception {
        OrderOperateFragment operate = openTradeTab();
        operate.getView().findViewById(R.id.tv_sell).performClick();

        enter(operate, R.id.ep_price, "60000");
        enter(operate, R.id.ep_amount, "0.02");
        operate.getView().findViewById(R.id.btn_sell).performClick();

        // The ask meets the seeded bid (60000 x 0.05): 0.02 filled, 0.03 left open.
        StandIn.await(() -> openOrders("btcusdt").size() == 1
                && new BigDecimal(openOrders("btcusdt").get(0).getRemaining_volume()).compareTo(new BigDecimal("0.03")) == 0);
        Orders done = call(MobileApi.instance.getOrderHistory(1, 20, "done")).value;
        assertEquals("ask", done.getOrders().get(0).getSide());
        // Seller gets 1200 USDT less the taker fee 0.2 %, half of it paid by the BTC/USDT fee voucher;
        // the buyer's lock drops by 1200.
        assertEquals(0, new BigDecimal("12500").add(new BigDecimal("1198.8"))
                .compareTo(new BigDecimal(balance("usdt").getBalance())));
        assertEquals("1800", balance("usdt").getLocked());
    }

    @Test
    public void cancelFromTheOpenOrdersListUnlocksItsFunds() throws Exception {
        OrderOperateFragment operate = openTradeTab();
        OpenOrderFragment openOrders = findOpenOrders(operate.getParentFragment().getChildFragmentManager());
        // The list loads 1 s after it subscribes, which may come after the sign-in's answers: the
        // clock moves on while waiting.
        StandIn.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return openOrders.orders.size() == 2;
        });

        RecyclerView list = openOrders.getView().findViewById(R.id.rv_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        int row = "btcusdt".equals(openOrders.orders.get(0).getMarket()) ? 0 : 1;
        ((OpenOrderFragment.CurrentOrderHolder) list.findViewHolderForAdapterPosition(row)).btnCancel.performClick();

        StandIn.await(() -> openOrders("btcusdt").isEmpty());
        assertEquals("0", balance("usdt").getLocked());
        assertEquals("15500", balance("usdt").getBalance());
    }

    @Test
    public void clearAllFromTheOpenOrdersListCancelsEveryOpenOrder() throws Exception {
        OrderOperateFragment operate = openTradeTab();
        OpenOrderFragment openOrders = findOpenOrders(operate.getParentFragment().getChildFragmentManager());
        // The list loads 1 s after it subscribes, which may come after the sign-in's answers: the
        // clock moves on while waiting.
        StandIn.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return openOrders.orders.size() == 2;
        });

        openOrders.getView().findViewById(R.id.tv_cancel_all).performClick();
        ShadowLooper.idleMainLooper();
        ClearAllOrderDialog dialog = (ClearAllOrderDialog) operate.getActivity().getFragmentManager()
                .findFragmentByTag(ClearAllOrderDialog.class.getName());
        assertNotNull(dialog);
        dialog.getView().findViewById(R.id.item1).performClick();

        StandIn.await(() -> openOrders(null).isEmpty());
        assertEquals("0", balance("usdt").getLocked());
        assertEquals("0", balance("eth").getLocked());
    }

    @Test
    public void aSellBeyondTheBalanceFromTheTradeTabShowsTheServersRefusal() throws Exception {
        OrderOperateFragment operate = openTradeTab();
        operate.getView().findViewById(R.id.tv_sell).performClick();
        enter(operate, R.id.ep_price, "62000");
        enter(operate, R.id.ep_amount, "1");
        operate.getView().findViewById(R.id.btn_sell).performClick();

        // The app checks no sell against the balance (0.35 BTC): the server's refusal is the toast.
        StandIn.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Insufficient balance"));
        assertEquals(1, openOrders("btcusdt").size());
    }

    @Test
    public void stopLimitBuyFromTheTradeTabWaitsForItsTriggerThenIsPlaced() throws Exception {
        OrderOperateFragment operate = openTradeTab();
        OpenOrderFragment openOrders = findOpenOrders(operate.getParentFragment().getChildFragmentManager());
        chooseType(operate, R.id.tv_stop);

        // Last price 62010.50: a trigger of 63000 is "above"; the price within 110 % of it gets the toast.
        enter(operate, R.id.tof_price, "63000");
        enter(operate, R.id.ep_price, "63000");
        enter(operate, R.id.ep_amount, "0.01");
        operate.getView().findViewById(R.id.btn_buy).performClick();
        ShadowLooper.idleMainLooper();
        StopOrderToastFragment toast = (StopOrderToastFragment) operate.getChildFragmentManager()
                .findFragmentByTag("warning");
        toast.getView().findViewById(R.id.tv_confirm).performClick();

        // The open orders list switches to the stop orders and shows it; nothing is locked yet.
        StandIn.await(() -> openOrders.orders != null && openOrders.orders.size() == 1);
        Order stop = openOrders.orders.get(0);
        assertEquals("above", stop.getDirection());
        assertEquals(0, new BigDecimal("63000").compareTo(new BigDecimal(stop.getTrigger_price())));
        assertEquals("3000", balance("usdt").getLocked());
        // A reload of the plain open orders leaves the stop orders shown.
        OrderManager.getInstance().loadOrders();
        long settled = System.currentTimeMillis() + 1500;
        StandIn.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return System.currentTimeMillis() > settled;
        });
        assertEquals("above", openOrders.orders.get(0).getDirection());

        // A trade at 63000 moves the last price to the trigger: the stop bid is placed and fills
        // the rest of the ask.
        call(MobileApi.instance.createAskOrderAtPrice("btcusdt", "limit", "63000", "0.02"));
        call(MobileApi.instance.createBidOrderAtPrice("btcusdt", "limit", "63000", "0.01"));
        assertTrue(call(MobileApi.instance.getCurrentConditionOrders("1", "20", "", "", "", "")).value
                .getConditions().isEmpty());
        List<Order> history = call(MobileApi.instance.getConditionOrderHistory(1, "20", "btcusdt", "", "", "")).value
                .getConditions();
        assertEquals(1, history.size());
        assertEquals("2", history.get(0).getState());
        assertEquals(1, openOrders("btcusdt").size());
    }

    @Test
    public void marketSellOfHalfTheBalanceFromTheTradeTabFillsTheBookAndCancelsTheRest() throws Exception {
        // Switched from ETH/USDT, by way of the Home tab (as a market row there does): the sell
        // side's balance is BTC's, 0.35, and the total follows the amount again.
        openTradeTab("ETHUSDT");
        ((ViewPager) main.get().findViewById(R.id.main_viewpager)).setCurrentItem(0, false);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        OrderOperateFragment operate = openMarket("BTCUSDT");
        operate.getView().findViewById(R.id.tv_sell).performClick();
        chooseType(operate, R.id.tv_marketPrice);
        StandIn.await(() -> operate.quoteAsset != null);

        operate.getView().findViewById(R.id.tv_percent_50).performClick();
        ShadowLooper.idleMainLooper();
        assertAmount(operate, "0.175");
        operate.getView().findViewById(R.id.btn_sell).performClick();

        // The only bid (60000 x 0.05) is taken; the 0.125 left of a market order is cancelled. The
        // 6 USDT fee is paid half by the BTC/USDT fee voucher.
        StandIn.await(() -> openOrders("btcusdt").isEmpty());
        Order sold = call(MobileApi.instance.getOrderHistory(1, 20, "cancel")).value.getOrders().get(0);
        assertEquals("market", sold.getOrd_type());
        assertEquals(0, new BigDecimal("0.05").compareTo(new BigDecimal(sold.getExecuted_volume())));
        assertEquals("0", balance("btc").getLocked());
        assertEquals("15497", balance("usdt").getBalance());
    }

    @Test
    public void thePercentButtonsSizeTheAmountFromTheBalance() throws Exception {
        OrderOperateFragment operate = openTradeTab();
        StandIn.await(() -> operate.quoteAsset != null);
        enter(operate, R.id.ep_price, "50000");

        // Buy: 12500 USDT x 25 % at 50000.
        operate.getView().findViewById(R.id.tv_percent_25).performClick();
        ShadowLooper.idleMainLooper();
        assertAmount(operate, "0.0625");

        // Sell: 75 % of the 0.35 BTC.
        operate.getView().findViewById(R.id.tv_sell).performClick();
        ShadowLooper.idleMainLooper();
        operate.getView().findViewById(R.id.tv_percent_75).performClick();
        ShadowLooper.idleMainLooper();
        assertAmount(operate, "0.2625");
    }

    @Test
    public void aLimitPriceFarFromTheLastPriceWarnsFirstAndTooSmallOrFarOffIsRefused() throws Exception {
        OrderOperateFragment operate = openTradeTab();
        Context context = operate.getContext();
        // The app keeps the last trade price that an earlier test in this process made; this
        // stand-in's is the seeded one.
        operate.lastPrice = "62010.50";

        // Last price 62010.50: a buy at 110 % of it (68211.55) asks first; just under goes straight out.
        enter(operate, R.id.ep_price, "68211.55");
        enter(operate, R.id.ep_amount, "0.01");
        operate.getView().findViewById(R.id.btn_buy).performClick();
        ShadowLooper.idleMainLooper();
        OrderWarningFragment warning = (OrderWarningFragment) operate.getChildFragmentManager().findFragmentByTag("warning");
        assertNotNull(warning);
        warning.getView().findViewById(R.id.tv_cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, openOrders("btcusdt").size());

        enter(operate, R.id.ep_price, "68211.54");
        enter(operate, R.id.ep_amount, "0.01");
        operate.getView().findViewById(R.id.btn_buy).performClick();
        StandIn.await(() -> openOrders("btcusdt").size() == 2);
        assertNull(operate.getChildFragmentManager().findFragmentByTag("warning"));
        // The app's own answer to that order comes as a toast, before the next refusals' toasts.
        StandIn.await(() -> ShadowToast.showedToast(context.getString(R.string.submit_order_success)));

        // Under a quarter of the last price, or under the 5 USDT minimum total: refused here.
        enter(operate, R.id.ep_price, "15502.62");
        enter(operate, R.id.ep_amount, "0.01");
        operate.getView().findViewById(R.id.btn_buy).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(context.getString(R.string.trade_price_4lower), ShadowToast.getTextOfLatestToast());
        enter(operate, R.id.ep_price, "50000");
        enter(operate, R.id.ep_amount, "0.00009");
        operate.getView().findViewById(R.id.btn_buy).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(context.getString(R.string.min_trading_amount)));

        // A sell at 90 % of the last price (55809.45) asks first too.
        operate.getView().findViewById(R.id.tv_sell).performClick();
        enter(operate, R.id.ep_price, "55809.45");
        enter(operate, R.id.ep_amount, "0.01");
        operate.getView().findViewById(R.id.btn_sell).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(operate.getChildFragmentManager().findFragmentByTag("warning"));
        assertEquals(2, openOrders("btcusdt").size());
    }

    @Test
    public void anUnverifiedMemberIsSentToVerificationAndNoOrderGoesOut() throws Exception {
        OrderOperateFragment operate = openTradeTab();
        MemberSession.getInstance().getMember().setId_document_state("unverified");

        enter(operate, R.id.ep_price, "50000");
        enter(operate, R.id.ep_amount, "0.01");
        Dialog before = ShadowDialog.getLatestDialog();
        operate.getView().findViewById(R.id.btn_buy).performClick();

        Intent next = Shadows.shadowOf(operate.getActivity()).getNextStartedActivity();
        assertEquals(KYCIxsafenIntroActivity.class.getName(), next.getComponent().getClassName());
        // Placing shows the loading dialog before it sends; none was shown, nothing was sent.
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals(1, openOrders("btcusdt").size());
    }

    @Test
    public void orderHistoryFromTheOpenOrdersListOpensAnOrdersTradesAndFilters() throws Exception {
        OrderOperateFragment operate = openTradeTab();
        // An ask that fills 0.02 of the seeded 60000 bid: one trade.
        call(MobileApi.instance.createAskOrderAtPrice("btcusdt", "limit", "60000", "0.02"));
        OpenOrderFragment openOrders = findOpenOrders(operate.getParentFragment().getChildFragmentManager());
        openOrders.getView().findViewById(R.id.tv_his_order).performClick();
        ActivityController<HistoryOrderActivity> history = Robolectric.buildActivity(HistoryOrderActivity.class,
                started(operate.getActivity(), HistoryOrderActivity.class)).setup();
        RecyclerView list = history.get().findViewById(R.id.recycler_view);

        // Open orders are left out (no_wait): the filled ask (made today), the two done bids and the cancelled ask.
        StandIn.await(() -> count(list) == 4);
        assertTrue(((TextView) row(list, 0, R.id.tv_time)).getText().toString().startsWith(today()));
        row(list, 0, R.id.rl_root).performClick();
        ActivityController<OrderDetailActivity> detail = Robolectric.buildActivity(OrderDetailActivity.class,
                started(history.get(), OrderDetailActivity.class)).setup();
        RecyclerView trades = detail.get().findViewById(R.id.rv_trades);
        StandIn.await(() -> count(trades) == 1);
        assertEquals(0, new BigDecimal("0.02").compareTo(
                new BigDecimal(((TextView) row(trades, 0, R.id.tv_volume)).getText().toString())));
        detail.pause().stop().destroy();

        // Filter: buys of the last 7 days leave the BTC bid done a day ago.
        OrderFilterFragment filter = openFilter(history.get());
        row(filter.getView().findViewById(R.id.rv_trade_type_list), 1, R.id.tv_filter_item).performClick();
        row(filter.getView().findViewById(R.id.rv_date_list), 1, R.id.tv_filter_item).performClick();
        filter.getView().findViewById(R.id.btn_done).performClick();
        StandIn.await(() -> count(list) == 1);
        // The filter again, over any date: both bids; then coin ETH over the BTC market: ETH/BTC's;
        // then coin BTC over the USDT market: BTC/USDT's.
        filter = openFilter(history.get());
        row(filter.getView().findViewById(R.id.rv_date_list), 3, R.id.tv_filter_item).performClick();
        filter.getView().findViewById(R.id.btn_done).performClick();
        StandIn.await(() -> count(list) == 2);
        filterByMarket(history.get(), "ETH", "BTC");
        StandIn.await(() -> count(list) == 1 && "ETH".equals(((TextView) row(list, 0, R.id.tv_coin)).getText().toString()));
        assertEquals("/BTC", ((TextView) row(list, 0, R.id.tv_market)).getText().toString());
        filterByMarket(history.get(), "BTC", "USDT");
        StandIn.await(() -> count(list) == 1 && "BTC".equals(((TextView) row(list, 0, R.id.tv_coin)).getText().toString()));
        assertEquals("/USDT", ((TextView) row(list, 0, R.id.tv_market)).getText().toString());
        history.pause().stop().destroy();
    }

    @Test
    public void aKeptSessionShowsTheFeeVoucherOfTheMarketWhileItHasAnAmountLeft() throws Exception {
        // Signed in before the app starts, as a session kept from an earlier run, with no sign-in
        // event; the sign-out first drops the vouchers that earlier tests loaded in this process.
        EventBus.getDefault().post(new SignOutEvent());
        StandIn.logIn(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        OrderOperateFragment operate = openMarket("BTCUSDT");
        TextView banner = operate.getParentFragment().getView().findViewById(R.id.enhanceVoucherView);
        StandIn.await(() -> banner.getText().toString().contains("32.5"));
        assertEquals(View.VISIBLE, banner.getVisibility());

        // A sell into the member's own 60000 bid: the voucher pays half of both fees (0.00001 BTC at
        // 62010.50, 1.2 USDT); signed in again, the banner shows what is left.
        operate.getView().findViewById(R.id.tv_sell).performClick();
        enter(operate, R.id.ep_price, "60000");
        enter(operate, R.id.ep_amount, "0.02");
        operate.getView().findViewById(R.id.btn_sell).performClick();
        StandIn.await(() -> openOrders("btcusdt").get(0).getRemaining_volume().startsWith("0.03"));
        EventBus.getDefault().post(new SignInEvent());
        StandIn.await(() -> banner.getText().toString().contains("30.6798"));

        // AT/USDT's voucher is used up: no banner.
        MainActivity.openMarket(operate.getActivity(), "ATUSDT");
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        StandIn.await(() -> banner.getVisibility() == View.GONE);
    }

    // ---- helpers ----

    /** Starts the app, signs in as the login screen does, and opens the Trade tab on BTC/USDT. */
    private OrderOperateFragment openTradeTab() throws Exception {
        return openTradeTab("BTCUSDT");
    }

    private OrderOperateFragment openTradeTab(String market) throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.logIn(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD);
        EventBus.getDefault().post(new SignInEvent());
        return openMarket(market);
    }

    /** Opens the market in the started app's Trade tab, once its assets and last price are there. */
    private OrderOperateFragment openMarket(String market) throws Exception {
        MainActivity activity = main.get();
        MainActivity.openMarket(activity, market);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        StandIn.await(() -> find(activity.getSupportFragmentManager()) != null
                && market.equalsIgnoreCase(find(activity.getSupportFragmentManager()).marketId)
                && find(activity.getSupportFragmentManager()).baseAsset != null
                && !"0".equals(find(activity.getSupportFragmentManager()).lastPrice));
        return find(activity.getSupportFragmentManager());
    }

    private static String today() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(new java.util.Date());
    }

    private static OrderFilterFragment openFilter(HistoryOrderActivity history) {
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        ((CustomTitleBar) history.findViewById(R.id.title_bar)).getTitleBarRightBtn().performClick();
        ShadowLooper.idleMainLooper();
        return (OrderFilterFragment) history.getSupportFragmentManager().findFragmentByTag("filter");
    }

    /** Types the coin into the history filter and picks its quote market, as a user does. */
    private static void filterByMarket(HistoryOrderActivity history, String coin, String market) {
        OrderFilterFragment filter = openFilter(history);
        ((TextView) filter.getView().findViewById(R.id.et_coin)).setText(coin);
        filter.getView().findViewById(R.id.btn_market).performClick();
        ShadowLooper.idleMainLooper();
        MarketSelectFragment markets = (MarketSelectFragment) filter.getChildFragmentManager().findFragmentByTag("markets");
        RecyclerView names = markets.getView().findViewById(R.id.recycler_view);
        for (int i = 0; i < names.getAdapter().getItemCount(); i++) {
            TextView name = (TextView) row(names, i, R.id.market_name);
            if (market.equals(name.getText().toString())) {
                name.performClick();
            }
        }
        filter.getView().findViewById(R.id.btn_done).performClick();
    }

    private static void chooseType(OrderOperateFragment operate, int type) {
        ShadowLooper.idleMainLooper();
        operate.getView().findViewById(R.id.tv_operate_type).performClick();
        ShadowLooper.idleMainLooper();
        ((TradeTypeSelectFragment) operate.getParentFragmentManager().findFragmentByTag("trade_type"))
                .getView().findViewById(type).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Intent started(android.app.Activity from, Class<?> target) {
        for (Intent i = Shadows.shadowOf(from).getNextStartedActivity(); i != null;
             i = Shadows.shadowOf(from).getNextStartedActivity()) {
            if (target.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        throw new AssertionError("not started: " + target.getSimpleName());
    }

    /** The rows of a paged list (its adapter adds the load-more footer). */
    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount() - 1;
    }

    /** Scrolls the list to a row, lays it out and returns the row's view with the given id. */
    private static View row(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static void assertAmount(OrderOperateFragment operate, String expected) {
        String amount = ((EditPlus) operate.getView().findViewById(R.id.ep_amount)).getValue();
        assertEquals(amount, 0, new BigDecimal(expected).compareTo(new BigDecimal(amount)));
    }

    private static OrderOperateFragment find(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof OrderOperateFragment && f.getView() != null) {
                return (OrderOperateFragment) f;
            }
            OrderOperateFragment inner = find(f.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static OpenOrderFragment findOpenOrders(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof OpenOrderFragment) {
                return (OpenOrderFragment) f;
            }
        }
        throw new AssertionError("no open orders list");
    }

    private static void enter(OrderOperateFragment fragment, int id, String text) {
        View view = fragment.getView().findViewById(id);
        ((EditPlus) view).getEditInput().setText(text);
        ShadowLooper.idleMainLooper();
    }

    private static List<Order> openOrders(String market) throws Exception {
        List<Order> orders = call(MobileApi.instance.getOrderHistory(1, 50, "wait")).value.getOrders();
        if (market != null) {
            orders.removeIf(o -> !market.equals(o.getMarket()));
        }
        return orders;
    }

    private static Asset balance(String currency) throws Exception {
        for (Asset a : call(MobileApi.instance.getAccountBalances()).value) {
            if (currency.equals(a.getCurrency())) {
                return a;
            }
        }
        throw new AssertionError("no balance " + currency);
    }

    private static <T> Result<T> call(com.dorsadex.core.network.Call<T> call) throws Exception {
        Result<T> result = new Result<>();
        call.enqueue(result);
        StandIn.await(() -> result.done);
        return result;
    }

    private static final class Result<T> implements ResponseCallback<T> {
        volatile boolean done;
        T value;
        ReqError error;

        @Override
        public void onSuccess(T data) {
            value = data;
            done = true;
        }

        @Override
        public void onError(ReqError e) {
            error = e;
            done = true;
        }
    }
}
