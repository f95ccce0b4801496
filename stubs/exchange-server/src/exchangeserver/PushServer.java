/*
 * Stand-in for the exchange backend (can't be had here): the push channel of the stand-in server,
 * speaking the Pusher WebSocket protocol (v7) over Java-WebSocket on 127.0.0.1 (any path, e.g.
 * ws://127.0.0.1:<port>/app/<key>?protocol=7).
 *
 * Protocol:
 *   on connect   <- {"event":"pusher:connection_established","data":"{\"socket_id\":\"<n.n>\",\"activity_timeout\":120}"}
 *   subscribe    -> {"event":"pusher:subscribe","data":{"channel":"<name>","auth":"<auth>"}}
 *                <- {"event":"pusher_internal:subscription_succeeded","channel":"<name>","data":"{}"}
 *                   (private-* channels need auth = the "auth" value POST v1/pusher/auth returned
 *                   for this socket_id + channel, i.e. "<app key>:<hex HMAC-SHA256>"; otherwise
 *                   <- {"event":"pusher:error","data":{"code":null,"message":"..."}})
 *   unsubscribe  -> {"event":"pusher:unsubscribe","data":{"channel":"<name>"}}
 *   ping         -> {"event":"pusher:ping","data":{}}   <- {"event":"pusher:pong","data":"{}"}
 *   events       <- {"event":"<event>","channel":"<channel>","data":"<payload as JSON text>"}
 *
 * Channel and event names (the client's ChannelManager must use the same):
 *   market-global         tickers   full ticker map {"btcusdt": {name, base_unit, quote_unit, last,
 *                                   open, high, low, funds, bid_fixed, ask_fixed, zone}, ...};
 *                                   sent on subscribe and whenever a ticker changes
 *   market-<id>-global    update    depth {"asks": [[price, amount], ...] lowest first, "bids": [...] best first}
 *   market-<id>-global    trades    {"trades": [{tid, type, price, amount, date}]}
 *   private-<member sn>   account   {currency, balance, locked}
 *   private-<member sn>   order     the changed order
 * (This issue pushes tickers; the other names are fixed here for the issues that add them.)
 */
package exchangeserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class PushServer extends WebSocketServer implements Store.Publisher {

    public static final String TICKERS_CHANNEL = "market-global";
    public static final String TICKERS_EVENT = "tickers";

    private final Store store;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Set<WebSocket>> subscribers = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception startError;

    PushServer(Store store, int port) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        this.store = store;
        setReuseAddr(true);
    }

    void startAndWait() throws IOException, InterruptedException {
        start();
        if (!started.await(10, TimeUnit.SECONDS) || startError != null) {
            throw new IOException("push server did not start", startError);
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String socketId = random.nextInt(1_000_000_000) + "." + random.nextInt(1_000_000_000);
        conn.setAttachment(socketId);
        JSONObject data = new JSONObject(true);
        data.put("socket_id", socketId);
        data.put("activity_timeout", 120);
        send(conn, "pusher:connection_established", null, data.toJSONString());
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JSONObject msg;
        try {
            msg = JSON.parseObject(message);
        } catch (RuntimeException e) {
            sendError(conn, "Invalid JSON: " + message);
            return;
        }
        String event = msg.getString("event");
        Object raw = msg.get("data");
        JSONObject data = raw instanceof JSONObject ? (JSONObject) raw
                : raw instanceof String && !((String) raw).isEmpty() ? JSON.parseObject((String) raw) : new JSONObject();
        if ("pusher:ping".equals(event)) {
            send(conn, "pusher:pong", null, "{}");
        } else if ("pusher:subscribe".equals(event)) {
            subscribe(conn, data.getString("channel"), data.getString("auth"));
        } else if ("pusher:unsubscribe".equals(event)) {
            Set<WebSocket> set = subscribers.get(data.getString("channel"));
            if (set != null) {
                set.remove(conn);
            }
        }
    }

    private void subscribe(WebSocket conn, String channel, String auth) {
        if (channel == null) {
            sendError(conn, "Subscription without channel");
            return;
        }
        if (channel.startsWith("private-")
                && (auth == null || !auth.equals(store.channelAuth(conn.getAttachment(), channel)))) {
            sendError(conn, "Auth value for subscription to " + channel + " is invalid");
            return;
        }
        subscribers.computeIfAbsent(channel, c -> ConcurrentHashMap.newKeySet()).add(conn);
        send(conn, "pusher_internal:subscription_succeeded", channel, "{}");
        if (TICKERS_CHANNEL.equals(channel)) {
            send(conn, TICKERS_EVENT, channel, JSON.toJSONString(store.tickers()));
        }
    }

    /** Sends an event to every subscriber of a channel; data goes out as JSON text. */
    @Override
    public void publish(String channel, String event, Object data) {
        Set<WebSocket> set = subscribers.get(channel);
        if (set == null) {
            return;
        }
        String text = JSON.toJSONString(data);
        for (WebSocket conn : set) {
            send(conn, event, channel, text);
        }
    }

    private void send(WebSocket conn, String event, String channel, String data) {
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("event", event);
        if (channel != null) {
            msg.put("channel", channel);
        }
        msg.put("data", data);
        if (conn.isOpen()) {
            conn.send(JSON.toJSONString(msg));
        }
    }

    private void sendError(WebSocket conn, String message) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", null);
        error.put("message", message);
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("event", "pusher:error");
        msg.put("data", error);
        if (conn.isOpen()) {
            conn.send(JSON.toJSONString(msg, SerializerFeature.WriteMapNullValue));
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        for (Set<WebSocket> set : subscribers.values()) {
            set.remove(conn);
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            startError = ex;
            started.countDown();
        } else {
            System.out.println("exchange-server push: " + ex);
        }
    }
}
