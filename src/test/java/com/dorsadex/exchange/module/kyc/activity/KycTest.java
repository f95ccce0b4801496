/*
 * Drives the KYC screens with Robolectric against a StandIn server, with members logged in through
 * StandIn by email: opening identity from the Mine tab, choosing personal or corporate and
 * confirming in a dialog, the status screen reached by deep link, the residential address offer
 * and the survey's JavaScript result. Each test starts a fresh StandIn in @Before and stops it in
 * @After, along with the sticky EventBus events and the push client. Helpers chain screens by
 * reading the intent a screen started and building the next activity from it, so each step checks
 * which screen came next.
 */
package com.dorsadex.exchange.module.kyc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorsadex.core.network.Call;
import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.Members;
import com.dorsadex.exchange.module.leverage.dialog.LeverageConfirmDialog;
import com.dorsadex.exchange.module.main.activity.MainActivity;
import com.dorsadex.exchange.push.PusherClient;
import com.dorsadex.exchange.testing.StandIn;
import com.dorsadex.exchange.util.DeepLinkRouter;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/**
 * Identity against the exchange stand-in: choosing personal or corporate, the KYC status screen's
 * modes from the member's fields, and the survey's result.
 */
@RunWith(RobolectricTestRunner.class)
public class KycTest {
    /**
     * Shared by the seeded members this class logs in, except the demo member, whose password
     * comes from StandIn.
     */
    private static final String PASSWORD = "Kyc1234!";
    private StandIn standIn;

    @Before
    public void startStandIn() throws Exception {
        // Butterknife's debounce flag is static, and a tap in an earlier test can leave it off
        // with its re-enabling post never run. That would swallow this test's first tap, so the
        // flag is forced on before each test.
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        standIn = new StandIn();
    }

    @After
    public void stopStandIn() {
        EventBus.getDefault().removeAllStickyEvents();
        PusherClient.getInstance().disconnect();
        standIn.stop();
    }

    private static Members logIn(String email) throws Exception {
        return logIn(email, PASSWORD);
    }

    private static Members logIn(String email, String password) throws Exception {
        Members member = StandIn.logIn(email, password);
        return member;
    }

    /** The error of a call, or null when it succeeded. */
    private static <T> ReqError errorOf(Call<T> call) throws Exception {
        // One-element arrays let the anonymous callback write results that the method reads after
        // waiting. done is set on both paths, so the wait ends on success as well as failure, and
        // error stays null on success.
        ReqError[] error = new ReqError[1];
        boolean[] done = new boolean[1];
        call.enqueue(new ResponseCallback<T>() {
            @Override
            public void onSuccess(T value) {
                done[0] = true;
            }

            @Override
            public void onError(ReqError reqError) {
                error[0] = reqError;
                done[0] = true;
            }
        });
        StandIn.await(() -> done[0]);
        return error[0];
    }

    /** Main -> Mine tab -> the identity row; returns what it starts. */
    private static Intent openIdentityFromMine() {
        // setup() takes MainActivity through create, start and resume, so its tabs exist before
        // the switch to Mine.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // launchFourthTab starts an intent rather than switching in place. Handing that intent
        // back through newIntent delivers it to the same activity, which then shows the Mine tab
        // holding the identity row.
        MainActivity.launchFourthTab(main);
        controller.newIntent(Shadows.shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.mine_ll_item).performClick();
        return Shadows.shadowOf(main).getNextStartedActivity();
    }

