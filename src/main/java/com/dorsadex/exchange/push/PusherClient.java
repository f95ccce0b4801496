package com.dorsadex.exchange.push;

import android.net.Uri;
import android.text.TextUtils;

import com.dorsadex.core.network.ApiResponse;
import com.dorsadex.core.util.Logger;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.prefs.AppPrefs;
import com.pusher.client.AuthorizationFailureException;
import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.pusher.client.channel.Channel;
import com.pusher.client.channel.SubscriptionEventListener;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Client of the push server over the Pusher client library (protocol 7).
 * <p>
 * The server address is the stored pusher URL (AppPrefs app_pusher_url, "ws(s)://host:port/app/key");
 * without one it is the stand-in server on this machine. Channels whose name starts with
 * "private-" are authorised through POST pusher/auth (channel_name, socket_id), whose data is
 * {"auth": "key:signature"}. Every channel event goes to ChannelManager. The library reconnects a
 * lost connection by itself.
 */
public final class PusherClient {
    /** The push server used while no pusher URL is stored: the stand-in on this machine. */
    private static final String DEFAULT_URL = "ws://127.0.0.1:8081/app/dorsadex-local";

    private final Set<String> channels = new LinkedHashSet<>();
    private final SubscriptionEventListener eventListener =
            event -> ChannelManager.dispatch(event.getChannelName(), event.getEventName(), event.getData());
    private Pusher pusher;

    private PusherClient() {
    }

    private static final class Holder {
        static final PusherClient INSTANCE = new PusherClient();
    }

    public static PusherClient getInstance() {
        return Holder.INSTANCE;
    }

    public synchronized void connect() {
        if (pusher != null) {
            return;
        }
        String stored = AppPrefs.getPusherUrl();
        Uri url = Uri.parse(TextUtils.isEmpty(stored) ? DEFAULT_URL : stored);
        List<String> path = url.getPathSegments();
        PusherOptions options = new PusherOptions()
                .setHost(url.getHost())
                .setUseTLS("wss".equals(url.getScheme()))
                .setChannelAuthorizer(PusherClient::authorize);
        if (url.getPort() > 0) {
            options.setWsPort(url.getPort());
            options.setWssPort(url.getPort());
        }
        pusher = new Pusher(path.get(path.size() - 1), options);
        pusher.connect();
        for (String channel : channels) {
            bind(channel);
        }
    }

    public synchronized void disconnect() {
        if (pusher != null) {
            pusher.disconnect();
            pusher = null;
        }
    }

    synchronized void subscribe(String channel) {
        if (channels.add(channel) && pusher != null) {
            bind(channel);
        }
    }

    synchronized void unsubscribe(String channel) {
        if (channels.remove(channel) && pusher != null) {
            pusher.unsubscribe(channel);
        }
    }

    private void bind(String channel) {
        Channel subscribed = channel.startsWith("private-")
                ? pusher.subscribePrivate(channel) : pusher.subscribe(channel);
        subscribed.bindGlobal(eventListener);
    }

    /** Runs on the library's thread, so the auth call is made there and waited for. */
    private static String authorize(String channelName, String socketId) throws AuthorizationFailureException {
        ApiResponse<String> response = MobileApi.instance.authorizePusherChannel(channelName, socketId).execute();
        if (response.getBody() == null) {
            Logger.debug("PusherClient", "auth failed for " + channelName + ": " + response.getError());
            throw new AuthorizationFailureException("pusher/auth refused " + channelName);
        }
        return response.getBody();
    }
}
