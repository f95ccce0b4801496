package com.velravo.exchange.module.assets.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.velravo.exchange.lib.base.FBaseActivity;
import com.velravo.exchange.lib.http.ReqError;
import com.velravo.exchange.lib.http.callback.HttpCallback;
import com.velravo.exchange.lib.util.KeyboardUtils;
import com.velravo.exchange.lib.util.ToastUtils;
import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.velravo.exchange.module.UserApi;
import com.dorsadex.exchange.R;

import io.reactivex.c.d;

/**
 * Screen for adding a withdrawal address for one currency. It watches the address, tag and memo
 * fields so the OK button follows their content.
 */
public class AddAddressActivity extends FBaseActivity implements TextWatcher {

    @BindView(R.id.dm)
    CustomTitleBar mTitleBar;

    @BindView(R.id.ei)
    EditText mEtAddress;
    @BindView(R.id.ex)
    EditText mEtTag;

    @BindView(R.id.ht)
    View vContainerTag;
    @BindView(R.id.cn)
    ImageButton btnScan;

    @BindView(R.id.ew)
    EditText mEtMemo;

    @BindView(R.id.cj)
    View mBtnOk;

    private String currency;

    public static void startWithCurrency(Context context, String currency) {
        Intent intent = new Intent(context, AddAddressActivity.class);
        intent.putExtra("INIT_CURRENCY", currency);
        context.startActivity(intent);
    }

    /**
     * Opens the screen with the address and tag already filled in. The currency travels in the
     * same "INIT_CURRENCY" extra that initData reads.
     */
    public static void startWithAddress(Context context, String currency, String address, String tag) {
        Intent intent = new Intent(context, AddAddressActivity.class);
        intent.putExtra("INIT_ADDRESS", address);
        intent.putExtra("INIT_TAG", tag);
        intent.putExtra("INIT_CURRENCY", currency);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bi;
    }

    @Override
    protected void initData() {
        // When this is null or empty, onOKClick returns early, so a launch without the extra never
        // submits.
        currency = getIntent().getStringExtra("INIT_CURRENCY");
    }

    @Override
    protected void initViews() {
        mTitleBar.getTitleBarLeftBtn().setOnClickListener(view -> finish());

        String address = getIntent().getStringExtra("INIT_ADDRESS");
        String tag = getIntent().getStringExtra("INIT_TAG");

        // A preset address can't be edited or replaced by a scan
        if (address != null) {
            btnScan.setVisibility(View.GONE);
            // Not focusable, so the keyboard cannot open on the preset address.
            mEtAddress.setFocusable(false);
            mEtAddress.setText(address);
        }
        if (tag != null) {
            mEtTag.setText(tag);
        }

        // Listeners are attached after the preset text is set, so those setText calls do not run
        // applyLocale. The OK button keeps its layout state until the first edit.
        mEtAddress.addTextChangedListener(this);
        mEtTag.addTextChangedListener(this);
        mEtMemo.addTextChangedListener(this);
    }

    @OnClick(R.id.cn)
    public void onScanClick(View view) {
        String[] permissions = {Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        compositeDisposable.a(new com.c.a.b(this)
                .b(permissions)
                .a((d<Boolean>) aBoolean -> {
                    // Only true opens ScanActivity with request code 0. False shows a toast and
                    // does not scan.
                    if (aBoolean) {
                        ScanActivity.start(this, 0);
                    } else {
                        ToastUtils.show(R.string.ja);
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, including cancel, leaves the address as it is. Data is
        // read only after this check, and requestCode is not checked.
        if (RESULT_OK != resultCode) {
            return;
        }
        String result = data.getStringExtra("result");
        if (!TextUtils.isEmpty(result)) {
            // Strip the URI scheme from scanned payment codes
            if (result.startsWith("bitcoin:")) {
                // Keeps the part after the scheme, e.g. "ethereum:0xAb12" splits into ["ethereum",
                // "0xAb12"] and gives "0xAb12".
                String[] split = result.split(":");
                if (split.length >= 2) {
                    result = split[1];
                }
            } else if (result.startsWith("ethereum:")) {
                String[] split = result.split(":");
                if (split.length >= 2) {
                    result = split[1];
                }
            }
            mEtAddress.setText(result);
        }
    }

    @OnClick(R.id.cj)
    public void onOKClick() {
        if (TextUtils.isEmpty(currency)) {
            return;
        }
        String remark = mEtMemo.getText().toString().trim();
        String address = mEtAddress.getText().toString().trim();
        // Uses the same check as applyLocale, so whitespace-only memo or address never sends a
        // request.
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(remark)) {
            return;
        }
        showLoadingDialogById(R.string.d6);
        // Only currency, remark and address are sent. The tag field is not part of the request.
        UserApi.service.addWithdrawAddress(currency, remark, address).enqueue(new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                dismissLoadingDialog();
                ToastUtils.showSuccess(R.string.na);
                finish();
            }

            @Override
            public void onError(ReqError error) {
                dismissLoadingDialog();
                String p = error.getMessage();
                // Falls back to a generic string when the error carries no message.
                if (TextUtils.isEmpty(p))
                    ToastUtils.showError(R.string.dd);
                else
                    ToastUtils.showError(p);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit of any of the three watched fields.
        applyLocale();
    }

    /**
     * Enables OK only when both the trimmed memo and the trimmed address are non-empty. The tag
     * plays no part.
     */
    private void applyLocale() {
        boolean enable = true;
        String remark = mEtMemo.getText().toString().trim();
        String address = mEtAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(remark)) {
            enable = false;
        }

        if (enable) {
            mBtnOk.setEnabled(true);
        } else {
            mBtnOk.setEnabled(false);
        }
    }

    @Override
    public void finish() {
        // Hides the keyboard before closing. This covers both the title bar back button and the
        // finish after a successful save.
        KeyboardUtils.hideKeyboard(this);
        super.finish();
    }
}
