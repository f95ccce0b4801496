/*
 * Robolectric tests of the fiat deposit flow against a StandIn server that is started before each
 * test and stopped after it. Setup logs in around a two-second settle and registers a 120 by 120
 * PNG with PickedFile under DOCUMENTS; the test later returns that file as the picked receipt.
 * openFiatDeposit goes from the bank account screen's fiat-deposit button to DepositActivity and
 * waits for its fiat config. chooseOwnAccount runs the account picker and feeds its result back,
 * and click resets ButterKnife's debounce before each tap. The submit test finally reads the
 * stored deposit back through getDeposits.
 */
package com.dorsadex.exchange.module.assets.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.Deposit;
import com.dorsadex.exchange.module.global.dialog.SelectPhotosDialog;
import com.dorsadex.exchange.testing.PickedFile;
import com.dorsadex.exchange.testing.StandIn;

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
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

/**
 * A fiat deposit against the exchange stand-in: from my bank accounts (fiat deposit) to the
 * deposit's fiat tab, the own approved account chosen, the exchange's account for the amount,
 * a receipt picked, uploaded and scanned, and the deposit submitted to the result screen; and
 * the step-one rules (minimum amount).
 */
@RunWith(RobolectricTestRunner.class)
public class FiatDepositTest {
    /**
     * Used both when registering the PNG and as the authority of the content URI returned from the
     * picker; the two must match.
     */
    private static final String DOCUMENTS = "test.receipts";
    private StandIn standIn;

