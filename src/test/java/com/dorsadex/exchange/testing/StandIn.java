package com.dorsadex.exchange.testing;

import com.dorsadex.core.network.Call;
import com.dorsadex.core.network.HttpClient;
import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.prefs.AppPrefs;

import exchangeserver.ExchangeServer;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

/**
 * The exchange stand-in on free ports, with the app's backend and push settings pointed at it.
 */
public final class StandIn {
    public static final String DEMO_EMAIL = "demo@dorsadex.test";
    public static final String DEMO_PASSWORD = "Demo1234!";

    public final ExchangeServer server;

    public StandIn() throws Exception {
        server = new ExchangeServer();
        int[] ports = server.start(0, 0);
        HttpClient.getInstance().setBaseUrl("http://127.0.0.1:" + ports[0] + "/");
        AppPrefs.setPusherUrl("ws://127.0.0.1:" + ports[1] + "/app/dorsadex-local");
    }

    public void stop() {
        server.stop();
    }

    /** Enqueues the call and waits for its answer: the value, or null on an error. */
    public static <T> T call(Call<T> call) throws Exception {
        Object[] result = new Object[1];
        boolean[] done = new boolean[1];
        call.enqueue(new ResponseCallback<T>() {
            @Override
            public void onSuccess(T value) {
                result[0] = value;
                done[0] = true;
            }

            @Override
            public void onError(ReqError reqError) {
                done[0] = true;
            }
        });
        await(() -> done[0]);
        @SuppressWarnings("unchecked")
        T value = (T) result[0];
        return value;
    }

    /** Runs the main looper until the condition holds (answers arrive from OkHttp's threads). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }
}