    /**
     * Taps a type card, then the KYC button, and confirms in the kycDialog. It returns the screen
     * started once the KYC screen finishes. card is mKycRel1 for personal or mKycRel2 for
     * corporate, as the tests pair them with the member type they read back.
     */
    private static Intent chooseType(KYCActivity activity, int card) throws Exception {
        activity.findViewById(card).performClick();
        // butterknife's taps are debounced until the main looper runs its re-enabling post
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.mBtnKyc).performClick();
        ShadowLooper.idleMainLooper();
        // The confirmation is a fragment whose add is only committed, so pending transactions must
        // run before it can be found by its tag.
        activity.getFragmentManager().executePendingTransactions();
        LeverageConfirmDialog dialog = (LeverageConfirmDialog) activity.getFragmentManager().findFragmentByTag("kycDialog");
        dialog.getView().findViewById(R.id.positive_text).performClick();
        // The tests read the member type back right after this, which relies on the choice being
        // stored by the time the screen finishes.
        StandIn.await(activity::isFinishing);
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aNewMemberChoosesPersonalAndGoesOnToTheIdentityCapture() throws Exception {
        logIn("kyc-new@dorsadex.test");
        Intent kyc = openIdentityFromMine();
        assertEquals(KYCActivity.class.getName(), kyc.getComponent().getClassName());

        KYCActivity activity = Robolectric.buildActivity(KYCActivity.class, kyc).setup().get();
        Intent intro = chooseType(activity, R.id.mKycRel1);
        assertEquals(KYCIxsafenIntroActivity.class.getName(), intro.getComponent().getClassName());
        // The choice is read back from the account info, not from the screen, so this checks what
        // the server stored.
        assertEquals("personal", StandIn.call(MobileApi.instance.getAccountInfo()).getMember_type());

        KYCIxsafenIntroActivity introActivity = Robolectric.buildActivity(KYCIxsafenIntroActivity.class, intro).setup().get();
        introActivity.findViewById(R.id.btn_login).performClick();
        Intent capture = Shadows.shadowOf(introActivity).getNextStartedActivity();
        assertEquals(KYCUserInfoActivity.class.getName(), capture.getComponent().getClassName());
    }

