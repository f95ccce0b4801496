/*
 * Runs the residential-address form with Robolectric against a StandIn server, logged in as a
 * Singapore member before each test. A minimal PDF written to a temp file is registered with
 * PickedFile under the DOCUMENTS authority, so a gallery pick points at it. openAddressForm
 * reaches the form from the KYC status screen in its verified mode and waits for the not-verified
 * status. fillAddressAndCountry then sets both address lines and answers the country chooser. The
 * tests cover a submission with an uploaded proof, a proof taken with the camera, and a submission
 * without proof that is refused.
 */
package com.dorsadex.exchange.module.kyc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.GeographicAddressState;
import com.dorsadex.exchange.module.global.dialog.SelectPhotosDialog;
import com.dorsadex.exchange.push.PusherClient;
import com.dorsadex.exchange.testing.PickedFile;
import com.dorsadex.exchange.testing.StandIn;
import com.dorsadex.exchange.module.asset.AreaCodeRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/**
 * The residential address of a verified Singapore member against the exchange stand-in: from the
 * KYC status screen to the address form, a proof document picked, uploaded and scanned, the
 * country chosen, and the address submitted for review.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyResidentAddressTest {
    private static final String DOCUMENTS = "test.documents";
    private StandIn standIn;

    @Before
    public void logInAsSingaporeMember() throws Exception {
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        standIn = new StandIn();
        StandIn.logIn("kyc-sg@dorsadex.test", "Kyc1234!");
        File pdf = File.createTempFile("proof-of-address", ".pdf");
        // Only a bare PDF header, one empty object and a trailer: enough for a file typed
        // application/pdf, and its content is not checked here.
        Files.write(pdf.toPath(), "%PDF-1.4\n1 0 obj << >> endobj\ntrailer << >>\n%%EOF\n".getBytes(StandardCharsets.US_ASCII));
        PickedFile.register(DOCUMENTS, pdf, "application/pdf");
    }

    @After
    public void stopStandIn() {
        PusherClient.getInstance().disconnect();
        standIn.stop();
    }

    private static VerifyResidentAddressActivity openAddressForm() throws Exception {
        // Built straight from an intent with type 2, the verified mode in which KycTest shows the
        // address button to a Singapore member, instead of going through the deep link.
        KYCStep3Activity status = Robolectric.buildActivity(KYCStep3Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), KYCStep3Activity.class).putExtra("type", 2)).setup().get();
        status.findViewById(R.id.submit_resi_address_btn).performClick();
        // Idling the main looper lets any work the tap posted run before the started intent is
        // read.
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(status).getNextStartedActivity();
        // The form is built from the intent the status screen started. Its status text is compared
        // through contentEquals because getText returns a CharSequence, and it is awaited rather
        // than read once because it changes after setup.
        VerifyResidentAddressActivity activity = Robolectric.buildActivity(VerifyResidentAddressActivity.class, next).setup().get();
        // no address on record: "not verified"
        StandIn.await(() -> activity.getString(R.string.not_verified)
                .contentEquals(((TextView) activity.findViewById(R.id.tv_address_status)).getText()));
        return activity;
    }

    private static void fillAddressAndCountry(VerifyResidentAddressActivity activity) {
        // mEtResiAddr and mEtResiAddr1 become the first and second address lines, as the on-record
        // check reads them back.
        activity.mEtResiAddr.getEditText().setText("1 Raffles Place");
        activity.mEtResiAddr1.getEditText().setText("#20-01");
        activity.findViewById(R.id.ic_residential_country).performClick();
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        // The chooser is answered with the SG area code from AreaCodeRepository, which ends up as
        // the address's iso_code.
        Shadows.shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().putExtra("AreaCode", AreaCodeRepository.getInstance().getAreaCode("SG")));
    }

    @Test
    public void aSingaporeMemberSubmitsAnAddressWithAScannedProofDocument() throws Exception {
        VerifyResidentAddressActivity activity = openAddressForm();
        fillAddressAndCountry(activity);

        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted only in the tests that open the photo dialog; the no-proof test
        // never needs them.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.btn_select_file).performClick();
        ShadowLooper.idleMainLooper();
        activity.getFragmentManager().executePendingTransactions();
        SelectPhotosDialog dialog = (SelectPhotosDialog) activity.getFragmentManager()
                .findFragmentByTag(SelectPhotosDialog.class.getName());
        assertNotNull(dialog);
        // photos_item2 is the gallery choice, and the picker's result points at the registered
        // PDF.
        dialog.getDialog().findViewById(R.id.photos_item2).performClick();
        Intent picker = Shadows.shadowOf(activity).getNextStartedActivity();
        Shadows.shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://" + DOCUMENTS + "/proof-of-address.pdf")));
        // uploaded (POST file) and found clean by the scan (POST file_info)
        StandIn.await(() -> activity.fileUploaded);

        activity.findViewById(R.id.tv_submit_address).performClick();
        // Submitting sends the address, and the form's addressStatus turns pending once the server
        // answers.
        StandIn.await(() -> "pending".equals(activity.addressStatus));
        assertEquals(activity.getString(R.string.verif_pending),
                ((TextView) activity.findViewById(R.id.tv_address_status)).getText().toString());
        // The server's record is checked as well, so a wrong country or line order would show here
        // even if the form's label were right.
        GeographicAddressState onRecord = StandIn.call(MobileApi.instance.getLatestGeographicAddress());
        assertEquals("pending", onRecord.getState());
        assertEquals("SG", onRecord.getIso_code());
        assertEquals("1 Raffles Place", onRecord.getAddress().get(0));
        assertEquals("#20-01", onRecord.getAddress().get(1));
    }

    @Test
    public void theCameraChoiceTakesTheProofDocumentsPhoto() throws Exception {
        VerifyResidentAddressActivity activity = openAddressForm();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.btn_select_file).performClick();
        ShadowLooper.idleMainLooper();
        activity.getFragmentManager().executePendingTransactions();
        ((SelectPhotosDialog) activity.getFragmentManager().findFragmentByTag(SelectPhotosDialog.class.getName()))
                .getDialog().findViewById(R.id.tv_select_photos_camera).performClick();
        Intent camera = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera writes its photo where the screen's file provider points it
        try (OutputStream out = activity.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            ImageIO.write(new BufferedImage(120, 100, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }
        // The camera result carries no data, and the upload is awaited through fileUploaded, as
        // with a picked file.
        Shadows.shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
        StandIn.await(() -> activity.fileUploaded);
    }

    @Test
    public void anAddressWithoutAProofDocumentIsNotSent() throws Exception {
        VerifyResidentAddressActivity activity = openAddressForm();
        fillAddressAndCountry(activity);

        activity.findViewById(R.id.tv_submit_address).performClick();
        ShadowLooper.idleMainLooper();
        // The toast asks for the proof of address, and getLatestGeographicAddress returning null
        // shows that nothing reached the server.
        assertEquals(activity.getString(R.string.error_field_required_address_poa), ShadowToast.getTextOfLatestToast());
        assertNull(StandIn.call(MobileApi.instance.getLatestGeographicAddress()));
    }
}
