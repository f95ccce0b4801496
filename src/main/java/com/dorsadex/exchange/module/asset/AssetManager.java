/*
 * Keeps the signed-in member's asset list in memory and tells listeners when it changes. A fetch
 * sends the balances request and sets loading, so concurrent fetch calls only queue their one-shot
 * listeners; AssetsLoadCallback then replaces the list, computes valuations and calls
 * notifyListeners. Sign-in subscribes to the member's account push channel and to ticker updates.
 * Single-currency changes then arrive through applyAccount, and price changes arrive through
 * TickerRefreshListener. Sign-out clears the list, notifies listeners and unsubscribes. Two
 * listener sets exist: one-shot listeners dropped after one notification, and weakly held
 * persistent listeners registered with addListener.
 */
package com.dorsadex.exchange.module.asset;

import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.core.util.NumberParser;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.app.TickersListener;
import com.dorsadex.exchange.callback.Callback;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.Asset;
import com.dorsadex.exchange.module.bean.Asset;
import com.dorsadex.exchange.module.voucher.event.SignInEvent;
import com.dorsadex.exchange.module.voucher.event.SignOutEvent;
import com.dorsadex.exchange.module.currency.CurrencyValuation;
import com.dorsadex.exchange.prefs.SecurePrefs;
import com.dorsadex.exchange.push.ChannelManager;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssetManager {

    /**
     * AssetsLoadCallback replaces this list as a whole on success; volatile so other threads see
     * the new reference.
     */
    volatile List<Asset> assets = new ArrayList<>();

    /**
     * Persistent listeners held weakly, so an otherwise unreachable listener can be collected
     * without removeListener; cleared entries are pruned during add and remove.
     */
    private final List<WeakReference<AssetListener>> weakListeners = new ArrayList<>();

    /**
     * One-shot listeners waiting for the in-flight fetch; emptied after each notification, and
     * emptied on fetch error without being called.
     */
    final List<AssetListener> listeners = new ArrayList<>();

    /**
     * True while a balances request is in flight; set under the lock in fetchAssets and reset by
     * AssetsLoadCallback.
     */
    volatile boolean loading = false;

    /**
     * Each one-shot listener is called once and then dropped; weak entries whose referent was
     * collected are skipped but stay until the next add or remove.
     */
    final synchronized void notifyListeners() {
        if(!CommonUtils.isEmpty(listeners)) {
            for(AssetListener listener: listeners) {
                listener.onAssetsUpdated(assets);
            }

            listeners.clear();
        }

        if(!CommonUtils.isEmpty(weakListeners)) {
            for(WeakReference<AssetListener> weakRef: weakListeners) {
                AssetListener assetListener = weakRef.get();

                if(assetListener != null) {
                    assetListener.onAssetsUpdated(assets);
                }
            }
        }
    }

    private final Callback<Asset> accountCallback = new AccountUpdateCallback(AssetManager.this);

    /**
     * Millisecond time of the last ticker-driven revaluation, read and written by
     * TickerRefreshListener for its 3000 ms throttle.
     */
    long lastRefreshTime = 0;

    private final TickersListener tickerListener = new TickerRefreshListener(AssetManager.this);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignInEvent(SignInEvent event) {
        subscribe();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignOutEvent(SignOutEvent event) {
        assets.clear();
        // Notifying after clearing lets listeners show the empty list before the subscriptions are
        // dropped.
        notifyListeners();

        unsubscribe();
    }

    /**
     * getInstance first touches this holder, and JVM class initialisation creates the single
     * instance exactly once.
     */
    private abstract static class InstanceHolder {
        private static final AssetManager INSTANCE = new AssetManager();
    }

    private AssetManager() {
        // Registering here ties sign-in and sign-out events to the single instance made by
        // InstanceHolder.
        EventBus.getDefault().register(this);
    }

    public static AssetManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Answers at once from the cached list when it has entries; otherwise starts or joins a fetch,
     * and the listener is called only when that request succeeds.
     */
    public void requestAssets(AssetListener assetListener) {
        if(!CommonUtils.isEmpty(assets)) {
            assetListener.onAssetsUpdated(assets);
        } else {
            fetchAssets(assetListener);
        }
    }

    public synchronized void removeListener(AssetListener listener) {
        // Drops the first weak entry pointing at this exact instance (identity comparison),
        // pruning collected entries passed on the way.
        Iterator<WeakReference<AssetListener>> it = weakListeners.iterator();

        while(it.hasNext()) {
            WeakReference<AssetListener> assetListener = it.next();
            AssetListener target = assetListener.get();

            if(target == null) {
                it.remove();

                continue;
            }

            if(target == listener) {
                it.remove();

                break;
            }
        }
    }

    public void fetchAssets(AssetListener listener) {
        // Signed-out callers send no request and their listener is not queued, so it is never
        // called.
        if(!MemberSession.getInstance().isLoggedIn()) {
            return;
        }

        synchronized (this) {
            // A fetch is already running: queue the listener so the pending response serves it,
            // instead of sending a second request.
            if(loading) {
                if(listener != null) {
                    listeners.add(listener);
                }

                return;
            }

            loading = true;

            if(listener != null) {
                listeners.add(listener);
            }
        }

        // The request is sent outside the lock; only the loading flag prevents duplicates.
        MobileApi.instance.getAccountBalances().enqueue(new AssetsLoadCallback(this));
    }

    public void subscribe() {
        if(!MemberSession.getInstance().isLoggedIn()) {
            return;
        }

        // Loads the full list first; later changes come through the account channel and the ticker
        // listener.
        fetchAssets(null);

        ChannelManager.subscribeAccount(SecurePrefs.getMembersSn(), accountCallback);

        MarketDataManager.getInstance().addListener(tickerListener);
    }

    /**
     * Adds a weak reference unless one to the same instance already exists, so repeated
     * registration does not double notifications.
     */
    public synchronized void addListener(AssetListener listener) {
        boolean exists = false;

        Iterator<WeakReference<AssetListener>> it = weakListeners.iterator();

        while(it.hasNext()) {
            WeakReference<AssetListener> assetListener = it.next();
            AssetListener target = assetListener.get();

            if(target == null) {
                it.remove();

                continue;
            }

            if(target == listener) {
                exists = true;

                break;
            }
        }

        if(exists) {
            return;
        }

        WeakReference<AssetListener> listenerRef = new WeakReference<>(listener);

        weakListeners.add(listenerRef);
    }

    public void unsubscribe() {
        MarketDataManager.getInstance().removeListener(tickerListener);

        ChannelManager.unsubscribeAccount(SecurePrefs.getMembersSn(), accountCallback);
    }

    public List<Asset> getAssets() {
        return assets;
    }

    /**
     * Linear scan with case-sensitive equals; null when the list is empty or no currency matches.
     */
    public Asset findAsset(String currency) {
        if(CommonUtils.isEmpty(assets)) {
            return null;
        }

        for(Asset asset: assets) {
            if(asset.getCurrency().equals(currency)) {
                return asset;
            }
        }

        return null;
    }

    /**
     * Derives the sum, BTC value and formatted fiat value from balance plus locked. For example,
     * balance 1.5 and locked 0.5 give a sum of 2.0; at a USD price of 30, the value 60 goes to
     * formatAmount, which applies the display-currency rate and four-decimal format.
     */
    void updateValuation(Asset asset) {
        double balance = NumberParser.toDouble(asset.getBalance());
        double locked = NumberParser.toDouble(asset.getLocked());

        double sum = balance + locked;

        asset.setSum(sum);

        BigDecimal btcValue = CurrencyValuation.toBtcAmount(asset.getCurrency(), sum);

        asset.setBtcValuation(btcValue.doubleValue());

        BigDecimal price = CurrencyValuation.getUsdPrice(asset.getCurrency());

        price = price.multiply(new BigDecimal(sum));

        asset.setCurrencyValuation(CurrencyValuation.formatAmount(price));
    }

    /**
     * Only the first asset with a matching currency is updated; an update for a currency absent
     * from the list changes nothing, but listeners are still notified.
     */
    synchronized void applyAccount(Asset updatedAccount) {
        for(Asset asset : assets) {
            if(asset.getCurrency().equals(updatedAccount.getCurrency())) {
                asset.setBalance(updatedAccount.getBalance());
                asset.setLocked(updatedAccount.getLocked());

                updateValuation(asset);

                break;
            }
        }

        notifyListeners();
    }
}