    @Test
    public void corporateOpensTheCorporateScreenAndTheTypeIsChosenOnce() throws Exception {
        logIn("kyc-new@dorsadex.test");
        // Built without an intent, unlike in the first test, so the type choice does not depend on
        // arriving from the Mine tab.
        KYCActivity activity = Robolectric.buildActivity(KYCActivity.class).setup().get();
        Intent next = chooseType(activity, R.id.mKycRel2);
        assertEquals(KYCCorporateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("corporate", StandIn.call(MobileApi.instance.getAccountInfo()).getMember_type());

        // a second choice is refused and changes nothing
        assertNotNull(errorOf(MobileApi.instance.setMemberType("personal")));
        assertEquals("corporate", StandIn.call(MobileApi.instance.getAccountInfo()).getMember_type());
    }

    private static KYCStep3Activity statusScreenFor(String email) throws Exception {
        return statusScreenFor(email, PASSWORD);
    }

    /**
     * Logs in, routes the KYC deep link from a fresh MainActivity and builds the status screen
     * from the intent it started. The router picks the screen's mode and passes it as the type
     * extra, which each test reads back.
     */
    private static KYCStep3Activity statusScreenFor(String email, String password) throws Exception {
        logIn(email, password);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DeepLinkRouter.handleUrl("abcc://account?item=kyc", main);
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(KYCStep3Activity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(KYCStep3Activity.class, next).setup().get();
    }

    private static String status(Activity activity) {
        return ((TextView) activity.findViewById(R.id.auth_status_tv)).getText().toString();
    }

    @Test
    public void theStatusScreenFollowsTheMembersVerificationAndSurveyStates() throws Exception {
        // verifying, survey submitted: under review, no buttons
        KYCStep3Activity verifying = statusScreenFor("kyc-verifying@dorsadex.test");
        // The type extra codes the mode: 1 verifying, 2 verified, 3 documents rejected, 4 survey
        // rejected, 5 prohibited, as the cases below show.
        assertEquals(1, verifying.getIntent().getIntExtra("type", -1));
        assertEquals(View.GONE, verifying.findViewById(R.id.next_btn).getVisibility());
        assertEquals(View.GONE, verifying.findViewById(R.id.nav_btns_ll).getVisibility());

        // verified (the demo member, from Germany): deposit and trade, no residential address
        KYCStep3Activity verified = statusScreenFor(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD);
        assertEquals(2, verified.getIntent().getIntExtra("type", -1));
        assertEquals(verified.getString(R.string.auth_done), status(verified));
        assertEquals(View.VISIBLE, verified.findViewById(R.id.nav_btns_ll).getVisibility());
        assertEquals(View.GONE, verified.findViewById(R.id.submit_resi_address_btn).getVisibility());

        // rejected documents: try again through the KYC start screen
        KYCStep3Activity rejected = statusScreenFor("kyc-rejected@dorsadex.test");
        assertEquals(3, rejected.getIntent().getIntExtra("type", -1));
        assertTrue(((TextView) rejected.findViewById(R.id.auth_status_info_tv)).getText().toString()
                .contains("kyc-rejected@dorsadex.test"));
        rejected.findViewById(R.id.next_btn).performClick();
        assertEquals(KYCNewActivity.class.getName(),
                Shadows.shadowOf(rejected).getNextStartedActivity().getComponent().getClassName());

        // survey rejected, and prohibited
        assertEquals(4, statusScreenFor("kyc-survey@dorsadex.test").getIntent().getIntExtra("type", -1));
        KYCStep3Activity prohibited = statusScreenFor("kyc-prohibited@dorsadex.test");
        assertEquals(5, prohibited.getIntent().getIntExtra("type", -1));
        // A prohibited member gets no next button, so there is no way to retry from this screen.
        assertEquals(View.GONE, prohibited.findViewById(R.id.next_btn).getVisibility());
    }

    @Test
    public void onlySingaporeMembersAreOfferedTheResidentialAddress() throws Exception {
        // This is the same verified mode 2 as the demo member's; only the country decides whether
        // the address button shows.
        KYCStep3Activity singapore = statusScreenFor("kyc-sg@dorsadex.test");
        assertEquals(2, singapore.getIntent().getIntExtra("type", -1));
        assertEquals(View.VISIBLE, singapore.findViewById(R.id.submit_resi_address_btn).getVisibility());
        singapore.findViewById(R.id.submit_resi_address_btn).performClick();
        Intent address = Shadows.shadowOf(singapore).getNextStartedActivity();
        assertEquals(VerifyResidentAddressActivity.class.getName(), address.getComponent().getClassName());
        // no valid address on record yet: the address screen opens for editing
        assertTrue(address.getBooleanExtra("IS_EDITING", false));

        // the stand-in takes addresses from Singapore members only
        logIn("kyc-verifying@dorsadex.test");
        // An address with the DE country code, sent as a non-Singapore member, is refused, so
        // errorOf returns the call's error rather than null.
        assertNotNull(errorOf(MobileApi.instance.createGeographicAddress("DE", new String[] {"1 Main St"}, "home", "geographic_address/1-a.pdf")));
    }

    @Test
    public void theSurveyResultOpensTheStatusScreen() throws Exception {
        logIn("kyc-verifying@dorsadex.test");
        // The start screen's button decides by the survey state. With the survey already
        // submitted, it starts nothing and only finishes.
        KYCNewActivity start = Robolectric.buildActivity(KYCNewActivity.class).setup().get();
        // the documents are in; the survey (state "initial" would open it) is submitted already
        start.findViewById(R.id.mLoginBtn).performClick();
        assertNull(Shadows.shadowOf(start).getNextStartedActivity());
        assertTrue(start.isFinishing());

        KYCSurveyActivity survey = Robolectric.buildActivity(KYCSurveyActivity.class).setup().get();
        // SurveyJsBridge holds the survey through a WeakReference. Calling onJSSuccess directly
        // plays the part of the survey page's script reporting its result.
        new KYCSurveyActivity.SurveyJsBridge(new java.lang.ref.WeakReference<>(survey)).onJSSuccess("done");
        Intent next = Shadows.shadowOf(survey).getNextStartedActivity();
        assertEquals(KYCStep3Activity.class.getName(), next.getComponent().getClassName());
        // Type 1 is the under-review mode, the same mode a verifying member gets.
        assertEquals(1, next.getIntExtra("type", -1));
        assertTrue(survey.isFinishing());
    }
}
