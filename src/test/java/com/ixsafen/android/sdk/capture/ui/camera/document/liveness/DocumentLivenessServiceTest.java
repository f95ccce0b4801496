/*
 * Each test starts a StandIn server, logs in with its demo account, creates an applicant through
 * the mobile API and keeps the SDK token that comes back. Files are written into a temporary
 * captured folder; then a DocumentLivenessService, whose API service points at the server's base
 * URL, uploads them for SESSION. The listener records which of its three callbacks fired in
 * fields, and upload blocks until one of them is set, so each test asserts on one outcome.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document.liveness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.testing.StandIn;
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider;
import com.ixsafen.android.sdk.capture.network.IxsafenApiService;
import com.ixsafen.android.sdk.capture.upload.ErrorType;
import com.ixsafen.api.client.IxsafenFetcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

/**
 * The upload rules of a document liveness session at the stand-in: too few files of the session,
 * an upload the API refuses (the token, the file), and the media ids of a successful upload.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentLivenessServiceTest {
    /**
     * A file belongs to this session through this id in its name; the session-2 file in the first
     * test does not count.
     */
    private static final String SESSION = "session-1";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StandIn standIn;
    private String baseUrl;
    private String sdkToken;
    private File captured;

    /** What the listener was told. */
    private DocumentLivenessResponse uploaded;
    private ErrorType failure;
    private boolean notFound;

    @Before
    public void openRun() throws Exception {
        standIn = new StandIn();
        // The API base URL points at the local server's HTTP port.
        baseUrl = "http://127.0.0.1:" + standIn.server.httpPort() + "/api/mobile/";
        StandIn.logIn(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD);
        HashMap<String, String> applicant = StandIn.call(MobileApi.instance.createIxsafenApplicant(
                "Mustermann", "Erika", null, null, "1990-04-01", "first", null, null, null, null, "DE"));
        // The token of the applicant just created; the refused-token test passes a different
        // string instead.
        sdkToken = applicant.get("sdk_token");
        // A new folder for each test, which the TemporaryFolder rule removes afterwards.
        captured = folder.newFolder("captured");
    }

    @After
    public void stopStandIn() {
        // Stopped after each test, so the next test starts its own server.
        standIn.stop();
    }

    private void file(String name, String content) throws Exception {
        // The content is written as plain bytes, so an empty string makes an empty file.
        Files.write(new File(captured, name).toPath(), content.getBytes());
    }

    private void upload(String token) throws Exception {
        DocumentLivenessService service = new DocumentLivenessService(
                new IxsafenApiService(new IxsafenFetcher(baseUrl, token)), new SchedulersProvider());
        service.setFileUploadListener(new FileUploadListener() {
            @Override
            public void onFilesUploaded(DocumentLivenessResponse response) {
                uploaded = response;
            }

            @Override
            public void onFileUploadFailed(ErrorType errorType) {
                failure = errorType;
            }

            @Override
            public void onFilesNotFound() {
                notFound = true;
            }
        });
        service.uploadDocLivenessFiles(captured, SESSION, null);
        // Waits until any callback has fired; each test runs on a new instance, so the fields
        // start as null or false.
        StandIn.await(() -> uploaded != null || failure != null || notFound);
    }

    @Test
    public void fewerThanTwoFilesOfTheSessionAreNotFound() throws Exception {
        // One file of SESSION and one of session-2 leave the session with fewer than two files, so
        // nothing is uploaded.
        file("IXSAFEN_DL_IMG_1_" + SESSION + ".jpg", "front");
        file("IXSAFEN_DL_IMG_2_session-2.jpg", "back of another session");
        upload(sdkToken);

        assertEquals(true, notFound);
        assertNull(uploaded);
        assertNull(failure);
    }

    @Test
    public void bothSidesUploadedReachTheListenerWithTheirMediaIds() throws Exception {
        file("IXSAFEN_DL_IMG_1_" + SESSION + ".jpg", "front");
        file("IXSAFEN_DL_IMG_2_" + SESSION + ".jpg", "back");
        upload(sdkToken);

        // Each side gets its own media id; no video was among the files, so the video id stays
        // null.
        assertNotNull(uploaded.getFrontSide());
        assertNotNull(uploaded.getBackSide());
        assertNotEquals(uploaded.getFrontSide(), uploaded.getBackSide());
        assertNull(uploaded.getVideo());
    }

    @Test
    public void aTokenTheApiRefusesIsTokenExpired() throws Exception {
        file("IXSAFEN_DL_IMG_1_" + SESSION + ".jpg", "front");
        file("IXSAFEN_DL_IMG_2_" + SESSION + ".jpg", "back");
        // A token the API does not accept is reported as TokenExpired.
        upload("not-a-run-token");

        assertEquals(ErrorType.TokenExpired.INSTANCE, failure);
        assertNull(uploaded);
    }

    @Test
    public void anUploadTheApiRefusesOtherwiseIsGeneric() throws Exception {
        file("IXSAFEN_DL_IMG_1_" + SESSION + ".jpg", "front");
        // An empty back file makes the API refuse the upload, which is reported as Generic rather
        // than TokenExpired.
        file("IXSAFEN_DL_IMG_2_" + SESSION + ".jpg", "");
        upload(sdkToken);

        assertEquals(ErrorType.Generic.INSTANCE, failure);
        assertNull(uploaded);
    }
}
