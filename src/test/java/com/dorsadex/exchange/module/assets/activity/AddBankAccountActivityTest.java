/*
 * Walks the add-bank-account flow under Robolectric, with the demo member logged in to a StandIn
 * server. openForm reaches the form from the bank-accounts list, click and pick drive its
 * ButterKnife buttons and its file picker, and the tests read the activity's fields directly. The
 * main test looks a bank up by IBAN, fills in the beneficiary, answers the country chooser,
 * uploads a proof of address and confirms, then reads the member's bank list back from the server.
 * The other tests cover SWIFT lookups and picking and removing several files. Setup writes a small
 * PDF and registers it under the DOCUMENTS authority that the picked URIs use.
 */
package com.dorsadex.exchange.module.assets.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.asset.AreaCodeRepository;
import com.dorsadex.exchange.module.bean.BankAccount;
import com.dorsadex.exchange.module.global.dialog.ConfirmDialog;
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

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * Adding a bank account against the exchange stand-in: from my bank accounts to the form, the
 * bank looked up by IBAN, the beneficiary, country and a scanned proof of address, then the
 * confirmation screen creating the account (pending) on the server; and the lookup's rules and
 * refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class AddBankAccountActivityTest {
    /**
     * Authority of the content URIs that the picker results carry; setup registers the temporary
     * PDF under it with PickedFile.
     */
    private static final String DOCUMENTS = "test.bank.documents";
    private StandIn standIn;

    @Before
    public void logIn() throws Exception {
        standIn = new StandIn();
        StandIn.logIn(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD);
        Robolectric.buildActivity(Activity.class).setup();
        // This uses real clock time, not Robolectric's scheduler: await polls until two thousand
        // milliseconds have passed, so each test spends about two real seconds here.
        long settled = System.currentTimeMillis() + 2000;
        StandIn.await(() -> System.currentTimeMillis() > settled);
        // Logging in again after the wait means the test starts from the session that this second
        // call creates.
        StandIn.logIn(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD);
        File pdf = File.createTempFile("proof-of-address", ".pdf");
        Files.write(pdf.toPath(), "%PDF-1.4\n1 0 obj << >> endobj\ntrailer << >>\n%%EOF\n".getBytes(StandardCharsets.US_ASCII));
        PickedFile.register(DOCUMENTS, pdf, "application/pdf");
    }

    @After
    public void stopStandIn() {
        standIn.stop();
    }

    @Test
    public void anAccountFoundByIbanIsAddedWithAScannedProofOfAddress() throws Exception {
        AddBankAccountActivity form = openForm();
        form.mEtIBAN.getEditText().setText("DE62370400440532013001");
        click(form, R.id.tv_add_bank_acc);
        // The lookup answers asynchronously, and the bank panel turning visible marks its reply.
        StandIn.await(() -> form.mLlCreateBankInfo.getVisibility() == View.VISIBLE);
        assertEquals("Demo Bank", form.mTvBankName.getText().toString());
        assertEquals("DEMODEFFXXX", form.mTvBankSwift.getText().toString());
        // an IBAN bank: the IBAN stands for the account number
        assertEquals(View.GONE, form.mEtBeneAcc.getVisibility());
        assertEquals("DE62370400440532013001", form.mTvBankIBAN.getText().toString());

        form.mEtBeneName.getEditText().setText("Erika Mustermann");
        form.mEtBeneAddr.getEditText().setText("Heidestrasse 17");
        form.mEtCity.getEditText().setText("Koeln");
        form.mEtPostalCode.getEditText().setText("51147");
        form.findViewById(R.id.ic_select_country).performClick();
        Intent chooser = Shadows.shadowOf(form).getNextStartedActivity();
        assertEquals(BankAccSelectCountryActivity.class.getName(), chooser.getComponent().getClassName());
        // The chooser is never built. Its answer is handed back directly, carrying the DE area
        // code that the saved account's country is checked against at the end.
        Shadows.shadowOf(form).receiveResult(chooser, Activity.RESULT_CANCELED,
                new Intent().putExtra("AreaCode", AreaCodeRepository.getInstance().getAreaCode("DE")));

        pick(form, new Intent().setData(Uri.parse("content://" + DOCUMENTS + "/proof-of-address.pdf")));
        // uploaded (POST file) and found clean (POST file_info)
        StandIn.await(() -> form.poaChecked);
        assertEquals("clean", form.fileList.get(0).getStatus());

        // With a bank found and the form filled in, the same button now leads to the confirmation
        // screen.
        click(form, R.id.tv_add_bank_acc);
        Intent next = Shadows.shadowOf(form).getNextStartedActivity();
        assertEquals(AddBankConfirmActivity.class.getName(), next.getComponent().getClassName());
        AddBankConfirmActivity confirm = Robolectric.buildActivity(AddBankConfirmActivity.class, next).setup().get();
        confirm.findViewById(R.id.tv_user_tip_confirm).performClick();
        confirm.findViewById(R.id.btn_add_bank_acc).performClick();
        // The add request answers off the main thread, so the screen's finishing is awaited before
        // its result code is read.
        StandIn.await(confirm::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(confirm).getResultCode());

        // StandIn.call waits for the reply and returns its value. The seeded account stays first,
        // so the new one is the second of two.
        List<BankAccount> banks = StandIn.call(MobileApi.instance.getFiatMemberBanks("usd"));
        assertEquals(2, banks.size());
        BankAccount added = banks.get(1);
        assertEquals("Demo Bank", added.getBank_name());
        assertEquals("Erika Mustermann", added.getBeneficiary_name());
        assertEquals("DE62370400440532013001", added.getBeneficiary_account_number());
        assertEquals("DE", added.getBeneficiary_country());
        assertEquals(BankAccount.STATUS_PENDING, added.getStatus());
    }

    @Test
    public void theLookupRefusesABadSwiftFormatAndShowsTheServersRefusal() throws Exception {
        AddBankAccountActivity form = openForm();
        // not 8 or 11 characters: refused before asking the server
        form.mEtSwiftCode.getEditText().setText("DEMODE");
        click(form, R.id.tv_add_bank_acc);
        // No await is needed here: the toast is already set by the time the click and the
        // main-looper idle return.
        assertEquals(form.getString(R.string.invalid_swiftCode), ShadowToast.getTextOfLatestToast());

        // the server's refusal of a code it knows no bank for is shown
        form.mEtSwiftCode.getEditText().setText("NONEGB2L");
        click(form, R.id.tv_add_bank_acc);
        StandIn.await(() -> "No bank found for NONEGB2L".equals(ShadowToast.getTextOfLatestToast()));
        // A refused lookup leaves the bank panel hidden.
        assertEquals(View.GONE, form.mLlCreateBankInfo.getVisibility());

        // a bank by its 8-character SWIFT code
        form.mEtSwiftCode.getEditText().setText("SMPLUS33");
        click(form, R.id.tv_add_bank_acc);
        StandIn.await(() -> form.mLlCreateBankInfo.getVisibility() == View.VISIBLE);
        assertEquals("Sample Federal Bank", form.mTvBankName.getText().toString());
        // a US bank: the routing number is asked for
        assertEquals(View.VISIBLE, form.mEtRoutingNum.getVisibility());
    }

    @Test
    public void eachFileOfOneSelectionIsUploadedAndARemovedOneIsNotSent() throws Exception {
        AddBankAccountActivity form = openForm();
        // Both files arrive in one ClipData result, the way a multi-select picker returns them.
        ClipData two = new ClipData("files", new String[] {"application/pdf"},
                new ClipData.Item(Uri.parse("content://" + DOCUMENTS + "/bill.pdf")));
        two.addItem(new ClipData.Item(Uri.parse("content://" + DOCUMENTS + "/statement.pdf")));
        Intent picked = new Intent();
        picked.setClipData(two);
        pick(form, picked);

        // both are uploaded and found clean, one after the other
        StandIn.await(() -> form.fileList.size() == 2 && form.fileList.stream().allMatch(f -> "clean".equals(f.getStatus())));
        assertTrue(form.poaChecked);
        assertEquals(2, form.files.size());
        // The server path of the second upload, kept to show that removing the first file leaves
        // exactly this entry.
        String second = form.files.get(1).getFile_path();

        // the first is removed: only the second's server path is left to send
        RecyclerView list = form.mRvFileList;
        // RecyclerView makes no view holders until it is measured and laid out, so it gets a 1080
        // by 1920 layout before row 0 is looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_deleteAcc).performClick();
        // The delete click shows a ConfirmDialog through a fragment transaction; idling and
        // running pending transactions make it findable by its class-name tag.
        ShadowLooper.idleMainLooper();
        form.getFragmentManager().executePendingTransactions();
        ((ConfirmDialog) form.getFragmentManager().findFragmentByTag(ConfirmDialog.class.getName()))
                .getDialog().findViewById(R.id.item1).performClick();
        // Confirming removes the file from both lists: the list that is shown and the list of
        // paths to send.
        assertEquals(1, form.fileList.size());
        assertEquals(1, form.files.size());
        assertEquals(second, form.files.get(0).getFile_path());
    }

    /** Adds files through the form's picker (the document picker's answer is the given result). */
    private static void pick(AddBankAccountActivity form, Intent result) {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        form.findViewById(R.id.btn_select_file).performClick();
        ShadowLooper.idleMainLooper();
        form.getFragmentManager().executePendingTransactions();
        SelectPhotosDialog dialog = (SelectPhotosDialog) form.getFragmentManager()
                .findFragmentByTag(SelectPhotosDialog.class.getName());
        assertNotNull(dialog);
        // receiveResult below hands the given intent to the form's onActivityResult with
        // RESULT_OK, as if the picker started by this option had returned it.
        dialog.getDialog().findViewById(R.id.photos_item2).performClick();
        Intent picker = Shadows.shadowOf(form).getNextStartedActivity();
        Shadows.shadowOf(form).receiveResult(picker, Activity.RESULT_OK, result);
    }

    private static AddBankAccountActivity openForm() throws Exception {
        Intent manage = new Intent(RuntimeEnvironment.getApplication(), BankAccManageActivity.class).putExtra("NEED_RESULT", false);
        BankAccManageActivity accounts = Robolectric.buildActivity(BankAccManageActivity.class, manage).setup().get();
        // The list must show the one seeded account before the title bar's right button opens the
        // form.
        StandIn.await(() -> accounts.mRecyclerView.getAdapter().getItemCount() == 1);
        accounts.mTitleBar.getTitleBarRightBtn().performClick();
        Intent next = Shadows.shadowOf(accounts).getNextStartedActivity();
        assertEquals(AddBankAccountActivity.class.getName(), next.getComponent().getClassName());
        AddBankAccountActivity form = Robolectric.buildActivity(AddBankAccountActivity.class, next).setup().get();
        assertTrue(form.mLlBankInfoEnter.getVisibility() == View.VISIBLE);
        return form;
    }

    /** Clicks a ButterKnife @OnClick view (its debounce is reset so quick test clicks all count). */
    private static void click(Activity activity, int id) throws Exception {
        // The static debounce flag is reset before every click, so clicks made in quick succession
        // within one test all reach their handlers.
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        activity.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main looper before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

}
