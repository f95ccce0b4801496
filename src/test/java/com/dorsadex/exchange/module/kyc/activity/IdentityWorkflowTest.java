package com.dorsadex.exchange.module.kyc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.Members;
import com.dorsadex.exchange.module.main.activity.MainActivity;
import com.dorsadex.exchange.module.mine.widget.MineLineItemView;
import com.dorsadex.exchange.testing.StandIn;
import com.google.android.material.tabs.TabLayout;
import com.ixsafen.android.sdk.capture.IxsafenConfig;
import com.ixsafen.android.sdk.capture.common.SdkController;
import com.ixsafen.android.sdk.capture.ui.IxsafenActivity;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The identity job: from the identity intro through the member's details, the identity workflow
 * (its tasks served by the stand-in's workflow run) to the KYC status screen; then the workflow's
 * branches: an unsupported task, the user leaving, a failed API call, an error answer of the API.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentityWorkflowTest {
    private StandIn standIn;
    private KYCUserInfoActivity userInfo;
    private Intent workflowIntent;

    @Before
    public void logIn() throws Exception {
        standIn = new StandIn();
        IxsafenConfig.setApiBaseUrl("http://127.0.0.1:" + standIn.server.httpPort() + "/api/mobile/");
        StandIn.logIn(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD);
        // The camera permission the document's capture asks for, granted before.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void stopStandIn() {
        standIn.stop();
    }

    private static Members login() throws Exception {
        return StandIn.call(MobileApi.instance.login(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD, "captcha", "", 3));
    }

    /** Intro -> the member's details, sent -> the workflow's welcome screen (its fragment). */
    private IxsafenActivity openWorkflow() throws Exception {
        KYCIxsafenIntroActivity intro = Robolectric.buildActivity(KYCIxsafenIntroActivity.class).setup().get();
        intro.findViewById(R.id.btn_login).performClick();
        userInfo = Robolectric.buildActivity(KYCUserInfoActivity.class,
                Shadows.shadowOf(intro).getNextStartedActivity()).setup().get();
        ((EditText) userInfo.findViewById(R.id.et_first_name)).setText("Erika");
        ((EditText) userInfo.findViewById(R.id.et_last_name)).setText("Mustermann");
        ((EditText) userInfo.findViewById(R.id.et_dob)).setText("1990-04-01");
        ((EditText) userInfo.findViewById(R.id.et_country)).setText("SG");
        userInfo.findViewById(R.id.tv_add_account).performClick();
        StandIn.await(() -> (workflowIntent = nextForResult(userInfo, IxsafenActivity.class.getName())) != null);
        IxsafenActivity workflow = Robolectric.buildActivity(IxsafenActivity.class, workflowIntent).setup().get();
        assertEquals("Verify your identity", ((TextView) workflow.findViewById(R.id.title)).getText().toString());
        return workflow;
    }

    /** The welcome screen's next button: the run is loaded. */
    private static void startRun(IxsafenActivity workflow) {
        workflow.findViewById(R.id.next).performClick();
    }

    /**
     * The next intent started for a result whose component class or action is the given one; the
     * ones before it (started activities are listed for the whole app) are passed over.
     */
    private static Intent nextForResult(Activity activity, String classOrAction) {
        ShadowActivity shadow = Shadows.shadowOf(activity);
        for (ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult(); next != null;
                next = shadow.getNextStartedActivityForResult()) {
            if (classOrAction.equals(next.intent.getAction()) || (next.intent.getComponent() != null
                    && classOrAction.equals(next.intent.getComponent().getClassName()))) {
                return next.intent;
            }
        }
        return null;
    }

    /** The next started activity of the given class, passing over the others; null when none. */
    private static Intent nextStarted(Activity activity, Class<?> type) {
        ShadowActivity shadow = Shadows.shadowOf(activity);
        for (Intent next = shadow.getNextStartedActivity(); next != null; next = shadow.getNextStartedActivity()) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(android.R.id.title)).getText().toString();
    }

    /** Takes the photo the task asks for: the camera hands back a picture. */
    private static void capture(IxsafenActivity workflow) {
        capture(workflow, picture());
    }

    private static void capture(IxsafenActivity workflow, Bitmap picture) {
        workflow.findViewById(android.R.id.button1).performClick();
        photograph(workflow, picture);
    }

    /** A picture with something on it: something dark on white. */
    private static Bitmap picture() {
        int[] pixels = new int[16 * 16];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = i / 16 >= 4 && i / 16 < 12 && i % 16 >= 5 && i % 16 < 11 ? Color.DKGRAY : Color.WHITE;
        }
        return Bitmap.createBitmap(pixels, 16, 16, Bitmap.Config.ARGB_8888);
    }

    /** The camera started for the task hands back the picture. */
    private static void photograph(IxsafenActivity workflow, Bitmap picture) {
        Intent camera = nextForResult(workflow, MediaStore.ACTION_IMAGE_CAPTURE);
        Shadows.shadowOf(workflow).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", picture));
    }

    /**
     * Chooses the document on the document selection (it offers the documents the task takes for
     * the member's country), passes the permissions screen (the camera is permitted), then
     * photographs its front, and (asked for next) its back. The
     * front's check screen shows the chosen document (a driving licence, in the plain document
     * frame) as side 1 of 2, with its check mark.
     */
    private static void captureDocument(IxsafenActivity workflow) {
        workflow.findViewById(android.R.id.button1).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ViewGroup documents = workflow.findViewById(R.id.documentTypes);
        List<String> offered = new ArrayList<>();
        for (int i = 0; i < documents.getChildCount(); i++) {
            offered.add(((TextView) documents.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("Passport", "Identity card", "Driving licence"), offered);
        documents.getChildAt(2).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        photograph(workflow, picture());
        assertEquals("Now take a photo of the back of your ID document",
                ((TextView) workflow.findViewById(android.R.id.summary)).getText().toString());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ViewGroup steps = workflow.findViewById(R.id.flowStepsIndicator);
        assertEquals(2, steps.getChildCount());
        assertTrue(steps.getChildAt(0).isSelected());
        assertFalse(steps.getChildAt(1).isSelected());
        ViewGroup overlay = workflow.findViewById(R.id.frameOverlayContainer);
        assertEquals("Frame for your document", overlay.getChildAt(0).getContentDescription().toString());
        // Placed below the capture area once the laid out overlay gave its metrics.
        assertEquals(View.VISIBLE, workflow.findViewById(R.id.checkMarkContainer).getVisibility());
        capture(workflow);
    }

    /**
     * Records the face video the task asks for: the camera hands back its content Uri, whose
     * content is {@code take}; then the confirmation screen shows.
     */
    private static void record(IxsafenActivity workflow, String take) {
        Uri video = Uri.parse("content://test.videos/face.mp4");
        Shadows.shadowOf(workflow.getContentResolver()).registerInputStreamSupplier(video,
                () -> new ByteArrayInputStream(take.getBytes(StandardCharsets.UTF_8)));
        workflow.findViewById(android.R.id.button1).performClick();
        Intent camera = nextForResult(workflow, MediaStore.ACTION_VIDEO_CAPTURE);
        Shadows.shadowOf(workflow).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(video));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The workflow's result handed back to the details screen. */
    private void returnResult(IxsafenActivity workflow) throws Exception {
        StandIn.await(workflow::isFinishing);
        Shadows.shadowOf(userInfo).receiveResult(workflowIntent,
                Shadows.shadowOf(workflow).getResultCode(), Shadows.shadowOf(workflow).getResultIntent());
    }

    /** The screens the workflow's container shows from now on, by their fragments' class. */
    private static List<String> screensShown(IxsafenActivity workflow) {
        List<String> shown = new ArrayList<>();
        workflow.getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentResumed(FragmentManager fm, Fragment fragment) {
                        shown.add(fragment.getClass().getSimpleName());
                    }
                }, true);
        return shown;
    }

    @Test
    public void identityJobRunsFromIntroThroughTheWorkflowToTheKycStatus() throws Exception {
        IxsafenActivity workflow = openWorkflow();
        List<String> screens = screensShown(workflow);
        startRun(workflow);
        StandIn.await(() -> "Your ID document".equals(title(workflow)));
        captureDocument(workflow);
        StandIn.await(() -> "A selfie".equals(title(workflow)));
        capture(workflow);
        returnResult(workflow);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(workflow).getResultCode());
        // Loading while the run loads and while each capture uploads, nothing over a task, the
        // document selection, the permissions screen, the check screen after each side of the
        // document.
        assertEquals(Arrays.asList("ProgressDialogFragment", "EmptyFragment", "RestrictedDocumentHostFragment",
                "PermissionsManagementFragment", "EmptyFragment", "CaptureCheckFragment", "CaptureCheckFragment",
                "ProgressDialogFragment", "EmptyFragment", "ProgressDialogFragment"), screens);

        Intent[] status = new Intent[1];
        StandIn.await(() -> (status[0] = nextStarted(userInfo, KYCStep3Activity.class)) != null);
        assertEquals(1, status[0].getIntExtra("type", -1));
        KYCStep3Activity statusScreen = Robolectric.buildActivity(KYCStep3Activity.class, status[0]).setup().get();
        assertEquals(View.GONE, statusScreen.findViewById(R.id.next_btn).getVisibility());
        Members member = login();
        assertEquals("in_progress", member.getIxsafen().getStatus());
        assertEquals("Erika", member.getIxsafen().getNames().getEnglish().getFirst_name());
        // The Mine tab: the member's documents are under review.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tab)).getTabAt(3).select();
        TextView kyc = ((MineLineItemView) main.findViewById(R.id.mine_ll_item)).getMineItemRTv();
        StandIn.await(() -> "Verifying".contentEquals(kyc.getText()));
    }

    /** A passport has one side: after its one photo the run goes on to the selfie. */
    @Test
    public void aPassportTakesOnePhoto() throws Exception {
        IxsafenActivity workflow = openWorkflow();
        startRun(workflow);
        StandIn.await(() -> "Your ID document".equals(title(workflow)));
        workflow.findViewById(android.R.id.button1).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) workflow.findViewById(R.id.documentTypes)).getChildAt(0).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        photograph(workflow, picture());
        StandIn.await(() -> "A selfie".equals(title(workflow)));
        assertNull(nextForResult(workflow, MediaStore.ACTION_IMAGE_CAPTURE));
    }

    /** A selfie in which the face detector finds no face (a blank picture) is asked for again. */
    @Test
    public void aSelfieWithNoFaceIsAskedForAgain() throws Exception {
        IxsafenActivity workflow = openWorkflow();
        startRun(workflow);
        StandIn.await(() -> "Your ID document".equals(title(workflow)));
        captureDocument(workflow);
        StandIn.await(() -> "A selfie".equals(title(workflow)));
        List<String> screens = screensShown(workflow);
        capture(workflow, Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
        TextView subtitle = workflow.findViewById(android.R.id.summary);
        StandIn.await(() -> "No face found in the photo: take the selfie again".equals(subtitle.getText().toString()));
        assertTrue(workflow.findViewById(android.R.id.button1).isEnabled());
        // Not uploaded: no loading screen came up, the selfie task stays.
        assertEquals(Arrays.asList(), screens);
        assertEquals("A selfie", title(workflow));

        capture(workflow);
        returnResult(workflow);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(workflow).getResultCode());
    }

    /**
     * A face video is confirmed before its upload: recorded, recorded again from its confirmation
     * (the task is back and its button restarts the camera), recorded, confirmed; the run finishes.
     */
    @Test
    public void aFaceVideoIsRecordedAgainThenConfirmedAndTheRunFinishes() throws Exception {
        standIn.server.store().workflowTasks.clear();
        standIn.server.store().workflowTasks.add("upload_face_video");
        IxsafenActivity workflow = openWorkflow();
        List<String> screens = screensShown(workflow);
        startRun(workflow);
        StandIn.await(() -> "A short video".equals(title(workflow)));
        record(workflow, "first take");
        workflow.findViewById(R.id.restartRecordingButton).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextForResult(workflow, MediaStore.ACTION_VIDEO_CAPTURE));
        assertEquals("A short video", title(workflow));
        record(workflow, "second take");
        workflow.findViewById(R.id.uploadButton).performClick();
        returnResult(workflow);

        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(workflow).getResultCode());
        assertEquals(Arrays.asList("ProgressDialogFragment", "EmptyFragment", "LivenessConfirmationFragment",
                "EmptyFragment", "LivenessConfirmationFragment", "ProgressDialogFragment"), screens);
    }

    @Test
    public void anUnsupportedTaskEndsTheRunWithAnException() throws Exception {
        standIn.server.store().workflowTasks.set(1, "sign_contract");
        IxsafenActivity workflow = openWorkflow();
        startRun(workflow);
        StandIn.await(() -> "Your ID document".equals(title(workflow)));
        captureDocument(workflow);
        returnResult(workflow);

        assertEquals(IxsafenActivity.RESULT_EXCEPTION, Shadows.shadowOf(workflow).getResultCode());
        assertEquals("Unsupported task: sign_contract", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(userInfo, KYCStep3Activity.class));
        assertEquals("unverified", login().getIxsafen().getStatus());
    }

    @Test
    public void theUserLeavingIsAnExitAndNoCheckIsMade() throws Exception {
        IxsafenActivity workflow = openWorkflow();
        startRun(workflow);
        StandIn.await(() -> "Your ID document".equals(title(workflow)));
        workflow.onBackPressed();
        returnResult(workflow);

        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(workflow).getResultCode());
        assertEquals("Identity verification was not finished", ShadowToast.getTextOfLatestToast());
        assertFalse(userInfo.isFinishing());
        assertNull(nextStarted(userInfo, KYCStep3Activity.class));
        assertEquals("unverified", login().getIxsafen().getStatus());
    }

    /**
     * A document selection that has no document to offer (its country's documents are gone) shows
     * the generic error; its OK goes back to the task, whose button offers the selection again.
     */
    @Test
    public void aFailedDocumentSelectionShowsTheErrorWhoseOkGoesBackToTheTask() throws Exception {
        IxsafenActivity workflow = openWorkflow();
        startRun(workflow);
        StandIn.await(() -> "Your ID document".equals(title(workflow)));
        SdkController.getInstance().getSdkComponent().getDocumentsStore().setSupportedDocs(Collections.emptyMap());
        workflow.findViewById(android.R.id.button1).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Something went wrong. Please try again.",
                ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        List<String> screens = screensShown(workflow);
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("EmptyFragment"), screens);
        assertEquals("Your ID document", title(workflow));
        assertTrue(workflow.findViewById(android.R.id.button1).isEnabled());
        assertFalse(workflow.isFinishing());
    }

    /**
     * The workflow-run API refusing a call (its error answer) reaches onException with the API's
     * message: here the run was moved on elsewhere (a second screen of the same run) and the task
     * on screen is no longer the current one.
     */
    @Test
    public void anErrorAnswerOfTheApiReachesOnExceptionWithItsMessage() throws Exception {
        IxsafenActivity workflow = openWorkflow();
        IxsafenActivity other = Robolectric.buildActivity(IxsafenActivity.class, workflowIntent).setup().get();
        for (IxsafenActivity screen : new IxsafenActivity[] {workflow, other}) {
            startRun(screen);
            StandIn.await(() -> "Your ID document".equals(title(screen)));
        }
        captureDocument(other);
        StandIn.await(() -> "A selfie".equals(title(other)));
        captureDocument(workflow);
        returnResult(workflow);

        assertEquals(IxsafenActivity.RESULT_EXCEPTION, Shadows.shadowOf(workflow).getResultCode());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith("is not the current task"));
        assertNull(nextStarted(userInfo, KYCStep3Activity.class));
    }

    @Test
    public void aFailedApiCallReachesOnException() throws Exception {
        IxsafenActivity workflow = openWorkflow();
        standIn.stop();
        startRun(workflow);
        returnResult(workflow);

        assertEquals(IxsafenActivity.RESULT_EXCEPTION, Shadows.shadowOf(workflow).getResultCode());
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
        assertNull(nextStarted(userInfo, KYCStep3Activity.class));
    }
}
