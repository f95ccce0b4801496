/*
 * Drives the crypto withdrawal screens end to end under Robolectric against a StandIn server that
 * each test creates in setup and stops afterwards. Setup logs the demo member in, binds an
 * authenticator, whitelists one BTC address and loads the asset cache, so every test starts with a
 * 0.35 BTC balance and that single address. The helpers walk from the coin chooser to the withdraw
 * screen and through the address list, and feed each sub-screen's result back with
 * ShadowActivity.receiveResult instead of running it, except where a test builds that screen
 * itself. call blocks on an asynchronous API call through Result, and balance reads the server's
 * figure to check what was held or released.
 */
package com.dorsadex.exchange.module.assets.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.dorsadex.core.network.Call;
import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.account.activity.AppTwoFactorActivity;
import com.dorsadex.exchange.module.account.fragment.TwoFactorEmailFragment;
import com.dorsadex.exchange.module.asset.AssetCache;
import com.dorsadex.exchange.module.bean.Asset;
import com.dorsadex.exchange.module.bean.Members;
import com.dorsadex.exchange.module.bean.Withdraw;
import com.dorsadex.exchange.module.global.dialog.ConfirmDialog;
import com.dorsadex.exchange.module.global.widget.InputTimerItemView;
import com.dorsadex.exchange.module.bean.WithdrawAddress;
import com.dorsadex.exchange.module.safe.activity.VerifyEmailCodeActivity;
import com.dorsadex.exchange.testing.StandIn;

