package com.dorsadex.exchange.module.trade.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.Asset;
import com.dorsadex.exchange.module.bean.Members;
import com.dorsadex.exchange.module.bean.Order;
import com.dorsadex.exchange.module.bean.Orders;
import com.dorsadex.exchange.module.global.dialog.ClearAllOrderDialog;
import com.dorsadex.exchange.module.main.activity.MainActivity;
import com.dorsadex.exchange.module.trade.widget.EditPlus;
import com.dorsadex.exchange.module.voucher.event.SignInEvent;
import com.dorsadex.exchange.push.PusherClient;
import com.dorsadex.exchange.testing.StandIn;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Placing limit orders from the Trade tab against the stand-in's order book, and the book's rules:
 * funds locked, price-time matching with partial fills, the balance check, cancel and clear.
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
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        StandIn.await(() -> openOrders.orders.size() == 3);
        assertTrue(openOrders.orders.stream().anyMatch(o -> o.getId() == placed.getId()));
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
        // Seller gets 1200 USDT less the taker fee 0.2 %; the buyer's lock drops by 1200.
        assertEquals(0, new BigDecimal("12500").add(new BigDecimal("1197.6"))
                .compareTo(new BigDecimal(balance("usdt").getBalance())));
        assertEquals("1800", balance("usdt").getLocked());
    }

    @Test
    public void cancelFromTheOpenOrdersListUnlocksItsFunds() throws Exception {
        OrderOperateFragment operate = openTradeTab();
        OpenOrderFragment openOrders = findOpenOrders(operate.getParentFragment().getChildFragmentManager());
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        StandIn.await(() -> openOrders.orders.size() == 2);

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
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        StandIn.await(() -> openOrders.orders.size() == 2);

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
    public void matchingTakesTheBestPriceThenTheOldestAndLeavesTheRest() throws Exception {
        logIn();
        call(MobileApi.instance.createBidOrderAtPrice("btcusdt", "limit", "59000", "0.01"));
        call(MobileApi.instance.createBidOrderAtPrice("btcusdt", "limit", "61000", "0.01"));
        Order ask = call(MobileApi.instance.createAskOrderAtPrice("btcusdt", "limit", "59000", "0.065")).value;

        // 61000 first (best price), then the seeded 60000 bid, then 0.005 of the 59000 bid.
        assertEquals(0, new BigDecimal("0.065").compareTo(new BigDecimal(ask.getExecuted_volume())));
        List<Order> open = openOrders("btcusdt");
        assertEquals(1, open.size());
        assertEquals(0, new BigDecimal("59000").compareTo(new BigDecimal(open.get(0).getPrice())));
        assertEquals(0, new BigDecimal("0.005").compareTo(new BigDecimal(open.get(0).getRemaining_volume())));
    }

    @Test
    public void anOrderBeyondTheBalanceIsRejectedWithItsError() throws Exception {
        logIn();
        Result<Order> result = call(MobileApi.instance.createBidOrderAtPrice("btcusdt", "limit", "60000", "1"));
        assertNotNull(result.error);
        assertTrue(result.error.getMessage().startsWith("Insufficient balance"));
        assertEquals("12500", balance("usdt").getBalance());
    }

    @Test
    public void cancelAndClearUnlockWhatTheOrdersHeld() throws Exception {
        logIn();
        long id = openOrders("btcusdt").get(0).getId();
        call(MobileApi.instance.cancelOrder(id));
        assertEquals("0", balance("usdt").getLocked());
        assertEquals("15500", balance("usdt").getBalance());

        Result<String> again = call(MobileApi.instance.cancelOrder(id));
        assertNotNull(again.error);

        call(MobileApi.instance.clearOrders());
        assertEquals(0, openOrders(null).size());
        assertEquals("0", balance("eth").getLocked());
        assertEquals("5.2", balance("eth").getBalance());
    }

    // ---- helpers ----

    private static void logIn() throws Exception {
        Members member = call(MobileApi.instance.login(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD, "captcha", "", 3)).value;
        MemberSession.getInstance().saveTokens(member);
        MemberSession.getInstance().setMember(member);
        MemberSession.getInstance().setLoginState(true);
    }

    /** Starts the app, signs in as the login screen does, and opens the Trade tab on BTC/USDT. */
    private OrderOperateFragment openTradeTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        logIn();
        EventBus.getDefault().post(new SignInEvent());
        MainActivity.openMarket(activity, "BTCUSDT");
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        StandIn.await(() -> find(activity.getSupportFragmentManager()) != null
                && find(activity.getSupportFragmentManager()).baseAsset != null
                && !"0".equals(find(activity.getSupportFragmentManager()).lastPrice));
        return find(activity.getSupportFragmentManager());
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
