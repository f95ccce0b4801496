package com.dorsadex.exchange.module.assets.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dorsadex.core.util.ClipboardUtils;
import com.dorsadex.core.util.DialogUtils;
import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.Asset;
import com.dorsadex.exchange.module.bean.Members;
import com.dorsadex.exchange.uiLib.CustomTitleBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Screen for adding a withdrawal whitelist address for one asset. It watches the address and tag
 * fields so the OK button follows their content. Singapore members also sign the server's sign
 * message with their wallet and get the signature verified before the address is created. Saving
 * passes the second factor first (request code 5).
 */
public class AddAddressActivity extends FBaseActivity implements TextWatcher {

    @BindView(R.id.title_bar)
    CustomTitleBar mTitleBar;

    @BindView(R.id.et_address_input)
    EditText mEtAddress;
    @BindView(R.id.et_tag)
    EditText mEtTag;

    @BindView(R.id.ll_container_tag)
    View vContainerTag;
    @BindView(R.id.btn_scan)
    View btnScan;

    @BindView(R.id.btn_ok)
    View mBtnOk;

    @BindView(R.id.ll_sg_sign_message_container)
    View mLlSgSignMessageContainer;
    @BindView(R.id.tv_sg_message)
    TextView mTvSgMessage;
    @BindView(R.id.et_sg_sign_message_input)
    EditText mEtSgSignMessage;
    @BindView(R.id.btn_verify_sign)
    TextView mTvBtnVerifySign;

    /**
     * Set by SignatureVerifyCallback: true once the server accepted the wallet signature.
     */
    boolean signatureVerified = false;

    private Asset asset;
    private String chain;
    private boolean signRequired = false;

    /**
     * Opened from AddressMngActivity with the asset and the chain label of its withdraw screen.
     */
    public static void start(Context context, Asset asset, String chain) {
        Intent intent = new Intent(context, AddAddressActivity.class);
        intent.putExtra("extra_asset", asset);
        intent.putExtra("CHAIN", chain);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initViews() {
        asset = getIntent().getParcelableExtra("extra_asset");
        chain = getIntent().getStringExtra("CHAIN");
    }

    @Override
    protected void initData() {
        mTitleBar.getTitleBarLeftBtn().setOnClickListener(view -> finish());
        if (!TextUtils.isEmpty(chain)) {
            mTitleBar.setTitle(chain);
        }
        // The tag row is shown only for assets that need a memo.
        vContainerTag.setVisibility(asset != null && asset.isRequire_memo() ? View.VISIBLE : View.GONE);

        // Same rule as the withdraw screen's VASP row: personal members with Ixsafen nationality
        // "SGP", business members with country "SG".
        Members members = MemberSession.getInstance().getMember();
        if (members != null) {
            String nationality;
            String sgCode;
            if ("personal".equals(members.getMember_type())) {
                nationality = members.getIxsafen() == null ? null : members.getIxsafen().getNationality();
                sgCode = "SGP";
            } else {
                nationality = members.getBusiness_user_country();
                sgCode = "SG";
            }
            signRequired = sgCode.equalsIgnoreCase(nationality);
        }
        if (signRequired) {
            mLlSgSignMessageContainer.setVisibility(View.VISIBLE);
            showDefaultDialog();
            MobileApi.instance.getWhitelistSignMessage().enqueue(new WhitelistSignCallback(this));
        } else {
            mLlSgSignMessageContainer.setVisibility(View.GONE);
        }

        mEtAddress.addTextChangedListener(this);
        mEtTag.addTextChangedListener(this);
        updateOkButton();
    }

    void hideLoading() {
        dismissDialog();
    }

    public void onScanClick(View view) {
        String[] permissions = {Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        disposables.add(new RxPermissions(this)
                .request(permissions)
                .subscribe(granted -> {
                    if (granted) {
                        ScanActivity.startScan(this, 0);
                    } else {
                        ToastUtils.showShort(R.string.permission_denied);
                    }
                }));
    }

    public void onCopyMessageClick(View view) {
        String message = mTvSgMessage.getText().toString();
        if (TextUtils.isEmpty(message)) {
            return;
        }
        ClipboardUtils.copyToClipboard(this, "sign_message", message, R.string.copy_success, R.string.ajax_error);
    }

    /**
     * Sends the sign message and the wallet's signature for the typed address. A verified
     * signature is not sent again.
     */
    public void onVerifySignClick(View view) {
        if (signatureVerified || asset == null) {
            return;
        }
        String address = mEtAddress.getText().toString().trim();
        String message = mTvSgMessage.getText().toString();
        String signature = mEtSgSignMessage.getText().toString().trim();
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(message) || TextUtils.isEmpty(signature)) {
            return;
        }
        MobileApi.instance.verifyWalletSignature(asset.getCurrency(), address, message, signature)
                .enqueue(new SignatureVerifyCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK != resultCode || data == null) {
            return;
        }
        if (requestCode == 0) {
            String result = data.getStringExtra("result");
            if (!TextUtils.isEmpty(result)) {
                // Strip the URI scheme from scanned payment codes
                if (result.startsWith("bitcoin:") || result.startsWith("ethereum:")) {
                    String[] split = result.split(":");
                    if (split.length >= 2) {
                        result = split[1];
                    }
                }
                mEtAddress.setText(result);
            }
        } else if (requestCode == 5) {
            if (!data.getBooleanExtra("param_verify_success", false)) {
                return;
            }
            createAddress(data.getStringExtra("type"), data.getStringExtra("code"));
        }
    }

    public void onOKClick() {
        if (!isInputComplete()) {
            return;
        }
        // The second factor comes first; without one the address is created straight away.
        if (!MemberSession.getInstance().showTwoFactorVerify(this, 5)) {
            createAddress(null, null);
        }
    }

    private void createAddress(String type, String code) {
        if (!isInputComplete()) {
            return;
        }
        String address = mEtAddress.getText().toString().trim();
        String tag = mEtTag.getText().toString().trim();
        String message = signRequired ? mTvSgMessage.getText().toString() : null;
        String signature = signRequired ? mEtSgSignMessage.getText().toString().trim() : null;
        showDefaultDialog();
        // Sent as currency, extra (tag), uid (address), type, otp, message, wallet_signature.
        MobileApi.instance.createWhitelistAddress(asset.getCurrency(), tag, address, type, code, message, signature)
                .enqueue(new AddAddressCallback(this));
    }

    /**
     * An address is always needed, a tag when the asset needs a memo, and for Singapore members
     * a verified signature.
     */
    private boolean isInputComplete() {
        return isAddressComplete() && (!signRequired || signatureVerified);
    }

    private boolean isAddressComplete() {
        if (asset == null) {
            return false;
        }
        if (TextUtils.isEmpty(mEtAddress.getText().toString().trim())) {
            return false;
        }
        return !asset.isRequire_memo() || !TextUtils.isEmpty(mEtTag.getText().toString().trim());
    }

    /**
     * OK follows the address and tag; the signature is checked when OK is tapped.
     */
    private void updateOkButton() {
        mBtnOk.setEnabled(isAddressComplete());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s == mEtAddress.getText() && signatureVerified) {
            // A new address needs its own signature: reopen the field as a refused check does.
            new SignatureVerifyCallback(this).onError(null);
        }
        updateOkButton();
    }

    @Override
    public void finish() {
        // Hides the keyboard before closing, for both the back button and the finish after a
        // successful save.
        DialogUtils.hideKeyboard(this);
        super.finish();
    }
}