import exchangeserver.AccountRoutes;
import exchangeserver.AssetRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Withdraw crypto against the exchange stand-in: choose the coin, take an address from the
 * whitelist, pass the second factor (the authenticator or an e-mailed factor code), enter the e-mailed code; the whitelist itself (add, delete);
 * the withdrawal history with the cancel of a pending one; and the rules the screen and the server
 * apply on the way (minimum, fee, balance, memo, a second factor).
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {
    /**
     * The only BTC address setup whitelists; the one-argument chooseWhitelistedAddress expects it
     * as the single row of the list.
     */
    private static final String ADDRESS = "bc1qw508d6qejxtdg4y5r3zarvary0c5xw7kv8f3t4";

    private StandIn standIn;
    /**
     * Authenticator secret returned at binding; StandIn.totp turns it into the current code for
     * each second-factor step a test answers by hand.
     */
    private String secret;

    @Before
    public void logInWithAuthenticator() throws Exception {
        // butterknife re-enables taps in a post to the main looper; start each test enabled
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so the receiver passed to setBoolean is null.
        enabled.setBoolean(null, true);
        standIn = new StandIn();
        StandIn.logIn(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD);
        Robolectric.buildActivity(Activity.class).setup();
        // The wait is wall-clock time, so every test's setup takes at least two seconds before the
        // second login.
        long settled = System.currentTimeMillis() + 2000;
        StandIn.await(() -> System.currentTimeMillis() > settled);
        StandIn.logIn(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD);
        // the member binds Google Authenticator and whitelists an address, as in the security
        // centre and the address screen
        secret = call(MobileApi.instance.getAppTwoFactorOtp()).value.getOtp_secret();
        assertNotNull(call(MobileApi.instance.verifyAppTwoFactor("bind", StandIn.totp(secret), StandIn.DEMO_PASSWORD, "")).value);
        // Adding to the whitelist also needs a fresh authenticator code; the label "cold wallet"
        // comes back later as the withdrawal's fund_extra.
        assertNotNull(call(MobileApi.instance.createWhitelistAddress("btc", "cold wallet", ADDRESS, "app", StandIn.totp(secret), "", "")).value);
        // The session member is reloaded after binding, so the screens read the account with its
        // second factor on.
        MemberSession.getInstance().setMember(call(MobileApi.instance.getAccountInfo()).value);
        // loadAssets does not block; the coin chooser needs a non-empty cache to show any rows,
        // hence the wait.
        AssetCache.getInstance().loadAssets();
        StandIn.await(() -> AssetCache.getInstance().getAssets() != null
                && !AssetCache.getInstance().getAssets().isEmpty());
    }

    @After
    public void stopStandIn() {
        // A new StandIn is built in each setup, so nothing a test withdraws or whitelists carries
        // over to the next.
        standIn.stop();
    }

    @Test
    public void anAmountTypedBeforeChoosingTheAddressSurvivesTheReturnToTheScreen() throws Exception {
        // The amount is typed before the address list is opened and closed, and the screen must
        // not reset it when it comes back to the front.
        WithdrawActivity withdraw = withdrawScreenForBtc();
        withdraw.mEtAmount.setText("0.1");
        chooseWhitelistedAddress(withdraw);

        // Instrumentation runs pause and resume straight on the live activity, as when returning
        // from another screen.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(withdraw);
        instrumentation.callActivityOnResume(withdraw);

        assertEquals("0.1", withdraw.mEtAmount.getText().toString());
        assertEquals(ADDRESS, withdraw.mTvAddress.getText().toString());
    }

    @Test
    public void withdrawBtcToAWhitelistedAddressWithTheEmailedCode() throws Exception {
        WithdrawActivity withdraw = withdrawScreenForBtc();
        chooseWhitelistedAddress(withdraw);
        withdraw.mEtAmount.setText("0.1");
        // The confirm view is tapped before the withdraw button is checked, as each flow here
        // does.
        click(withdraw.mTvUserConfirm);
        assertTrue(withdraw.mBtnWithDraw.isEnabled());
        click(withdraw.mBtnWithDraw);

        // the second factor: the authenticator screen answers with its type and code
        ShadowActivity shadow = Shadows.shadowOf(withdraw);
        // nextForResult skips any other screens started for a result before the verify screen.
        ShadowActivity.IntentForResult verify = nextForResult(shadow, AppTwoFactorActivity.class);
        assertNotNull(verify);
        // The verify screen is not run; the test hands back the result it would send: the success
        // flag, the factor type "app" and a current code.
        shadow.receiveResult(verify.intent, Activity.RESULT_OK, new Intent()
                .putExtra("param_verify_success", true).putExtra("type", "app").putExtra("code", StandIn.totp(secret)));

        // A one-element array lets the polling lambda store the intent it finds; the code screen
        // is only started once the server has taken the withdrawal.
        ShadowActivity.IntentForResult[] email = new ShadowActivity.IntentForResult[1];
        StandIn.await(() -> (email[0] = nextForResult(shadow, VerifyEmailCodeActivity.class)) != null);
        // The withdrawId extra carries the server's id, with which the emailed code is read from
        // the server's store.
        String id = email[0].intent.getStringExtra("withdrawId");
        VerifyEmailCodeActivity codeScreen = Robolectric.buildActivity(VerifyEmailCodeActivity.class, email[0].intent).setup().get();
        String code = AssetRoutes.withdrawCode(standIn.server.store(), StandIn.DEMO_EMAIL, id);
        ((android.widget.EditText) codeScreen.findViewById(R.id.customInput)).setText(code);
        StandIn.await(codeScreen::isFinishing);
        ShadowActivity codeShadow = Shadows.shadowOf(codeScreen);
        assertEquals(Activity.RESULT_OK, codeShadow.getResultCode());

        // The code screen's own result code and intent are passed back unchanged, so the withdraw
        // screen reacts to what it really returned.
        shadow.receiveResult(email[0].intent, codeShadow.getResultCode(), codeShadow.getResultIntent());
        assertNotNull(nextForResult(shadow, WithdrawalResultActivity.class));

        // Page 1 with 100 per page; the newest withdrawal, the one just made, is first.
        Withdraw done = call(MobileApi.instance.getWithdraws(1, 100)).value.getWithdraws().get(0);
        assertEquals("submitted", done.getState());
        assertEquals(ADDRESS, done.getFund_uid());
        assertEquals("cold wallet", done.getFund_extra());
        // 0.1 sent less the fee gives 0.0995 received, so the fee is 0.0005; the full 0.1 is taken
        // from 0.35, leaving 0.25.
        assertEquals("0.0995", done.getAmount());
        assertEquals("0.25", balance("btc"));
    }

    @Test
    public void aMemberWhoseSecondFactorIsEmailWithdrawsWithTheEmailedFactorCode() throws Exception {
        // the member swaps the authenticator for the e-mail factor
        assertNotNull(call(MobileApi.instance.verifyAppTwoFactor("unbind", StandIn.totp(secret), StandIn.DEMO_PASSWORD, "")).value);
        // Binding the e-mail factor sends a code under the "verify:email" kind; lastCode reads it
        // back from the store, and confirming it completes the swap.
        call(MobileApi.instance.verifyTwoFactorByEmail("bind", "email", StandIn.DEMO_EMAIL, ""));
        String bindCode = AccountRoutes.lastCode(standIn.server.store(), "verify:email", StandIn.DEMO_EMAIL);
        assertNotNull(call(MobileApi.instance.confirmTwoFactor("bind", "email", bindCode, "")).value);
        MemberSession.getInstance().setMember(call(MobileApi.instance.getAccountInfo()).value);

        WithdrawActivity withdraw = withdrawScreenForBtc();
        chooseWhitelistedAddress(withdraw);
        withdraw.mEtAmount.setText("0.1");
        click(withdraw.mTvUserConfirm);
        click(withdraw.mBtnWithDraw);
        ShadowActivity shadow = Shadows.shadowOf(withdraw);
        ShadowActivity.IntentForResult verify = nextForResult(shadow, AppTwoFactorActivity.class);
        // Unlike the other flows, the real verify screen is built here from the intent the
        // withdraw screen sent.
        AppTwoFactorActivity twoFactor = Robolectric.buildActivity(AppTwoFactorActivity.class, verify.intent).setup().get();
        // its e-mail page: the code is sent, then typed
        androidx.fragment.app.Fragment emailPage = twoFactor.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TwoFactorEmailFragment).findFirst().get();
        InputTimerItemView codeView = emailPage.getView().findViewById(R.id.code_item_view);
        // The send button makes the server issue a "two_factor:email" code; the test waits for it
        // before typing it in.
        codeView.findViewById(R.id.item_send_code_tv).performClick();
        StandIn.await(() -> AccountRoutes.lastCode(standIn.server.store(), "two_factor:email", StandIn.DEMO_EMAIL) != null);
        codeView.getEditText().setText(AccountRoutes.lastCode(standIn.server.store(), "two_factor:email", StandIn.DEMO_EMAIL));
        // Entering the code lets the screen verify and finish; its result intent is forwarded as
        // received.
        StandIn.await(twoFactor::isFinishing);
        shadow.receiveResult(verify.intent, Activity.RESULT_OK, Shadows.shadowOf(twoFactor).getResultIntent());

        // taken: the withdrawal waits for its e-mailed code, its sum held
        StandIn.await(() -> nextForResult(shadow, VerifyEmailCodeActivity.class) != null);
        // 0.25 already, before any emailed code is entered, so the 0.1 is held as soon as the
        // server accepts the request.
        assertEquals("0.25", balance("btc"));
    }

    @Test
    public void amountMustLieBetweenTheMinimumAndTheBalanceAndTheFeeIsTakenOff() throws Exception {
        WithdrawActivity withdraw = withdrawScreenForBtc();
        chooseWhitelistedAddress(withdraw);
        click(withdraw.mTvUserConfirm);
        // The minimum shown comes from the coin's rules loaded with the screen.
        assertEquals("0.001", withdraw.mTvWithdrawMin.getText().toString());

        // 0.0009 is below the 0.001 minimum and 0.36 is above the 0.35 balance, so both leave the
        // button off.
        withdraw.mEtAmount.setText("0.0009");
        assertFalse(withdraw.mBtnWithDraw.isEnabled());
        withdraw.mEtAmount.setText("0.36");
        assertFalse(withdraw.mBtnWithDraw.isEnabled());
        withdraw.mEtAmount.setText("0.35");
        // Exactly the balance is allowed, and the amount received is 0.35 less the 0.0005 fee,
        // 0.3495.
        assertTrue(withdraw.mBtnWithDraw.isEnabled());
        assertEquals("0.3495", withdraw.mTvReceive.getText().toString());
    }

    @Test
    public void aWithdrawalAboveTheBalanceLeftIsRefusedWithTheServersMessage() throws Exception {
        WithdrawActivity withdraw = withdrawScreenForBtc();
        chooseWhitelistedAddress(withdraw);
        // meanwhile 0.3 BTC go out elsewhere: the screen still shows 0.35
        assertNotNull(call(MobileApi.instance.createWithdraw("btc", ADDRESS, "0.3", "", "app", StandIn.totp(secret), null)).value);

        withdraw.mEtAmount.setText("0.2");
        click(withdraw.mTvUserConfirm);
        click(withdraw.mBtnWithDraw);
        ShadowActivity shadow = Shadows.shadowOf(withdraw);
        ShadowActivity.IntentForResult verify = nextForResult(shadow, AppTwoFactorActivity.class);
        shadow.receiveResult(verify.intent, Activity.RESULT_OK, new Intent()
                .putExtra("param_verify_success", true).putExtra("type", "app").putExtra("code", StandIn.totp(secret)));

        // The screen's own check passes against 0.35, so the refusal comes from the server and its
        // message is shown as a toast.
        StandIn.await(() -> "Insufficient balance: 0.05 BTC available".equals(ShadowToast.getTextOfLatestToast()));
        // A refused request starts no e-mail code screen, and the balance stays at 0.05.
        assertEquals(null, nextForResult(shadow, VerifyEmailCodeActivity.class));
        assertEquals("0.05", balance("btc"));
    }

    @Test
    public void aCoinThatNeedsAMemoIsNotSentWithoutOne() throws Exception {
        String xrpAddress = "rPEPPER7kfTD9w2To4CQk6UCfuHM9c6GDY";
        assertNotNull(call(MobileApi.instance.createWhitelistAddress("xrp", "104729", xrpAddress, "app", StandIn.totp(secret), "", "")).value);
        // XRP is chosen by its code, the chain key and the usable balance the screen must show
        // once loaded.
        WithdrawActivity withdraw = withdrawScreenFor("xrp", "XRP", "500.0");
        chooseWhitelistedAddress(withdraw, xrpAddress);
        withdraw.mEtAmount.setText("30");
        click(withdraw.mTvUserConfirm);
        // With no tag typed the button stays off; it turns on when one is entered and off again
        // when it is cleared.
        assertFalse(withdraw.mBtnWithDraw.isEnabled());
        withdraw.mEtTag.setText("104729");
        assertTrue(withdraw.mBtnWithDraw.isEnabled());
        withdraw.mEtTag.setText("");
        assertFalse(withdraw.mBtnWithDraw.isEnabled());
    }

    @Test
    public void withoutASecondFactorTheWithdrawalIsRefusedWith2061AndAddingLeadsToTheSafetyGuide() throws Exception {
        // the member turns the authenticator off again
        assertNotNull(call(MobileApi.instance.verifyAppTwoFactor("unbind", StandIn.totp(secret), StandIn.DEMO_PASSWORD, "")).value);
        Members member = call(MobileApi.instance.getAccountInfo()).value;
        // Unbinding the only factor leaves the account flag off, and the session is updated so the
        // screen sees it.
        assertFalse(member.isTwo_factors());
        MemberSession.getInstance().setMember(member);

        WithdrawActivity withdraw = withdrawScreenForBtc();
        chooseWhitelistedAddress(withdraw);
        withdraw.mEtAmount.setText("0.1");
        click(withdraw.mTvUserConfirm);
        click(withdraw.mBtnWithDraw);

        // no verify screen: the request goes straight out and comes back with 2061
        String notEnabled = withdraw.getString(R.string.two_F_A_not_enable);
        // The server answers with code 2061, and the screen shows this string resource as a toast.
        StandIn.await(() -> notEnabled.equals(ShadowToast.getTextOfLatestToast()));
        // Without a second factor no verify screen is started; the request is sent as it stands.
        assertEquals(null, nextForResult(Shadows.shadowOf(withdraw), AppTwoFactorActivity.class));
        // A refused withdrawal holds nothing, so the balance stays at 0.35.
        assertEquals("0.35", balance("btc"));

        // adding a whitelist address without a second factor leads to the safety guide instead
        click(withdraw.mTvAddressLabel);
        ShadowActivity.IntentForResult pick = nextForResult(Shadows.shadowOf(withdraw), AddressMngActivity.class);
        AddressMngActivity addresses = Robolectric.buildActivity(AddressMngActivity.class, pick.intent).setup().get();
        // Adding an address with no second factor starts the safety guide and closes the address
        // list.
        click(addresses.mTvAddAddress);
        assertNotNull(nextForResult(Shadows.shadowOf(addresses), com.dorsadex.exchange.module.safe.activity.SafetyGuideActivity.class));
        assertTrue(addresses.isFinishing());
    }

    @Test
    public void whitelistAddressIsAddedWithTheSecondFactorAndDeleted() throws Exception {
        String second = "bc1qar0srrr7xfkvy5l643lydnw9re59gtzzwf5mdq";
        WithdrawActivity withdraw = withdrawScreenForBtc();
        click(withdraw.mTvAddressLabel);
        ShadowActivity.IntentForResult pick = nextForResult(Shadows.shadowOf(withdraw), AddressMngActivity.class);
        // The controller is kept so the list can be paused and resumed later to make it reload.
        org.robolectric.android.controller.ActivityController<AddressMngActivity> controller =
                Robolectric.buildActivity(AddressMngActivity.class, pick.intent).setup();
        AddressMngActivity addresses = controller.get();
        // At first the list holds only the address from setup.
        StandIn.await(() -> addresses.mRecyclerView.getAdapter().getItemCount() == 1);

        click(addresses.mTvAddAddress);
        ShadowActivity.IntentForResult add = nextForResult(Shadows.shadowOf(addresses), AddAddressActivity.class);
        assertNotNull(add);
        AddAddressActivity adding = Robolectric.buildActivity(AddAddressActivity.class, add.intent).setup().get();
        // The OK button stays off until an address is typed.
        assertFalse(adding.mBtnOk.isEnabled());
        adding.mEtAddress.setText(second);
        assertTrue(adding.mBtnOk.isEnabled());
        click(adding.mBtnOk);
        ShadowActivity addShadow = Shadows.shadowOf(adding);
        ShadowActivity.IntentForResult verify = nextForResult(addShadow, AppTwoFactorActivity.class);
        // The second factor is answered as in the withdraw flow; the add screen finishes once the
        // server has stored the address.
        addShadow.receiveResult(verify.intent, Activity.RESULT_OK, new Intent()
                .putExtra("param_verify_success", true).putExtra("type", "app").putExtra("code", StandIn.totp(secret)));
        StandIn.await(adding::isFinishing);

        // back on the list, it reloads with the new address first
        controller.pause().resume();
        StandIn.await(() -> addresses.mRecyclerView.getAdapter().getItemCount() == 2);
        // The rows exist as child views only after the list is measured and laid out.
        layOut(addresses.mRecyclerView);
        View newest = addresses.mRecyclerView.getChildAt(0);
        assertEquals(second, ((android.widget.TextView) newest.findViewById(R.id.tv_address)).getText().toString());

        // The delete button on a row removes it on the server; the list drops to one, and the
        // server keeps only the setup address.
        newest.findViewById(R.id.btn_delete).performClick();
        StandIn.await(() -> addresses.mRecyclerView.getAdapter().getItemCount() == 1);
        WithdrawAddress[] left = call(MobileApi.instance.getWhitelistAddresses("btc")).value;
        assertEquals(1, left.length);
        assertEquals(ADDRESS, left[0].getFund_uid());
    }

    @Test
    public void pendingWithdrawalIsCanceledFromItsDetailInTheHistory() throws Exception {
        // The withdrawal is made and confirmed through the API with the emailed code, so the
        // history shows it as ready to process with 0.1 held.
        String id = call(MobileApi.instance.createWithdraw("btc", ADDRESS, "0.1", "", "app", StandIn.totp(secret), null)).value.get("id");
        String code = AssetRoutes.withdrawCode(standIn.server.store(), StandIn.DEMO_EMAIL, id);
        assertNotNull(call(MobileApi.instance.verifyWithdraw(id, code)).value);
        assertEquals("0.25", balance("btc"));

        // the result screen after a withdrawal leads to the history on its withdrawals tab
        Intent after = new Intent(RuntimeEnvironment.getApplication(), WithdrawalResultActivity.class).putExtra("IS_WITHDRAW", true);
        WithdrawalResultActivity result = Robolectric.buildActivity(WithdrawalResultActivity.class, after).setup().get();
        click(result.findViewById(R.id.tv_to_history));
        Intent historyIntent = Shadows.shadowOf(result).getNextStartedActivity();
        assertEquals(DepositHistoryActivity.class.getName(), historyIntent.getComponent().getClassName());
        DepositHistoryActivity history = Robolectric.buildActivity(DepositHistoryActivity.class, historyIntent).setup().get();
        View[] row = new View[1];
        // The history fragments and their rows load asynchronously, so each poll lays out the
        // withdrawals list again until a row appears.
        StandIn.await(() -> {
            for (androidx.fragment.app.Fragment f : history.getSupportFragmentManager().getFragments()) {
                if (f instanceof com.dorsadex.exchange.module.assets.fragment.WithdrawHistoryFragment && f.getView() != null) {
                    RecyclerView list = f.getView().findViewById(R.id.iRecyclerView);
                    layOut(list);
                    row[0] = list.findViewById(R.id.rlDepositItem);
                }
            }
            return row[0] != null;
        });
        assertEquals(history.getString(R.string.withdraw_ready_to_process),
                ((android.widget.TextView) ((View) row[0].getParent()).findViewById(R.id.tvStatus)).getText().toString());
        row[0].performClick();

        ShadowActivity.IntentForResult detailIntent = nextForResult(Shadows.shadowOf(history), WithDrawDetailActivity.class);
        assertNotNull(detailIntent);
        WithDrawDetailActivity detail = Robolectric.buildActivity(WithDrawDetailActivity.class, detailIntent.intent).setup().get();
        assertEquals(ADDRESS, detail.mTvAddress.getText().toString());
        // The cancel view is visible for this withdrawal, which has been confirmed but not
        // processed.
        assertEquals(View.VISIBLE, detail.vCancel.getVisibility());
        click(detail.vCancel);
        // ConfirmDialog is shown through the platform fragment manager, and pending transactions
        // are run so the lookup by tag finds it.
        detail.getFragmentManager().executePendingTransactions();
        ConfirmDialog dialog = (ConfirmDialog) detail.getFragmentManager().findFragmentByTag(ConfirmDialog.class.getName());
        assertNotNull(dialog);
        // item1 is the dialog choice that confirms the cancel.
        dialog.getView().findViewById(R.id.item1).performClick();
        StandIn.await(detail::isFinishing);
        // The detail screen finishes with a flag in its result that marks the withdrawal as
        // canceled.
        assertTrue(Shadows.shadowOf(detail).getResultIntent().getBooleanExtra("extra_withdraw_cancel", false));

        assertEquals("canceled", call(MobileApi.instance.getWithdraws(1, 100)).value.getWithdraws().get(0).getState());
        // Canceling releases the held 0.1, bringing 0.25 back to 0.35.
        assertEquals("0.35", balance("btc"));
    }

    private WithdrawActivity withdrawScreenForBtc() throws Exception {
        return withdrawScreenFor("btc", "BTC", "0.35");
    }

    /** From the coin chooser in withdraw mode to the withdraw screen with the coin's rules loaded. */
    private WithdrawActivity withdrawScreenFor(String code, String chain, String balance) throws Exception {
        Intent chooser = new Intent(RuntimeEnvironment.getApplication(), SelectCoinActivity.class)
                .putExtra("extra_tip_resId", R.string.withdraw).putExtra("extra_type", 2);
        SelectCoinActivity select = Robolectric.buildActivity(SelectCoinActivity.class, chooser).setup().get();
        RecyclerView list = select.findViewById(R.id.m_rv);
        View btcRow = null;
        // One position at a time, the list is scrolled, laid out at 1080 by 1920 and searched,
        // since only laid-out rows exist; the loop stops at the first match or the last item.
        for (int i = 0; btcRow == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            btcRow = rowFor(list, code);
        }
        assertNotNull(btcRow);
        btcRow.performClick();
        Intent next = Shadows.shadowOf(select).getNextStartedActivity();
        assertEquals(WithdrawActivity.class.getName(), next.getComponent().getClassName());

        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class, next).setup().get();
        // Both the coin's chain rules and the usable balance load asynchronously; the screen is
        // returned only when the rules for the chain are there and the balance text equals the
        // expected string, such as "0.35".
        StandIn.await(() -> withdraw.assetsByChain.get(chain) != null
                && balance.equals(withdraw.mTvBalanceUsable.getText().toString()));
        return withdraw;
    }

    /** The address row opens the whitelist; its row comes back as the chosen address. */
    private void chooseWhitelistedAddress(WithdrawActivity withdraw) throws Exception {
        chooseWhitelistedAddress(withdraw, ADDRESS);
    }

    private void chooseWhitelistedAddress(WithdrawActivity withdraw, String address) throws Exception {
        click(withdraw.mTvAddressLabel);
        ShadowActivity shadow = Shadows.shadowOf(withdraw);
        ShadowActivity.IntentForResult pick = nextForResult(shadow, AddressMngActivity.class);
        assertNotNull(pick);
        // Request code 2 is the one the withdraw screen uses for the address pick.
        assertEquals(2, pick.requestCode);

        AddressMngActivity addresses = Robolectric.buildActivity(AddressMngActivity.class, pick.intent).setup().get();
        // Exactly one whitelisted address for the coin is expected, and its first row is the one
        // tapped.
        StandIn.await(() -> addresses.mRecyclerView.getAdapter().getItemCount() == 1);
        layOut(addresses.mRecyclerView);
        // Tapping a row's root sets it as the list's result and finishes the list.
        addresses.mRecyclerView.getChildAt(0).findViewById(R.id.v_root).performClick();
        assertTrue(addresses.isFinishing());
        ShadowActivity addressShadow = Shadows.shadowOf(addresses);
        // The list's real result is forwarded, and the chosen address must appear on the withdraw
        // screen.
        shadow.receiveResult(pick.intent, addressShadow.getResultCode(), addressShadow.getResultIntent());
        assertEquals(address, withdraw.mTvAddress.getText().toString());
    }

    /** The next screen started for a result of the given class; earlier other ones are passed over. */
    private static ShadowActivity.IntentForResult nextForResult(ShadowActivity shadow, Class<?> screen) {
        ShadowActivity.IntentForResult next;
        while ((next = shadow.getNextStartedActivityForResult()) != null) {
            if (screen.getName().equals(next.intent.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /**
     * Gives the list a fixed 1080 by 1920 size so it creates and places its visible rows.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /**
     * Depth-first search for the first view whose tag is an Asset with the given code, children in
     * index order; null if none.
     */
    private static View rowFor(View view, String code) {
        if (view.getTag() instanceof Asset && code.equals(((Asset) view.getTag()).getCode())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowFor(((ViewGroup) view).getChildAt(i), code);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The balance is normalised, for example "0.35000000" to "0.35", so it compares with short
     * literals; toPlainString keeps small amounts out of exponent form; null if the currency is
     * not listed.
     */
    private static String balance(String currency) throws Exception {
        for (Asset a : call(MobileApi.instance.getAccountBalances()).value) {
            if (currency.equals(a.getCurrency())) {
                return new java.math.BigDecimal(a.getBalance()).stripTrailingZeros().toPlainString();
            }
        }
        return null;
    }

    /** A tap; butterknife ignores further taps until the main looper has run once. */
    private static void click(View view) {
        view.performClick();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * An error does not throw: value stays null and error is set, so a caller asserting value
     * non-null fails on a refused call.
     */
    private static <T> Result<T> call(Call<T> call) throws Exception {
        Result<T> result = new Result<>();
        call.enqueue(result);
        StandIn.await(() -> result.done);
        return result;
    }

    /**
     * done is volatile because the callback may run on another thread while await polls; value and
     * error are written before done, so they are visible once done reads true.
     */
    private static final class Result<T> implements ResponseCallback<T> {
        volatile boolean done;
        T value;
        ReqError error;

        @Override
        public void onSuccess(T value) {
            this.value = value;
            done = true;
        }

        @Override
        public void onError(ReqError reqError) {
            error = reqError;
            done = true;
        }
    }
}
