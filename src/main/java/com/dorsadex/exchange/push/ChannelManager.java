package com.dorsadex.exchange.push;

import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.dorsadex.core.thread.DelayUtil;
import com.dorsadex.core.util.Logger;
import com.dorsadex.exchange.callback.Callback;
import com.dorsadex.exchange.module.bean.Asset;
import com.dorsadex.exchange.module.bean.Tickers;
import com.dorsadex.exchange.module.bean.TradesPush;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Push subscriptions by channel and event (PusherClient carries them):
 * <pre>
 *   tickers         channel "market-global",        event "tickers"      {"btcusdt": Tickers, ...}
 *   trades          channel "market-&lt;id&gt;-global",   event "trades"       {"trades": [TradePush, ...]}
 *   depth updates   channel "market-&lt;id&gt;-global",   event "update"       {"asks": [[p, a], ...], "bids": [[p, a], ...]}
 *   account         channel "private-&lt;member sn&gt;",  event "account"      {"currency", "balance", "locked"}
 *   orders          channel "private-&lt;member sn&gt;",  event "order"        any (a signal to reload)
 *   health check    channel "private-&lt;member sn&gt;",  event "health_check" any (a signal to refresh the token)
 *   AT mining       channel "at-mining",            event "update"       {"current_profit": {...}, "computing_power": {...}}
 * </pre>
 * Each event's data (JSON) is converted to the type argument of the subscriber's Callback (text
 * for Callback&lt;String&gt;) and delivered on the main thread. A channel is subscribed on the
 * server while it has at least one subscriber.
 */
public final class ChannelManager {
    private static final Map<String, Map<String, List<Callback<?>>>> subscribers = new HashMap<>();

    private ChannelManager() {
    }

    public static void subscribeTickers(Callback<ArrayMap<String, Tickers>> callback) {
        bind("market-global", "tickers", callback);
    }

    public static void unsubscribeTickers(Callback<ArrayMap<String, Tickers>> callback) {
        unbind("market-global", "tickers", callback);
    }

    public static void subscribeHealthCheck(String memberSn, Callback<String> callback) {
        bind("private-" + memberSn, "health_check", callback);
    }

    public static void unsubscribeHealthCheck(String memberSn, Callback<String> callback) {
        unbind("private-" + memberSn, "health_check", callback);
    }

    public static void subscribeAccount(String memberSn, Callback<Asset> callback) {
        bind("private-" + memberSn, "account", callback);
    }

    public static void unsubscribeAccount(String memberSn, Callback<Asset> callback) {
        unbind("private-" + memberSn, "account", callback);
    }

    public static void subscribeOrders(String memberSn, Callback<String> callback) {
        bind("private-" + memberSn, "order", callback);
    }

    public static void unsubscribeOrders(String memberSn, Callback<String> callback) {
        unbind("private-" + memberSn, "order", callback);
    }

    public static void subscribeTrades(String marketId, Callback<TradesPush> callback) {
        bind("market-" + marketId + "-global", "trades", callback);
    }

    public static void unsubscribeTrades(String marketId, Callback<TradesPush> callback) {
        unbind("market-" + marketId + "-global", "trades", callback);
    }

    public static void subscribeUpdates(String marketId, Callback<HashMap<String, List<Float[]>>> callback) {
        bind("market-" + marketId + "-global", "update", callback);
    }

    public static void unsubscribeUpdates(String marketId, Callback<HashMap<String, List<Float[]>>> callback) {
        unbind("market-" + marketId + "-global", "update", callback);
    }

    public static void subscribeAtMining(Callback<?> callback) {
        bind("at-mining", "update", callback);
    }

    public static void unsubscribeAtMining(Callback<?> callback) {
        unbind("at-mining", "update", callback);
    }

    private static void bind(String channel, String event, Callback<?> callback) {
        boolean first;
        synchronized (subscribers) {
            Map<String, List<Callback<?>>> events = subscribers.get(channel);
            first = events == null;
            if (first) {
                events = new HashMap<>();
                subscribers.put(channel, events);
            }
            List<Callback<?>> list = events.get(event);
            if (list == null) {
                list = new ArrayList<>();
                events.put(event, list);
            }
            if (!list.contains(callback)) {
                list.add(callback);
            }
        }
        if (first) {
            PusherClient.getInstance().subscribe(channel);
        }
    }

    private static void unbind(String channel, String event, Callback<?> callback) {
        boolean last = false;
        synchronized (subscribers) {
            Map<String, List<Callback<?>>> events = subscribers.get(channel);
            if (events == null) {
                return;
            }
            List<Callback<?>> list = events.get(event);
            if (list != null) {
                list.remove(callback);
                if (list.isEmpty()) {
                    events.remove(event);
                }
            }
            if (events.isEmpty()) {
                subscribers.remove(channel);
                last = true;
            }
        }
        if (last) {
            PusherClient.getInstance().unsubscribe(channel);
        }
    }

    /**
     * Called by PusherClient for each channel event.
     */
    static void dispatch(String channel, String event, String data) {
        List<Callback<?>> targets;
        synchronized (subscribers) {
            Map<String, List<Callback<?>>> events = subscribers.get(channel);
            List<Callback<?>> list = events == null ? null : events.get(event);
            if (list == null) {
                return;
            }
            targets = new ArrayList<>(list);
        }
        for (Callback<?> callback : targets) {
            deliver(callback, data);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(Callback<T> callback, String data) {
        Type type = valueType(callback.getClass());
        final T value;
        try {
            value = type == null || type == String.class ? (T) data : JSON.parseObject(data, type);
        } catch (RuntimeException e) {
            Logger.error("ChannelManager", e);
            return;
        }
        DelayUtil.post(() -> callback.onResult(value));
    }

    /**
     * The T of the Callback&lt;T&gt; that the subscriber's class (or a superclass) implements; null for
     * lambdas, which then get the text.
     */
    private static Type valueType(Class<?> type) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == Callback.class) {
                    return ((ParameterizedType) t).getActualTypeArguments()[0];
                }
            }
        }
        return null;
    }
}
