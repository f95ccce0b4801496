package com.dorsadex.exchange.module.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.account.activity.LoginActivity;
import com.dorsadex.exchange.module.assets.activity.BankAccManageActivity;
import com.dorsadex.exchange.module.assets.activity.DepositActivity;
import com.dorsadex.exchange.module.assets.activity.MyAssetsActivity;
import com.dorsadex.exchange.module.bean.Asset;
import com.dorsadex.exchange.module.bean.Members;
import com.dorsadex.exchange.module.global.activity.WebViewActivity;
import com.dorsadex.exchange.module.kyc.activity.KYCStep3Activity;
import com.dorsadex.exchange.module.main.activity.MainActivity;
import com.dorsadex.exchange.module.safe.activity.SafeCenterActivity;
import com.dorsadex.exchange.module.setting.activity.SettingActivity;
import com.dorsadex.exchange.push.PusherClient;
import com.dorsadex.exchange.testing.StandIn;
import com.google.android.material.tabs.TabLayout;
import com.kyleduo.switchbutton.SwitchButton;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The Mine tab: the sign-in prompt while logged out; logged in, the member from account/me, its
 * rows, the AT fee-deduction switch and the referral link.
 */
@RunWith(RobolectricTestRunner.class)
public class TabMineTest {
    private StandIn standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = new StandIn();
    }

    @After
    public void stopStandIn() {
        // Lets Butter Knife take clicks again (its re-enable waits for a main-loop pass).
        ShadowLooper.idleMainLooper();
        MemberSession.getInstance().logout();
        PusherClient.getInstance().disconnect();
        standIn.stop();
    }

    private static MainActivity openMineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tab)).getTabAt(3).select();
        ShadowLooper.idleMainLooper();
        next();
        return main;
    }

    private static Intent next() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertOpens(View row, Class<?> screen) {
        // Butter Knife takes one click per main-loop pass.
        ShadowLooper.idleMainLooper();
        row.performClick();
        Intent started = next();
        assertNotNull(started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test
    public void loggedOutMineTabAsksForTheSignIn() {
        MainActivity main = openMineTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_logout_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.mine_login_layout).getVisibility());

        assertOpens(main.findViewById(R.id.mine_logout_layout), LoginActivity.class);
        assertOpens(main.findViewById(R.id.safe_center), LoginActivity.class);
        // Settings and the help pages need no account.
        assertOpens(main.findViewById(R.id.setting), SettingActivity.class);
        assertOpens(main.findViewById(R.id.help), WebViewActivity.class);
    }

    @Test
    public void loggedInMineTabShowsTheMemberAndSwitchesTheAtFeeDeduction() throws Exception {
        Members member = StandIn.call(MobileApi.instance.login(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD, "captcha", "", 3));
        MemberSession.getInstance().saveTokens(member);
        MemberSession.getInstance().setLoginState(true);

        MainActivity main = openMineTab();
        TextView name = main.findViewById(R.id.user_name);
        // The member comes from account/me.
        StandIn.await(() -> StandIn.DEMO_EMAIL.equals(name.getText().toString()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_login_layout).getVisibility());
        assertTrue(((TextView) main.findViewById(R.id.referral_code)).getText().toString().contains("DEMO01"));
        // The site config offers the deduction at 0.75: the switch row shows, off for the member.
        assertEquals(View.VISIBLE, main.findViewById(R.id.fee_layout).getVisibility());
        assertTrue(((TextView) main.findViewById(R.id.fee_tips)).getText().toString().contains("75"));
        SwitchButton deduction = main.findViewById(R.id.deduction);
        assertFalse(deduction.isChecked());

        deduction.performClick();
        StandIn.await(() -> MemberSession.getInstance().getMember().isEnable_at_deduction());
        assertTrue(deduction.isChecked());
        assertTrue(standIn.server.store().login(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD).getBooleanValue("enable_at_deduction"));
        // From now on a fill's fee is taken in AT at the 0.75 discount: selling 0.02 BTC into the member's own
        // 60000 bid leaves the 1200 USDT and 0.02 BTC whole; of the fees, each half the voucher leaves
        // (0.00001 BTC at 62010.50, 1.2 USDT) is taken as AT at 0.0437 x 0.75.
        StandIn.call(MobileApi.instance.createAskOrderAtPrice("btcusdt", "limit", "60000", "0.02"));
        java.util.Map<String, String> balances = new java.util.HashMap<>();
        for (Asset a : StandIn.call(MobileApi.instance.getAccountBalances())) {
            balances.put(a.getCurrency(), new BigDecimal(a.getBalance()).stripTrailingZeros().toPlainString());
        }
        assertEquals("13700", balances.get("usdt"));
        assertEquals("0.35", balances.get("btc"));
        assertEquals("24968.76249999", balances.get("at"));

        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.referral_code).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/signup?code=DEMO01"));

        assertOpens(main.findViewById(R.id.assets_llItem), MyAssetsActivity.class);
        assertOpens(main.findViewById(R.id.safe_center), SafeCenterActivity.class);
        // The demo member is verified with an accepted survey.
        assertOpens(main.findViewById(R.id.mine_ll_item), KYCStep3Activity.class);
    }

    @Test
    public void bankAccountsRowLeadsToTheFiatDeposit() throws Exception {
        StandIn.logIn(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD);
        MainActivity main = openMineTab();

        main.findViewById(R.id.bank_acc_llItem).performClick();
        Intent banks = next();
        assertEquals(BankAccManageActivity.class.getName(), banks.getComponent().getClassName());
        BankAccManageActivity bankScreen = Robolectric.buildActivity(BankAccManageActivity.class, banks).setup().get();

        // The fiat deposit goes through the funds deep link to the deposit of usdc on chain FIAT.
        bankScreen.findViewById(R.id.btnFiatDeposit).performClick();
        Intent[] deposit = new Intent[1];
        StandIn.await(() -> (deposit[0] = next()) != null);
        assertEquals(DepositActivity.class.getName(), deposit[0].getComponent().getClassName());
        assertEquals("usdc", ((Asset) deposit[0].getParcelableExtra("extra_asset")).getCurrency());
        assertEquals("FIAT", deposit[0].getStringExtra("CHAIN_NAME"));
    }
}