    @Before
    public void logIn() throws Exception {
        standIn = new StandIn();
        StandIn.logIn(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD);
        // A bare Activity brings the app up so its start-up work runs during the two-second pause
        // before the second login.
        Robolectric.buildActivity(Activity.class).setup();
        long settled = System.currentTimeMillis() + 2000;
        StandIn.await(() -> System.currentTimeMillis() > settled);
        StandIn.logIn(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD);
        File png = File.createTempFile("receipt", ".png");
        ImageIO.write(new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB), "png", png);
        PickedFile.register(DOCUMENTS, png, "image/png");
    }

    @After
    public void stopStandIn() {
        standIn.stop();
    }

    @Test
    public void aFiatDepositIsSubmittedWithAScannedReceipt() throws Exception {
        DepositActivity deposit = openFiatDeposit();
        chooseOwnAccount(deposit);
        // 250 is above the 50 minimum that the other test checks.
        deposit.mEtAmount.setText("250");
        // The first btn_deposit tap asks for the company account. On success the company account
        // block becomes visible and the button switches to its confirm text.
        click(deposit, R.id.btn_deposit);
        StandIn.await(() -> deposit.mLlCompBankAccInfo.getVisibility() == View.VISIBLE);
        assertEquals(deposit.getString(R.string.confirm_deposit), deposit.mBtnDeposit.getText().toString());
        assertEquals("Dorsadex Ltd", deposit.mTvBeneName.getText().toString());
        // The reference shown on screen is kept because the submitted deposit's fund_uid must
        // equal it.
        String refId = deposit.mTvRefID.getText().toString();

        // Camera and storage permissions are granted beforehand, so any permission check on the
        // receipt tap finds them already held.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        deposit.receiptItemView.getTopRl().performClick();
        // Idling the looper and then executing pending transactions attaches the dialog fragment
        // before it is looked up under its class-name tag.
        ShadowLooper.idleMainLooper();
        deposit.getFragmentManager().executePendingTransactions();
        SelectPhotosDialog dialog = (SelectPhotosDialog) deposit.getFragmentManager()
                .findFragmentByTag(SelectPhotosDialog.class.getName());
        assertNotNull(dialog);
        // This option starts the picker. Its intent is answered with RESULT_OK and a content URI
        // naming the registered PNG.
        dialog.getDialog().findViewById(R.id.photos_item2).performClick();
        Intent picker = Shadows.shadowOf(deposit).getNextStartedActivity();
        Shadows.shadowOf(deposit).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://" + DOCUMENTS + "/receipt.png")));
        // uploaded (POST file) and found clean (POST file_info)
        StandIn.await(() -> deposit.receiptUploaded);

        // Ticking the user confirmation and tapping btn_deposit a second time submits the deposit,
        // and the screen finishes on success.
        click(deposit, R.id.tv_user_confirm);
        click(deposit, R.id.btn_deposit);
        StandIn.await(deposit::isFinishing);
        Intent result = Shadows.shadowOf(deposit).getNextStartedActivity();
        assertEquals(WithdrawalResultActivity.class.getName(), result.getComponent().getClassName());

        // newest first
        Deposit made = StandIn.call(MobileApi.instance.getDeposits("deposit", 1, 20)).getDeposits().get(0);
        assertEquals("deposit_fiat", made.getDeposit_type());
        assertEquals("submitted", made.getState());
        assertEquals("250", made.getAmount());
        // 0.1% handling fee
        assertEquals("0.25", made.getFee());
        // fund_uid ties the stored deposit to the reference drawn on the screen.
        assertEquals(refId, made.getFund_uid());
    }

    @Test
    public void anAmountUnderTheMinimumGetsNoCompanyAccount() throws Exception {
        DepositActivity deposit = openFiatDeposit();
        chooseOwnAccount(deposit);
        deposit.mEtAmount.setText("20");
        click(deposit, R.id.btn_deposit);
        // The toast text must match exactly; await polls because the check may answer only after a
        // request.
        StandIn.await(() -> "The minimum deposit is 50 USD".equals(ShadowToast.getTextOfLatestToast()));
        // Below the minimum, the company account block stays GONE and the button keeps its
        // first-step text.
        assertEquals(View.GONE, deposit.mLlCompBankAccInfo.getVisibility());
        assertEquals(deposit.getString(R.string.fiat_currency_deposit_text), deposit.mBtnDeposit.getText().toString());
    }

    private static DepositActivity openFiatDeposit() throws Exception {
        // With NEED_RESULT false, the account screen opens as a list with the fiat deposit button
        // rather than as a picker.
        Intent manage = new Intent(RuntimeEnvironment.getApplication(), BankAccManageActivity.class).putExtra("NEED_RESULT", false);
        BankAccManageActivity accounts = Robolectric.buildActivity(BankAccManageActivity.class, manage).setup().get();
        // The flow needs exactly one bank account loaded before the button is tapped.
        StandIn.await(() -> accounts.mRecyclerView.getAdapter().getItemCount() == 1);
        accounts.btnFiatDeposit.performClick();
        Intent[] next = new Intent[1];
        // The assignment inside the lambda stores the first started intent found by polling.
        StandIn.await(() -> (next[0] = Shadows.shadowOf(accounts).getNextStartedActivity()) != null);
        assertEquals(DepositActivity.class.getName(), next[0].getComponent().getClassName());
        DepositActivity deposit = Robolectric.buildActivity(DepositActivity.class, next[0]).setup().get();
        // the fiat tab: its config (GET fiat/fiat_currencies) loaded
        StandIn.await(() -> deposit.fiatCurrency != null && deposit.mLlDepositFiat.getVisibility() == View.VISIBLE);
        assertEquals(deposit.getString(R.string.fiat_currency_deposit_text), deposit.mBtnDeposit.getText().toString());
        return deposit;
    }

    /** My bank accounts in selection mode: the approved seed account is taken. */
    private static void chooseOwnAccount(DepositActivity deposit) throws Exception {
        click(deposit, R.id.ll_cus_bank);
        Intent select = Shadows.shadowOf(deposit).getNextStartedActivity();
        BankAccManageActivity accounts = Robolectric.buildActivity(BankAccManageActivity.class, select).setup().get();
        StandIn.await(() -> accounts.mRecyclerView.getAdapter().getItemCount() == 1);
        // The list is measured and laid out by hand so that child 0 exists and can be tapped.
        accounts.mRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        accounts.mRecyclerView.layout(0, 0, 1080, 1920);
        accounts.mRecyclerView.getChildAt(0).findViewById(R.id.vRoot).performClick();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(accounts).getResultCode());
        // The picker's result intent is delivered to the deposit screen as the answer to the
        // request that opened the picker.
        Shadows.shadowOf(deposit).receiveResult(select, Activity.RESULT_OK, Shadows.shadowOf(accounts).getResultIntent());
        assertEquals("Demo Bank", deposit.bankName.getText().toString());
    }

    /** Clicks a ButterKnife @OnClick view (its debounce is reset so quick test clicks all count). */
    private static void click(Activity activity, int id) throws Exception {
        // enabled is a static field, so setBoolean takes null. Forcing it to true stops a tap that
        // follows another within the debounce window from being dropped. Idling afterwards runs
        // the work the tap posted.
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

}
