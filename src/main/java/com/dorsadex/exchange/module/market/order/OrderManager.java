/*
 * Keeps the signed-in user's orders in the wait state in memory and tells listeners when they
 * change. start loads the list over the API and subscribes to a push channel; each push triggers a
 * full reload through StringCallback, and OrdersCallback replaces the list on success. EventBus
 * sign-in and sign-out events start or clear and stop it, and the singleton registers itself with
 * the bus when first created.
 */
package com.dorsadex.exchange.module.market.order;

import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.Order;
import com.dorsadex.exchange.module.voucher.event.SignInEvent;
import com.dorsadex.exchange.module.voucher.event.SignOutEvent;
import com.dorsadex.exchange.prefs.SecurePrefs;
import com.dorsadex.exchange.push.ChannelManager;
import com.dorsadex.exchange.callback.Callback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderManager {

    /**
     * Package-private so OrdersCallback can replace its contents; getOrders returns this same
     * list, so readers see later changes.
     */
    final List<Order> orders = new ArrayList<>();
    private final Set<Listener> listeners = new HashSet<>();
    /**
     * Volatile so callbacks on other threads see it; set by loadOrders and cleared by
     * OrdersCallback on success or error.
     */
    volatile boolean loading = false;
    /**
     * One instance is kept so stop unsubscribes the same callback object that start subscribed.
     */
    private final Callback<String> ordersCallback = new StringCallback(this);

    /**
     * Notifies all listeners that data has changed
     */
    final synchronized void notifyListeners() {
        for (final Listener listener : listeners) {
            listener.onChanged();
        }
    }

    public void start() {
        if (!MemberSession.getInstance().isLoggedIn()) return;
        loadOrders();
        ChannelManager.subscribeOrders(SecurePrefs.getMembersSn(), ordersCallback);
    }

    public void loadOrders() {
        if (!MemberSession.getInstance().isLoggedIn()) return;
        // A request already in flight makes this a no-op, so pushes arriving meanwhile do not
        // start a second request.
        if (loading) return; else loading = true;
        MobileApi.instance.getOrderHistory(1, 100, "wait").enqueue(new OrdersCallback(this));
    }

    public void stop() {
        ChannelManager.unsubscribeOrders(SecurePrefs.getMembersSn(), ordersCallback);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignInEvent(final SignInEvent event) {
        start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignOutEvent(final SignOutEvent event) {
        // Clears before notifying so listeners see an empty list, then leaves the push channel.
        orders.clear();
        notifyListeners();
        stop();
    }

    private OrderManager() {

        EventBus.getDefault().register(this);
    }

    public List<Order> getOrders() {
        return this.orders;
    }

    public static OrderManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Synchronized with notifyListeners, so additions from other threads wait until a notification
     * pass finishes.
     */
    public synchronized void addListener(final Listener listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(final Listener listener) {
        listeners.remove(listener);
    }

    public interface Listener {
        void onChanged();
    }

    /**
     * Holder idiom: INSTANCE is built, and registered with the EventBus, the first time
     * getInstance is called.
     */
    private static abstract class Holder {
        private static final OrderManager INSTANCE = new OrderManager();
    }

}
