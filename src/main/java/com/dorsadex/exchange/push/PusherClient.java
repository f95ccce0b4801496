package com.dorsadex.exchange.push;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.thread.DelayUtil;
import com.dorsadex.core.util.Logger;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.prefs.AppPrefs;

import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Client of the push server, speaking the Pusher protocol (version 7) over a WebSocket.
 * <p>
 * The server address is the stored pusher URL (AppPrefs app_pusher_url, a full "ws(s)://host/app/key"
 * address); without one it is the stand-in server on this machine. Channels whose name starts with "private-" are authorised through
 * POST pusher/auth (channel_name, socket_id), whose data is {"auth": "key:signature"} or the auth
 * text itself. Every other event goes to ChannelManager. While connected is wanted, a lost
 * connection is opened again after five seconds.
 */
public final class PusherClient {
    /** The push server used while no pusher URL is stored: the stand-in on this machine. */
    private static final String DEFAULT_URL = "ws://127.0.0.1:8081/app/dorsadex-local";
    private static final long RECONNECT_DELAY_MS = 5000L;

    private final Set<String> channels = new LinkedHashSet<>();
    private final OkHttpClient okHttpClient = new OkHttpClient();
    private WebSocket webSocket;
    private String socketId;
    private boolean wanted;

    private PusherClient() {
    }

    private static final class Holder {
        static final PusherClient INSTANCE = new PusherClient();
    }

    public static PusherClient getInstance() {
        return Holder.INSTANCE;
    }

    public synchronized void connect() {
        wanted = true;
        if (webSocket != null) {
            return;
        }
        webSocket = okHttpClient.newWebSocket(new Request.Builder().url(serverUrl()).build(), new Listener());
    }

    public synchronized void disconnect() {
        wanted = false;
        if (webSocket != null) {
            webSocket.close(1000, null);
            webSocket = null;
        }
        socketId = null;
    }

    synchronized void subscribe(String channel) {
        if (channels.add(channel) && socketId != null) {
            sendSubscribe(channel);
        }
    }

    synchronized void unsubscribe(String channel) {
        if (channels.remove(channel) && socketId != null && webSocket != null) {
            JSONObject data = new JSONObject();
            data.put("channel", channel);
            send("pusher:unsubscribe", data);
        }
    }

    private String serverUrl() {
        String stored = AppPrefs.getPusherUrl();
        String url = TextUtils.isEmpty(stored) ? DEFAULT_URL : stored;
        return url.contains("?") ? url : url + "?protocol=7&client=java&version=1.0";
    }

    private void sendSubscribe(String channel) {
        if (!channel.startsWith("private-")) {
            JSONObject data = new JSONObject();
            data.put("channel", channel);
            send("pusher:subscribe", data);
            return;
        }
        final String socket = socketId;
        DelayUtil.runOnMainThread(() -> MobileApi.instance.authorizePusherChannel(channel, socket)
                .enqueue(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        String auth = result;
                        if (result.trim().startsWith("{")) {
                            auth = JSON.parseObject(result).getString("auth");
                        }
                        JSONObject data = new JSONObject();
                        data.put("channel", channel);
                        data.put("auth", auth);
                        synchronized (PusherClient.this) {
                            if (channels.contains(channel) && socket.equals(socketId)) {
                                send("pusher:subscribe", data);
                            }
                        }
                    }

                    @Override
                    public void onError(ReqError error) {
                        Logger.debug("PusherClient", "auth failed for " + channel + ": " + error);
                    }
                }));
    }

    private synchronized void send(String event, JSONObject data) {
        if (webSocket == null) {
            return;
        }
        JSONObject message = new JSONObject();
        message.put("event", event);
        message.put("data", data);
        webSocket.send(message.toJSONString());
    }

    private synchronized void onEstablished(WebSocket socket, String id) {
        if (socket != webSocket) {
            return;
        }
        socketId = id;
        for (String channel : channels) {
            sendSubscribe(channel);
        }
    }

    private synchronized void onClosed(WebSocket socket) {
        if (socket != webSocket) {
            return;
        }
        webSocket = null;
        socketId = null;
        if (wanted) {
            DelayUtil.postDelayed(() -> {
                synchronized (PusherClient.this) {
                    if (wanted && webSocket == null) {
                        connect();
                    }
                }
            }, RECONNECT_DELAY_MS);
        }
    }

    private final class Listener extends WebSocketListener {
        @Override
        public void onMessage(@NonNull WebSocket socket, @NonNull String text) {
            JSONObject message;
            try {
                message = JSON.parseObject(text);
            } catch (RuntimeException e) {
                Logger.error("PusherClient", e);
                return;
            }
            String event = message.getString("event");
            Object rawData = message.get("data");
            String data = rawData == null ? null : rawData instanceof String ? (String) rawData : JSON.toJSONString(rawData);
            if ("pusher:connection_established".equals(event)) {
                onEstablished(socket, JSON.parseObject(data).getString("socket_id"));
            } else if ("pusher:ping".equals(event)) {
                socket.send("{\"event\":\"pusher:pong\",\"data\":{}}");
            } else if (event != null && !event.startsWith("pusher")) {
                ChannelManager.dispatch(message.getString("channel"), event, data);
            }
        }

        @Override
        public void onClosing(@NonNull WebSocket socket, int code, @NonNull String reason) {
            socket.close(1000, null);
        }

        @Override
        public void onClosed(@NonNull WebSocket socket, int code, @NonNull String reason) {
            PusherClient.this.onClosed(socket);
        }

        @Override
        public void onFailure(@NonNull WebSocket socket, @NonNull Throwable t, Response response) {
            Logger.debug("PusherClient", "connection failed: " + t);
            PusherClient.this.onClosed(socket);
        }
    }
}
