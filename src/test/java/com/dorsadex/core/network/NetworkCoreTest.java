/*
 * Runs each call from MobileApi against a fresh StandIn server, started before every test and
 * stopped after it, with PusherClient disconnected first. The call helper makes an enqueued Call
 * blocking: it hands the call a Result callback and waits until either callback method has fired.
 * logIn stores the returned member's tokens in MemberSession, and the upload and refresh tests
 * depend on those tokens. One test needs no server: it writes a ProgressRequestBody twice to two
 * separate buffers.
 */
package com.dorsadex.core.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.Asset;
import com.dorsadex.exchange.module.bean.Members;
import com.dorsadex.exchange.prefs.SecurePrefs;
import com.dorsadex.exchange.push.PusherClient;
import com.dorsadex.exchange.testing.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/**
 * The client's network core against the exchange stand-in: requests in each encoding and the
 * token refresh on 401.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkCoreTest {
    private StandIn standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = new StandIn();
    }

    @After
    public void stopStandIn() {
        PusherClient.getInstance().disconnect();
        standIn.stop();
    }

    /**
     * Both onSuccess and onError set done, so this also returns when the call fails; value then
     * stays null and error holds the cause.
     */
    private static <T> Result<T> call(Call<T> call) throws Exception {
        Result<T> result = new Result<>();
        call.enqueue(result);
        StandIn.await(() -> result.done);
        return result;
    }

    private Members logIn() throws Exception {
        // The login response carries the tokens, and saveTokens must run before any authenticated
        // call, since the refresh test reads the access token back from SecurePrefs.
        Members member = call(MobileApi.instance.login(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD, "captcha", "", 3)).value;
        MemberSession.getInstance().saveTokens(member);
        MemberSession.getInstance().setLoginState(true);
        return member;
    }

    @Test
    public void getAndFormPostAreReadFromTheDataEnvelope() throws Exception {
        Map<String, String> config = call(MobileApi.instance.getSiteConfig()).value;
        assertTrue(config.containsKey("fiat_exchange_rates"));

        Members member = logIn();
        assertEquals(StandIn.DEMO_EMAIL, member.getEmail());
        assertNotNull(member.getToken());
    }

    @Test
    public void multipartUploadSendsTheFile() throws Exception {
        logIn();
        File document = File.createTempFile("passport", ".jpg");
        try (FileOutputStream out = new FileOutputStream(document)) {
            out.write(new byte[]{1, 2, 3});
        }

        // Written fully qualified because java.io.File is already imported for the temporary
        // document.
        com.dorsadex.exchange.module.bean.File uploaded = call(MobileApi.instance.uploadFile("kyc", document)).value;

        assertEquals("uploaded", uploaded.getStatus());
        assertTrue(uploaded.getFile_path().startsWith("kyc/"));
    }

    @Test
    public void anUploadWrittenAgainGoesWholeToTheNewConnection() throws Exception {
        // a retry or a redirect writes the body a second time, to another sink
        ProgressRequestBody body = new ProgressRequestBody(
                okhttp3.RequestBody.create(okhttp3.MediaType.get("text/plain"), "proof"), null, null);
        okio.Buffer first = new okio.Buffer();
        okio.Buffer second = new okio.Buffer();
        // The two null arguments go to the body as they stand; writing it twice checks that the
        // wrapped body can be sent again in full, not just the first time.
        body.writeTo(first);
        body.writeTo(second);

        assertEquals("proof", first.readUtf8());
        assertEquals("proof", second.readUtf8());
    }

    @Test
    public void expiredTokenIsRefreshedAndTheCallRetried() throws Exception {
        logIn();
        String oldToken = SecurePrefs.getAccessToken();
        // Expiring the member's access tokens on the server makes the next authenticated call fail
        // with 401; the call succeeds only if the client refreshes, retries and stores a different
        // access token.
        standIn.server.store().expireAccessTokens(StandIn.DEMO_EMAIL);

        Asset[] balances = call(MobileApi.instance.getAccountBalances()).value;

        assertTrue(balances.length > 0);
        assertNotEquals(oldToken, SecurePrefs.getAccessToken());
    }

    private static final class Result<T> implements ResponseCallback<T> {
        /**
         * volatile because the callback can run on another thread while the test thread polls
         * done; done is written after value or error, so both are visible once done reads true.
         */
        volatile boolean done;
        T value;
        ReqError error;

        @Override
        public void onSuccess(T result) {
            value = result;
            done = true;
        }

        @Override
        public void onError(ReqError reqError) {
            error = reqError;
            done = true;
        }
    }
}
