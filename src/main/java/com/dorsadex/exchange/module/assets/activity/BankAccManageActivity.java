/*
 * Lists the member's USD bank accounts and gates adding accounts, fiat deposit and fiat withdrawal
 * behind identity checks. initData first runs checkKycStatus, which either opens a KYC flow or,
 * when the Ixsafen check is still owed, hides the list and shows a passport verification prompt.
 * It then wires the buttons, registers a listener on BankAccountManager, builds the adapter and
 * shows a loading dialog. Each onResume asks the manager to fetch accounts, and the listener
 * reloads the cached USD list into the adapter. When the screen is started with NEED_RESULT,
 * tapping an approved row returns that account to the caller.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.asset.BankAccountListener;
import com.dorsadex.exchange.module.asset.BankAccountManager;
import com.dorsadex.exchange.module.bean.BankAccount;
import com.dorsadex.exchange.module.bean.FiatCurrency;
import com.dorsadex.exchange.module.bean.Members;
import com.dorsadex.exchange.module.bean.IxsafenDetails;
import com.dorsadex.exchange.module.bean.IxsafenKYCStatus;
import com.dorsadex.exchange.module.global.dialog.BaseDialogFragment;
import com.dorsadex.exchange.module.global.dialog.ConfirmDialog;
import com.dorsadex.exchange.module.global.dialog.VerifyResidentAddressDialog;
import com.dorsadex.exchange.module.kyc.activity.KYCActivity;
import com.dorsadex.exchange.module.kyc.activity.KYCCorporateActivity;
import com.dorsadex.exchange.module.kyc.activity.KYCIxsafenIntroActivity;
import com.dorsadex.exchange.module.kyc.activity.KYCStep3Activity;
import com.dorsadex.exchange.module.kyc.activity.KYCUserInfoActivity;
import com.dorsadex.exchange.module.leverage.VerificationUtils;
import com.dorsadex.exchange.util.DeepLinkRouter;
import com.dorsadex.exchange.uiLib.CustomTitleBar;
import com.dorsadex.exchange.uiLib.adapter.ButterKnifeViewHolder;
import com.dorsadex.exchange.uiLib.adapter.RecyclerAdapter;
import com.dorsadex.exchange.uiLib.adapter.ViewHolderBinder;

import java.util.List;

public class BankAccManageActivity extends FBaseActivity implements ViewHolderBinder<BankAccount, BankAccManageActivity.AccountHolder> {
    @BindView(R.id.title_bar)
    CustomTitleBar mTitleBar;
    @BindView(R.id.btnFiatDeposit)
    TextView btnFiatDeposit;
    @BindView(R.id.btnFiatWithdraw)
    TextView btnFiatWithdraw;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_need_second_kyc)
    RelativeLayout mRlNeedSecondKYC;
    @BindView(R.id.tvSecondKYC)
    TextView mTvSecondKYC;
    @BindView(R.id.vEmpty)
    View vEmpty;

    private RecyclerAdapter<BankAccount, AccountHolder> adapter;
    /**
     * Read from the NEED_RESULT extra in initViews; it decides whether rows are clickable to pick
     * an account.
     */
    private boolean needResult = false;
    /**
     * Last list read from BankAccountManager, replaced on every loadAccounts.
     */
    private List<BankAccount> accounts = null;
    private FiatCurrency selectedCurrency = null;

    /**
     * needsVerification is tested first, so a member without basic verification is sent to a KYC
     * flow and never sees the second-KYC prompt. needsSecondKyc may itself finish this screen or
     * start KYCStep3Activity. When both checks pass, nothing changes here and the list stays
     * visible.
     */
    private void checkKycStatus() {
        if (VerificationUtils.needsVerification()) {
            openKycFlow();
        } else if (needsSecondKyc()) {
            mRlNeedSecondKYC.setVisibility(View.VISIBLE);
            mTitleBar.getTitleBarRightBtn().setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            vEmpty.setVisibility(View.GONE);
            // needsSecondKyc only returns true with a member present, because it finishes and
            // returns false when there is none, so t is non-null here.
            final Members t = MemberSession.getInstance().getMember();
            String passportDetailStatus = "";
            if (t.getIxsafen() != null && t.getIxsafen().getDetails() != null) {
                // The loop keeps the status of the last entry whose document is "passport". With
                // no such entry the status stays "", no case below matches, and the button keeps
                // the text and enabled state it already has.
                for (IxsafenDetails obj : t.getIxsafen().getDetails()) {
                    if (obj.getDocument().equals("passport")) {
                        passportDetailStatus = obj.getStatus();
                    }
                }
            }
            switch (passportDetailStatus) {
                case "nodata":
                    mTvSecondKYC.setText(R.string.go_to_verification);
                    mTvSecondKYC.setEnabled(true);
                    break;
                case "verifying":
                    mTvSecondKYC.setText(R.string.kyc_verifying);
                    mTvSecondKYC.setEnabled(false);
                    break;
                case "rejected":
                    mTvSecondKYC.setText(R.string.update_kyc);
                    mTvSecondKYC.setEnabled(true);
                    break;
                case "prohibited":
                    mTvSecondKYC.setText(R.string.passport_verify_failed);
                    mTvSecondKYC.setEnabled(false);
                    break;
            }
            // The member is read again at click time rather than reusing t. With no ixsafen
            // record, or no names, the user info screen opens with four empty names and this
            // screen stays open.
            mTvSecondKYC.setOnClickListener(v -> {
                IxsafenKYCStatus membersIxsafen = MemberSession.getInstance().getMember().getIxsafen();
                if (null == membersIxsafen) {
                    KYCUserInfoActivity.Companion.start(BankAccManageActivity.this, true, "", "", "", "");
                    return;
                }
                if (null == membersIxsafen.getNames()) {
                    KYCUserInfoActivity.Companion.start(BankAccManageActivity.this, true, "", "", "", "");
                    return;
                }
                String gfirstName = membersIxsafen.getNames().getEnglish().getFirst_name();
                String glastName = membersIxsafen.getNames().getEnglish().getLast_name();
                String afirstName = membersIxsafen.getNames().getOriginal().getFirst_name();
                String alastName = membersIxsafen.getNames().getOriginal().getLast_name();
                // Null names become "" so the start call always gets strings.
                if (null == gfirstName) {
                    gfirstName = "";
                }
                if (null == glastName) {
                    glastName = "";
                }
                if (null == afirstName) {
                    afirstName = "";
                }
                if (null == alastName) {
                    alastName = "";
                }
                // Original names come first and English names second, matching the order of the
                // start parameters.
                KYCUserInfoActivity.Companion.start(BankAccManageActivity.this, true, afirstName, alastName, gfirstName, glastName);
                // Only this branch closes the screen; the two early returns above leave it open
                // behind the KYC screen.
                finish();
            });
        }
    }

    /**
     * The null check covers a listener callback that arrives while the view fields are not bound.
     * needsSecondKyc runs again here and can finish the screen, so a member who still owes the
     * check never sees account rows.
     */
    final void loadAccounts() {
        if (mRecyclerView == null) {
            return;
        } else if (needsSecondKyc()) {
            return;
        } else {
            // Only USD accounts are shown; deleteAccount uses the same fixed currency.
            String currency = "usd";
            accounts = BankAccountManager.getInstance().getAccounts(currency);

            // 列表数据空，处理空视图
            if (CommonUtils.isEmpty(accounts)) {
                // A null or empty list clears every old row and shows vEmpty; a non-empty list
                // hides vEmpty and replaces the rows.
                adapter.clearItems();
                adapter.notifyDataSetChanged();
                vEmpty.setVisibility(View.VISIBLE);
            } else {
                vEmpty.setVisibility(View.GONE);
                adapter.replaceItems(accounts);
            }
        }
    }

    /**
     * 根据会员类型打开KYC认证流程
     */
    private void openKycFlow() {
        // "personal" goes to the Ixsafen intro and "unselected" to KYCActivity. Every other type,
        // corporate and project included, goes to the corporate flow.
        if (MemberSession.getInstance().getMember().getMember_type().equals("personal")) {
            KYCIxsafenIntroActivity.Companion.start(this, false);
        } else if (MemberSession.getInstance().getMember().getMember_type().equals("unselected")) {
            KYCActivity.start(this);
        } else {
            KYCCorporateActivity.start(this);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_bank_account_manage;
    }

    @Override
    protected void initViews() {
        // Defaults to false when the extra is absent; launch sets false and launchForResult sets
        // true.
        needResult = getIntent().getBooleanExtra("NEED_RESULT", false);
    }

    /**
     * 检查二级KYC状态，初始化按钮和账户列表
     */
    @Override
    protected void initData() {
        // The KYC check runs before the listener and adapter are set up, so a KYC redirect happens
        // before any account loading.
        checkKycStatus();
        mTitleBar.getTitleBarLeftBtn().setOnClickListener(view -> finish());

        // The add button uses three checks in turn: basic KYC, then the resident address dialog
        // for a member of SGP nationality without a valid geographic address, then
        // AddBankAccountActivity. If show returns null, the tap does nothing.
        mTitleBar.getTitleBarRightBtn().setOnClickListener(view -> {
            if (VerificationUtils.needsVerification()) {
                openKycFlow();
                return;
            }
            if (MemberSession.getInstance().getMember().getIxsafen() != null && "SGP".equalsIgnoreCase(MemberSession.getInstance().getMember().getIxsafen().getNationality()) && !MemberSession.getInstance().getMember().isHas_valid_geographic_address()) {
                BaseDialogFragment confirmDialog = VerifyResidentAddressDialog.show(BankAccManageActivity.this);
                if (confirmDialog == null) return;
                confirmDialog.setOnDialogFragmentResultListener(new BankAccManageAddressDialogListener(BankAccManageActivity.this));
                return;
            }
            AddBankAccountActivity.start(BankAccManageActivity.this);
        });

        // Deposit uses the same two checks as the add button but gives the address dialog a
        // different result listener. It then routes the deposit deep link, which names type
        // deposit, currency usdc and chain FIAT.
        btnFiatDeposit.setOnClickListener(view -> {
            if (VerificationUtils.needsVerification()) {
                openKycFlow();
                return;
            }
            if (MemberSession.getInstance().getMember().getIxsafen() != null && "SGP".equalsIgnoreCase(MemberSession.getInstance().getMember().getIxsafen().getNationality()) && !MemberSession.getInstance().getMember().isHas_valid_geographic_address()) {
                BaseDialogFragment confirmDialog = VerifyResidentAddressDialog.show(BankAccManageActivity.this);
                if (confirmDialog == null) return;
                confirmDialog.setOnDialogFragmentResultListener(new BankAccManageAddressPromptListener(BankAccManageActivity.this));
                return;
            }
            DeepLinkRouter.handleUrl("abcc://funds?type=deposit&currency=usdc&chain=FIAT", BankAccManageActivity.this);
        });

        // Withdraw repeats the same checks with its own dialog listener, then routes the
        // withdrawal deep link.
        btnFiatWithdraw.setOnClickListener(view -> {
            if (VerificationUtils.needsVerification()) {
                openKycFlow();
                return;
            }
            if (MemberSession.getInstance().getMember().getIxsafen() != null && "SGP".equalsIgnoreCase(MemberSession.getInstance().getMember().getIxsafen().getNationality()) && !MemberSession.getInstance().getMember().isHas_valid_geographic_address()) {
                BaseDialogFragment confirmDialog = VerifyResidentAddressDialog.show(BankAccManageActivity.this);
                if (confirmDialog == null) return;
                confirmDialog.setOnDialogFragmentResultListener(new BankAccManageDialogListener(BankAccManageActivity.this));
                return;
            }
            DeepLinkRouter.handleUrl("abcc://funds?type=withdrawal&currency=usdc&chain=FIAT", BankAccManageActivity.this);
        });

        // 设置 list
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Removed again in onDestroy so the manager stops calling back into this screen once it is
        // destroyed.
        BankAccountManager.getInstance().addListener(accountChangeListener);

        adapter = new RecyclerAdapter<>(this);
        mRecyclerView.setAdapter(adapter);

        // The dialog stays up until accountChangeListener receives its first callback.
        showDefaultDialog();
    }

    @Override
    protected void onDestroy() {
        BankAccountManager.getInstance().removeListener(accountChangeListener);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // The accounts are fetched on every resume, so the list refreshes after returning from the
        // add-account or KYC screens. The result arrives through accountChangeListener.
        BankAccountManager.getInstance().fetchAccounts(null);
        super.onResume();
    }

    /**
     * The loading dialog is dismissed on every callback, even a null one. A null value ends there
     * without touching the list.
     */
    private final BankAccountListener accountChangeListener = account -> {
        dismissDialog();
        if (account == null) {
            return;
        }
        loadAccounts();
    };

    public static void launch(Context context) {
        Intent intent = new Intent(context, BankAccManageActivity.class);
        intent.putExtra("NEED_RESULT", false);
        context.startActivity(intent);
    }

    /**
     * The caller receives RESULT_OK with the chosen account under BANK_ACC, from bindViewHolder.
     */
    public static void launchForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, BankAccManageActivity.class);
        intent.putExtra("NEED_RESULT", true);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public AccountHolder createViewHolder(int viewType, ViewGroup parent) {
        return new AccountHolder(LayoutInflater.from(this).inflate(R.layout.item_bank_account, parent, false));
    }

    @Override
    public void bindViewHolder(int position, AccountHolder holder, BankAccount bankAccount) {
        holder.tvBankName.setText(bankAccount.getBank_name());
        holder.tvBankAccNo.setText(bankAccount.getBeneficiary_account_number());
        holder.tvHolderName.setText(bankAccount.getBeneficiary_name());

        // Rows get a click action only in picking mode; otherwise tapping a row does nothing.
        if (needResult) {
            holder.vRoot.setOnClickListener(v -> {
                // Only "approved" accounts can be returned; any other status shows a toast and
                // keeps the screen open.
                if (bankAccount.getStatus().equals("approved")) {
                    Intent intent = new Intent();
                    intent.putExtra("BANK_ACC", bankAccount);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.show(R.string.this_bank_account_cannot_be_used_please_select_another_bank);
                }

            });
        }

        holder.tvAccStatus.setVisibility(View.VISIBLE);
        holder.btnDeleteAcc.setVisibility(View.VISIBLE);
        // Any status other than "pending" or "rejected", "approved" included, shows the approved
        // label.
        if (bankAccount.getStatus().equals("pending")) {
            holder.tvAccStatus.setText(R.string.tv_pending);
        } else if (bankAccount.getStatus().equals("rejected")) {
            holder.tvAccStatus.setText(R.string.tv_rejected);
        } else {
            holder.tvAccStatus.setText(R.string.tv_approved);
        }
        // Deleting needs confirmation. BankAccountDeleteListener gets this row's account, and a
        // null dialog means the tap does nothing.
        holder.btnDeleteAcc.setOnClickListener(view -> {
            BaseDialogFragment confirmDialog = ConfirmDialog.show(BankAccManageActivity.this, R.string.dialog_ensure_to_delete_account);
            if (confirmDialog == null) return;
            confirmDialog.setOnDialogFragmentResultListener(new BankAccountDeleteListener(BankAccManageActivity.this, bankAccount));
        });
    }

    /**
     * The response, success or failure, goes to BankAccountSaveCallback, which holds both this
     * screen and the account.
     */
    void deleteAccount(final BankAccount bankAccount) {
        MobileApi.instance.deleteFiatMemberBank("usd", bankAccount.getId())
                .enqueue(new BankAccountSaveCallback(BankAccManageActivity.this, bankAccount));
    }

    /**
     * The fields are filled by BankAccManageActivity$AccountHolder_ViewBinding from the inflated
     * item_bank_account row.
     */
    class AccountHolder extends ButterKnifeViewHolder {
        @BindView(R.id.tvBankName)
        TextView tvBankName;
        @BindView(R.id.tvBankAccNo)
        TextView tvBankAccNo;
        @BindView(R.id.tvHolderName)
        TextView tvHolderName;
        @BindView(R.id.tvAccStatus)
        TextView tvAccStatus;
        @BindView(R.id.btnDeleteAcc)
        ImageButton btnDeleteAcc;
        @BindView(R.id.vRoot)
        View vRoot;

        private AccountHolder(View view) {
            super(view);
        }
    }

    /**
     * Returns true when the member still has to pass the Ixsafen check: no ixsafen record, no
     * status, "unverified" or "consider". Corporate and project members never need it. Status
     * tests ignore case. Side effects: with no member the screen finishes, and "in_progress" opens
     * KYCStep3Activity and finishes. Both cases return false.
     */
    private boolean needsSecondKyc() {
        if (MemberSession.getInstance().getMember() == null) {
            finish();
            return false;
        }
        String tmp = MemberSession.getInstance().getMember().getMember_type();
        if (tmp.equals("corporate") || tmp.equals("project")) {
            return false;
        }
        IxsafenKYCStatus ixsafen = MemberSession.getInstance().getMember().getIxsafen();
        if (ixsafen == null) {
            return true;
        }
        if (null == ixsafen.getStatus()) {
            return true;
        }
        if (ixsafen.getStatus().equalsIgnoreCase("unverified")) {
            return true;
        }
        if (ixsafen.getStatus().equalsIgnoreCase("clear")) {
            return false;
        }
        if (ixsafen.getStatus().equalsIgnoreCase("in_progress")) {
            KYCStep3Activity.start(BankAccManageActivity.this, 1);
            BankAccManageActivity.this.finish();
            return false;
        }
        if (ixsafen.getStatus().equalsIgnoreCase("consider")) {
            return true;
        }
        return false;

    }
}
