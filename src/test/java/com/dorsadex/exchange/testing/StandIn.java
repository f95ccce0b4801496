/*
 * Starts an ExchangeServer and points the app's HTTP client and push URL at the ports it answers
 * with, and offers static helpers the tests share. call turns an enqueued request into a blocking
 * one by idling the main looper through await until a callback has fired. logIn builds on call and
 * stores the session in MemberSession. totp computes a six-digit one-time code from a base32
 * secret. A test makes one StandIn before talking to the server and calls stop when done.
 */
package com.dorsadex.exchange.testing;

import com.dorsadex.core.network.Call;
import com.dorsadex.core.network.HttpClient;
import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.Members;
import com.dorsadex.exchange.prefs.AppPrefs;

import exchangeserver.ExchangeServer;

import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.Callable;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The exchange stand-in on free ports, with the app's backend and push settings pointed at it.
 */
public final class StandIn {
    public static final String DEMO_EMAIL = "demo@dorsadex.test";
    public static final String DEMO_PASSWORD = "Demo1234!";

    public final ExchangeServer server;

    public StandIn() throws Exception {
        server = new ExchangeServer();
        // Port 0 is passed for both; the returned array gives the ports in use, HTTP first and
        // push second, and the next two lines build their URLs from them.
        int[] ports = server.start(0, 0);
        HttpClient.getInstance().setBaseUrl("http://127.0.0.1:" + ports[0] + "/");
        AppPrefs.setPusherUrl("ws://127.0.0.1:" + ports[1] + "/app/dorsadex-local");
    }

    public void stop() {
        server.stop();
    }

    /** Enqueues the call and waits for its answer: the value, or null on an error. */
    public static <T> T call(Call<T> call) throws Exception {
        // One-element arrays let the anonymous callback write values that this method reads
        // afterwards, since captured locals must be effectively final.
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
                // An error sets done without a value, so call returns null and the caller sees a
                // failure only as null.
                done[0] = true;
            }
        });
        // Idles the main looper until either callback has run, or throws after await's 20-second
        // limit.
        await(() -> done[0]);
        @SuppressWarnings("unchecked")
        T value = (T) result[0];
        return value;
    }

    /** Logs the member in at the stand-in and keeps the session as the app's login does. */
    public static Members logIn(String email, String password) throws Exception {
        // On a failed login call returns null, and that null is what the next three lines store in
        // MemberSession.
        Members member = call(MobileApi.instance.login(email, password, "captcha", "", 3));
        MemberSession.getInstance().saveTokens(member);
        MemberSession.getInstance().setMember(member);
        MemberSession.getInstance().setLoginState(true);
        return member;
    }

    /** Runs the main looper until the condition holds (answers arrive from OkHttp's threads). */
    public static void await(Callable<Boolean> condition) throws Exception {
        // The deadline is wall-clock time, 20 seconds from the call, and is checked only after the
        // condition has been false.
        long end = System.currentTimeMillis() + 20_000;
        // The condition is tested before any idling, so one that already holds returns at once.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs the tasks posted to the main looper, where answers from other threads arrive;
            // the 10 ms sleep gives those threads time to post.
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** RFC 6238 TOTP of the current 30-second step, as an authenticator app computes it. */
    public static String totp(String base32Secret) throws Exception {
        // The RFC 4648 base32 alphabet; each character's index is its 5-bit value.
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
        ByteArrayOutputStream key = new ByteArrayOutputStream();
        int buffer = 0;
        int bits = 0;
        // Each character appends 5 bits, and once 8 or more are pending the top 8 become a byte.
        // For "AB", A adds 0 and B adds 1, giving buffer 1 with 10 bits, so (1 >> 2) & 0xff = 0 is
        // written and 2 bits stay pending; fewer than 8 left at the end are dropped.
        for (char c : base32Secret.toCharArray()) {
            // Old bits shift off the top of the int, but only the pending low bits, never more
            // than 12, are read.
            buffer = (buffer << 5) | alphabet.indexOf(c);
            bits += 5;
            if (bits >= 8) {
                key.write((buffer >> (bits - 8)) & 0xff);
                bits -= 8;
            }
        }
        // Whole 30-second steps since the Unix epoch, from the local clock.
        long step = System.currentTimeMillis() / 30000;
        byte[] counter = new byte[8];
        // Writes the step as 8 big-endian bytes, lowest byte into counter[7]; step 0x0102 gives 00
        // 00 00 00 00 00 01 02.
        for (int i = 7; i >= 0; i--) {
            counter[i] = (byte) step;
            step >>>= 8;
        }
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.toByteArray(), "HmacSHA1"));
        byte[] h = mac.doFinal(counter);
        // The last byte's low nibble picks an offset from 0 to 15, so the four bytes read from it
        // stay inside the 20-byte SHA-1 result.
        int o = h[h.length - 1] & 0x0f;
        // Masking the first byte with 0x7f clears the sign bit, so the 31-bit value is never
        // negative.
        int binary = ((h[o] & 0x7f) << 24) | ((h[o + 1] & 0xff) << 16) | ((h[o + 2] & 0xff) << 8) | (h[o + 3] & 0xff);
        // Keeps the last six decimal digits, zero-padded: 1234567 gives "234567" and 4321 gives
        // "004321".
        return String.format("%06d", binary % 1000000);
    }
}
