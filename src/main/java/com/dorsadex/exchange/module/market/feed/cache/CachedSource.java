/*
 * Keeps the latest value for one market key and passes it to weakly held DataListener objects. The
 * first listener added triggers the SubscriptionCallback's subscribe. Removing the last listener
 * unsubscribes and, when a releaser is set, hands the source to it and clears data. Subclasses or
 * their network callbacks store into data and then call notifyListeners. setSubscriber must have
 * run before the first addListener.
 */
package com.dorsadex.exchange.module.market.feed.cache;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public abstract class CachedSource<T> {

    /**
     * Listeners are held weakly. A collected listener is skipped on notify, but its cleared
     * reference stays in the set and still counts in size until the next removeListener.
     */
    private final Set<WeakReference<DataListener>> listeners = new HashSet<>();
    /**
     * Latest cached value. It is null before anything arrives or after release, and
     * notifyListeners then sends nothing.
     */
    protected T data;
    /**
     * key is what goes to subscribe and unsubscribe. name is what getName returns, and the
     * registry uses it as its map key.
     */
    private final String key;
    private final String name;

    private SubscriptionCallback subscriber;
    private ReleaseCallback releaser;

    public CachedSource(String key, String name) {
        this.key = key;
        this.name = name;
    }

    synchronized void notifyListeners(boolean snapshot) {
        if (data == null) {
            return;
        }

        for (WeakReference<DataListener> ref : listeners) {
            DataListener l = ref.get();
            if (l != null) {
                l.onUpdate(data, snapshot);
            }
        }
    }

    /**
     * 增加视图和缓存的订阅绑定，绑定的第一次订阅可以拿到快照数据
     *
     * @param l    订阅者
     */
    public synchronized void addListener(DataListener l) {
        // 不重复添加相同的订阅
        for (WeakReference<DataListener> ref : listeners) {
            if (l == ref.get()) {
                return;
            }
        }

        listeners.add(new WeakReference<>(l));
        // The size check runs after the add, so only the step from an empty set to one entry
        // subscribes.
        if (1 == listeners.size()) {
            subscriber.subscribe(key);
        }
    }

    /**
     * 移除视图和缓存的订阅绑定
     *
     * @param l 订阅者
     */
    public synchronized void removeListener(DataListener l) {
        for (Iterator<WeakReference<DataListener>> iter = listeners.iterator(); iter.hasNext(); ) {
            WeakReference<DataListener> cb = iter.next();
            if (l == cb.get()) {
                iter.remove();
                break;
            }
        }
        // Cleared references are purged here so the zero check below counts only live listeners.
        // The check still runs, and can unsubscribe, when the listener was never present.
        for (Iterator<WeakReference<DataListener>> iter = listeners.iterator(); iter.hasNext(); ) {
            if (iter.next().get() == null) {
                iter.remove();
            }
        }

        if (listeners.size() == 0) {
            subscriber.unsubscribe(key);
            if (releaser != null) {
                releaser.onRelease(this);
                data = null;
            }
        }
    }

    /**
     * Cycles the subscription for key. For DepthSource, KlineSource and TradeListSource this sends
     * a fresh REST snapshot request.
     */
    public synchronized void resubscribe(DataListener l) {
        subscriber.unsubscribe(key);
        subscriber.subscribe(key);
    }

    public void forceNotify() {
        notifyListeners(true);
    }

    public void setSubscriber(SubscriptionCallback subscriber) {
        this.subscriber = subscriber;
    }

    void setReleaser(ReleaseCallback releaser) {
        this.releaser = releaser;
    }

    public String getName() {
        return name;
    }

}
