/*
 * Runs the two KYT screens with Robolectric against a StandIn server, logged in as a Singapore
 * member before each test. A blank JPEG is written to a temp file and registered with PickedFile
 * under the PHOTOS authority; gallery picks point at it, and camera captures copy its bytes. The
 * helpers open the photo dialog from an upload tile, answer the started picker or camera with a
 * result, and fill the six bank fields. The tests then follow KYTActivity's intent into
 * KYTSecondActivity and check that its submit button waits for every input.
 */
package com.dorsadex.exchange.module.kyc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.global.dialog.SelectPhotosDialog;
import com.dorsadex.exchange.module.kyc.widget.KYCItemView;
import com.dorsadex.exchange.push.PusherClient;
import com.dorsadex.exchange.testing.PickedFile;
import com.dorsadex.exchange.testing.StandIn;

import exchangeserver.KycRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/**
 * KYT bank information against the exchange stand-in: a bank document photo on the first screen,
 * the bank fields and a second document on the next, submitted with both files.
 */
@RunWith(RobolectricTestRunner.class)
public class KytTest {
    private static final String PHOTOS = "test.photos";
    private static String photoPath;
    private StandIn standIn;

    @Before
    public void logIn() throws Exception {
        // Butterknife's debounce flag is static and may be left off by a tap in an earlier test,
        // so it is forced on for this test's first tap.
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        standIn = new StandIn();
        StandIn.logIn("kyc-sg@dorsadex.test", "Kyc1234!");
        File photo = File.createTempFile("bank-statement", ".jpg");
        // A 120 by 100 black RGB image is enough for the screens to take a photo; its content is
        // never checked.
        ImageIO.write(new BufferedImage(120, 100, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        photoPath = photo.getAbsolutePath();
        PickedFile.register(PHOTOS, photo, "image/jpeg");
        // Camera and storage permissions are granted up front, so no permission request stands
        // between the dialog's choices and the started screens.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopStandIn() {
        PusherClient.getInstance().disconnect();
        standIn.stop();
    }

    /** Taps the upload tile and picks the source in its dialog: the screen then started. */
    private static Intent choose(Activity activity, int tile, int source) {
        ((com.dorsadex.exchange.module.kyc.widget.IdentityItemView) activity.findViewById(tile)).getTopRl().performClick();
        // The dialog opened by a tap on the tile's top part is only committed. Idling the looper
        // and running pending transactions are needed before it can be found by its class-name
        // tag.
        ShadowLooper.idleMainLooper();
        activity.getFragmentManager().executePendingTransactions();
        SelectPhotosDialog dialog = (SelectPhotosDialog) activity.getFragmentManager()
                .findFragmentByTag(SelectPhotosDialog.class.getName());
        dialog.getDialog().findViewById(source).performClick();
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** Picks "from the gallery" and returns the photo. */
    private static void pickPhoto(Activity activity, int tile) {
        Intent picker = choose(activity, tile, R.id.photos_item2);
        // The gallery result carries a content URI under the PHOTOS authority, the one registered
        // in @Before with the temp JPEG.
        Shadows.shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://" + PHOTOS + "/photo.jpg")));
    }

    /** Picks the camera, which writes its photo where the screen's file provider points it. */
    private static void takePhoto(Activity activity, int tile) throws Exception {
        Intent camera = choose(activity, tile, R.id.tv_select_photos_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The screen's capture intent names its output URI in EXTRA_OUTPUT. Writing the JPEG's
        // bytes through the content resolver does what a camera app would, and the result intent
        // is empty because the screen reads the file it named.
        try (OutputStream out = activity.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(Files.readAllBytes(new File(photoPath).toPath()));
        }
        Shadows.shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
    }

    private static void fillBankFields(KYTSecondActivity second) {
        int[] fields = {R.id.identifyNumItemView1, R.id.identifyNumItemView2, R.id.identifyNumItemView3,
                R.id.identifyNumItemView4, R.id.identifyNumItemView5, R.id.identifyNumItemView6};
        // Paired by index with fields, so both arrays must keep the same length and order. The
        // fifth value is the one read back as bank_code from the server's store.
        String[] values = {"DBS Bank", "Singapore Member", "12 Marina Boulevard", "SG", "DBSSSGSG", "0123456789"};
        for (int i = 0; i < fields.length; i++) {
            ((KYCItemView) second.findViewById(fields[i])).getEditText().setText(values[i]);
        }
    }

    @Test
    public void bankInformationIsSubmittedWithBothDocuments() throws Exception {
        KYTActivity first = Robolectric.buildActivity(KYTActivity.class).setup().get();
        assertFalse(first.findViewById(R.id.submit_btn).isEnabled());
        pickPhoto(first, R.id.identity_item_view);
        // photoFile is polled rather than checked once, since it is set after the picked result
        // comes back.
        StandIn.await(() -> first.photoFile != null);
        first.findViewById(R.id.submit_btn).performClick();
        Intent next = Shadows.shadowOf(first).getNextStartedActivity();
        assertEquals(KYTSecondActivity.class.getName(), next.getComponent().getClassName());

        KYTSecondActivity second = Robolectric.buildActivity(KYTSecondActivity.class, next).setup().get();
        fillBankFields(second);
        // every field is filled, the second document is still missing
        assertFalse(second.findViewById(R.id.loginBtn).isEnabled());
        pickPhoto(second, R.id.front_item_view);
        // The button enables only after the second photo, so waiting on it shows that the form
        // counted the document.
        StandIn.await(() -> second.findViewById(R.id.loginBtn).isEnabled());

        second.findViewById(R.id.loginBtn).performClick();
        StandIn.await(second::isFinishing);
        // The screen finishes with RESULT_OK. has_kyt on the account and the stored bank_code then
        // check that the server got the submission and its fields.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(second).getResultCode());
        assertTrue(StandIn.call(MobileApi.instance.getAccountInfo()).isHas_kyt());
        assertEquals("DBSSSGSG", KycRoutes.kytInfo(standIn.server.store(), "kyc-sg@dorsadex.test").getString("bank_code"));
    }

    @Test
    public void theCameraTakesTheDocumentsOnBothScreens() throws Exception {
        // Follows the same path as the gallery test, with camera captures instead. It ends once
        // the second screen's button enables, and nothing is submitted.
        KYTActivity first = Robolectric.buildActivity(KYTActivity.class).setup().get();
        takePhoto(first, R.id.identity_item_view);
        StandIn.await(() -> first.photoFile != null);
        first.findViewById(R.id.submit_btn).performClick();
        KYTSecondActivity second = Robolectric.buildActivity(KYTSecondActivity.class,
                Shadows.shadowOf(first).getNextStartedActivity()).setup().get();
        fillBankFields(second);
        takePhoto(second, R.id.front_item_view);
        StandIn.await(() -> second.findViewById(R.id.loginBtn).isEnabled());
    }
}
