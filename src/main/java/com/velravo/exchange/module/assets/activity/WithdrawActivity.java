/*
 * Runs the screen for withdrawing one asset: it takes the asset from the launching intent, or
 * opens a coin picker with request code 3 when none was given, then fills the views from that
 * asset. Text watchers on the amount, address and tag fields trim the amount's decimals, recompute
 * the amount left after the fee, and decide whether the withdraw button is enabled. Pressing
 * withdraw either waits for a verification result (request 5) or submits at once. A successful
 * submit opens an email-code screen (request 6), whose success opens the result screen (request
 * 1), and any return from that closes this screen. The selected asset is state shared by the
 * picker result and the asset listener, and each change re-runs applyLocale, which also resets the
 * amount bounds the button check reads.
 */
package com.velravo.exchange.module.assets.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velravo.exchange.lib.base.FBaseActivity;
import com.velravo.exchange.lib.http.ReqError;
import com.velravo.exchange.lib.http.callback.HttpCallback;
import com.velravo.exchange.lib.image.ImageLoader2;
import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.velravo.exchange.lib.util.CollectionUtils;
import com.velravo.exchange.lib.util.DecimalFormats;
import com.velravo.exchange.lib.util.KeyboardUtils;
import com.velravo.exchange.lib.util.NumberParser;
import com.velravo.exchange.lib.util.ToastUtils;
import com.velravo.exchange.module.UserApi;
import com.velravo.exchange.module.assets.AssetValueCalculator;
import com.velravo.exchange.module.assets.manager.AssetListener;
import com.velravo.exchange.module.assets.manager.AssetManager;
import com.velravo.exchange.module.bean.Asset;
import com.velravo.exchange.module.bean.Members;
import com.velravo.exchange.module.manager.MarketDataManager;
import com.velravo.exchange.module.manager.UserManager;
import com.velravo.exchange.module.safe.activity.VerifyEmailCodeActivity;
import com.dorsadex.exchange.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

public class WithdrawActivity extends FBaseActivity {

    @BindView(R.id.dm)
    CustomTitleBar mTitleBar;
    @BindView(R.id.ge)
    ImageView mImgIco;
    @BindView(R.id.rj)
    TextView mTvName;
    @BindView(R.id.po)
    TextView mTvFullName;
    @BindView(R.id.sa)
    TextView mTvReceive;
    @BindView(R.id.r7)
    TextView mTvWithdrawMin;
    @BindView(R.id.p9)
    TextView mTvFee;
    @BindView(R.id.tv)
    TextView mTvWithdrawAmountTip;
    @BindView(R.id.o0)
    TextView mTvBalanceUsable;
    @BindView(R.id.sw)
    TextView mTvTagUse;
    @BindView(R.id.gi)
    View mVWithDraw;
    @BindView(R.id.gh)
    View mVNotWork;
    @BindView(R.id.cu)
    Button mBtnWithDraw;
    @BindView(R.id.kc)
    View mVTag;
    @BindView(R.id.sm)
    TextView mTvSelectTip;
    @BindView(R.id.ei)
    EditText mEtAddressInput;
    @BindView(R.id.el)
    EditText mEtAmount;
    @BindView(R.id.em)
    EditText mEtTag;

    /**
     * Null until set from the intent extra or the coin picker result; the asset listener replaces
     * it with a fresh copy that has the same currency.
     */
    private Asset selectedAsset;


    /**
     * The asset goes under "extra_asset" only when non-null; a launch without it sends applyLocale
     * into its branch that opens the coin picker.
     */
    public static void start(Context context, Asset asset) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        if (null != asset) {
            intent.putExtra("extra_asset", asset);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bk;
    }

    @Override
    protected void initData() {
        selectedAsset = getIntent().getParcelableExtra("extra_asset");
    }

    @Override
    protected void initViews() {
        // Fills the views from the current asset, or, with none, shows the select tip and opens
        // the picker.
        applyLocale();
        mTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());
        // After each edit the amount is trimmed first, so the received amount and the button state
        // are computed from the trimmed text. Deleting from the Editable inside afterTextChanged
        // fires this watcher again, and that re-entry stops once nothing more needs deleting.
        mEtAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                limitDecimalInput(s);
                updateReceiveAmount(s);
                enableEdgeTracking();
            }
        });

        // Address and tag edits only re-check the button, since they do not change the received
        // amount.
        mEtAddressInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                enableEdgeTracking();
            }
        });

        mEtTag.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                enableEdgeTracking();
            }
        });

        // Registers before requesting, so the refreshed list reaches onAssetsChanged; onDestroy
        // removes the listener.
        AssetManager.getInstance().addListener(assetListener);
        AssetManager.getInstance().requestAssets(null);
    }

    /**
     * Rebuilds the screen from selectedAsset and runs again whenever it changes. With no asset it
     * hides the form and button, sizes the select tip 14 or 15 by MarketDataManager's enabled
     * flag, and opens the picker with request code 3. Otherwise it shows the tag row only for
     * assets that require a memo, then fills either the withdraw form or the not-available view.
     */
    private void applyLocale() {
        if (null == selectedAsset) {
            mVWithDraw.setVisibility(View.GONE);
            mVNotWork.setVisibility(View.GONE);
            mBtnWithDraw.setVisibility(View.GONE);
            mTvSelectTip.setVisibility(View.VISIBLE);
            if (!MarketDataManager.getInstance().isEnabled()) {
                mTvSelectTip.setTextSize(14f);
            } else {
                mTvSelectTip.setTextSize(15f);
            }
            SelectCoinActivity.start(this, 3, R.string.nc);
            return;
        }

        mBtnWithDraw.setVisibility(View.VISIBLE);
        mTvSelectTip.setVisibility(View.GONE);

        if (!selectedAsset.isRequire_memo()) {
            mVTag.setVisibility(View.GONE);
        } else {
            mVTag.setVisibility(View.VISIBLE);
        }

        // Only a withdrawable asset gets its balance, minimum, fee and limit tip filled and the
        // amount bounds refreshed; the other branch shows just name and icon.
        if (selectedAsset.isCan_withdraw()) {
            mVWithDraw.setVisibility(View.VISIBLE);
            mBtnWithDraw.setVisibility(View.VISIBLE);
            mVNotWork.setVisibility(View.GONE);
            mTvName.setText(selectedAsset.getCurrency().toUpperCase());
            mTvFullName.setText(selectedAsset.getReadable_name());
            String assetIconUrl = AssetValueCalculator.getIconUrl(selectedAsset.getCurrency());
            ImageLoader2.load(mImgIco, assetIconUrl, R.mipmap.ao);
            mTvBalanceUsable.setText(DecimalFormats.formatText(selectedAsset.getBalance(), decimalFormat));
            mTvWithdrawMin.setText(selectedAsset.getMinimum_withdraw_amount());
            mTvFee.setText(selectedAsset.getWithdraw_fee());
            // Resets the received amount; the next amount edit recomputes it.
            mTvReceive.setText("0");
            String tempWithDrawTipString = getResources().getString(R.string.bq);
            // Builds the limit text as "used/max BTC", for example "0.5/2 BTC", and inserts it
            // into the string resource.
            String withDrawTipString = String.format(tempWithDrawTipString, selectedAsset.getWithdraw_amount_h24() + "/" + selectedAsset.getWithdraw_amount_max_h24() + " BTC");
            mTvWithdrawAmountTip.setText(withDrawTipString);

            // Bounds for enableEdgeTracking: at least the minimum withdraw amount, at most the
            // usable balance. A parse that throws leaves its bound, and any after it, at the
            // previous value, which is 0.0 at first.
            try {
                minWithdrawAmount = NumberParser.toDouble(selectedAsset.getMinimum_withdraw_amount());
                maxWithdrawAmount = NumberParser.toDouble(selectedAsset.getBalance());
            } catch (Exception e) {
            }

        } else {
            mVWithDraw.setVisibility(View.GONE);
            mBtnWithDraw.setVisibility(View.GONE);
            mVNotWork.setVisibility(View.VISIBLE);
            mTvName.setText(selectedAsset.getCurrency().toUpperCase());
            mTvFullName.setText(selectedAsset.getReadable_name());
            String assetIconUrl = AssetValueCalculator.getIconUrl(selectedAsset.getCurrency());
            ImageLoader2.load(mImgIco, assetIconUrl, R.mipmap.ao);
        }
    }

    /**
     * Eight-digit scale used for the usable balance and the received amount.
     */
    private DecimalFormat decimalFormat = DecimalFormats.ofScale(8);

    /**
     * Inclusive range the typed amount must fall within for the button to enable; applyLocale sets
     * both.
     */
    private double minWithdrawAmount, maxWithdrawAmount;

    /**
     * Trims the amount text in place to the asset's withdraw_fixed decimals. The first pass
     * removes one disallowed dot: any dot when zero decimals are allowed, otherwise the second
     * dot. The second pass cuts everything past fixedNum digits after the first dot. With fixedNum
     * 2, "1.2345" becomes "1.23", and "1.2.3" loses its second dot to become "1.23".
     */
    private void limitDecimalInput(Editable s) {
        int fixedNum = selectedAsset.getWithdraw_fixed();

        int dotNumber = 0;
        for (int i = 0; i < s.length(); i++) {
            if ('.' == s.charAt(i)) {
                if (fixedNum == 0) {
                    // 0的情况下，输入.就删除点
                    s.delete(i, i + 1);
                    // Stops after one deletion because the later indices have shifted; a further
                    // dot is handled when the deletion fires the watcher again.
                    break;
                }

                dotNumber++;
                if (dotNumber == 1) continue;
                // 已超过一个小数点，删除之
                s.delete(i, i + 1);
                break;
            }
        }

        for (int i = 0; i < s.length(); i++) {
            // 不能超过指定位数的小数
            if ('.' == s.charAt(i)) {
                // i + fixedNum + 1 is the length the text has with exactly fixedNum decimals, so
                // only longer text is cut.
                if (i + fixedNum + 1 < s.length()) {
                    // 小数点后超过指定位数的部分删除之
                    s.delete((i + 1 + fixedNum), s.length());
                    break;
                }
            }
        }
    }

    /**
     * Enables the withdraw button only when the address is non-empty, the amount parses into
     * [minWithdrawAmount, maxWithdrawAmount], and, for memo assets, a tag is typed or mTvTagUse is
     * selected. Each failed check disables the button and returns. With minimum 0.01 and balance
     * 5, "0.005" disables it, while "1" goes on to the tag check.
     */
    private void enableEdgeTracking() {
        String address = mEtAddressInput.getText().toString();
        if (TextUtils.isEmpty(address)) {
            mBtnWithDraw.setEnabled(false);
            return;
        }

        String amountString = mEtAmount.getText().toString();
        if (TextUtils.isEmpty(amountString)) {
            mBtnWithDraw.setEnabled(false);
            return;
        }

        try {
            double amount = NumberParser.toDouble(amountString);
            if (amount < minWithdrawAmount || amount > maxWithdrawAmount) {
                mBtnWithDraw.setEnabled(false);
                return;
            }
        } catch (Exception e) {
            mBtnWithDraw.setEnabled(false);
            return;
        }

        // A selected mTvTagUse waives the tag requirement.
        String tag = mEtTag.getText().toString();
        boolean isTagUseSelect = mTvTagUse.isSelected();
        if (selectedAsset.isRequire_memo() && !isTagUseSelect && TextUtils.isEmpty(tag)) {
            mBtnWithDraw.setEnabled(false);
            return;
        }

        mBtnWithDraw.setEnabled(true);
    }

    /**
     * Shows the amount minus the withdraw fee, clamped at zero, at 8 decimals. Amount 1.5 with fee
     * 0.0005 shows 1.4995; amount 0.0001 with the same fee shows 0. If a parse throws, the old
     * text stays.
     */
    private void updateReceiveAmount(Editable s) {
        try {
            BigDecimal amount = NumberParser.toBigDecimal(s.toString());
            BigDecimal amountFee =
                    amount.subtract(NumberParser.toBigDecimal(selectedAsset.getWithdraw_fee()));

            if (amountFee.floatValue() < 0) {
                amountFee = BigDecimal.ZERO;
            }
            mTvReceive.setText(DecimalFormats.format(amountFee, decimalFormat));
        } catch (Exception e) {
        }
    }

    /**
     * Routes results by request code: 1 result screen, 2 address manager, 3 coin picker, 4
     * scanner, 5 pre-withdraw verification, 6 email code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Checked before the result code, so any return from the result screen closes this one.
        if (1 == requestCode) { // 从提现结果页返回
            finish();
            return;
        }

        // Non-OK results are ignored, except that cancelling the picker while no asset is chosen
        // closes the screen, since there is nothing to show.
        if (RESULT_OK != resultCode) {
            if (null == selectedAsset) {
                if (3 == requestCode) {
                    finish();
                }
            }
            return;
        }

        switch (requestCode) {
            case 3: { // 选择币种
                Asset tmp = data.getParcelableExtra("extra_asset");
                if (null == tmp) {
                    finish();
                    return;
                }

                selectedAsset = tmp;
                applyLocale();
                break;
            }

            case 2: // 地址管理
                if (null != data) {
                    String addressInput = data.getStringExtra("extra_address");
                    if (!TextUtils.isEmpty(addressInput)) {
                        mEtAddressInput.setText(addressInput);
                    }
                }

                break;

            case 4: { // 扫码
                String scanResultAddress = data.getStringExtra("result");
                if (null != scanResultAddress) {
                    mEtAddressInput.setText(scanResultAddress);
                }
                break;
            }

            case 5: { // 提现前的安全验证
                if (null == data) {
                    return;
                }

                boolean isVerifySccess = data.getBooleanExtra("param_verify_success",
                        false);
                if (!isVerifySccess) {
                    return;
                }

                String code = data.getStringExtra("code");
                String codeType = data.getStringExtra("type");
                // A null address makes submitWithdraw re-read and re-check address, amount and tag
                // from the fields, and the verification type and code go along with them.
                submitWithdraw(null, null, null, codeType, code);
                break;
            }

            case 6: { // 邮箱验证码确认提现
                if (null == data) {
                    return;
                }

                boolean isVerifySccess = data.getBooleanExtra("param_verify_success",
                        false);
                if (!isVerifySccess) {
                    return;
                }

                // Request code 1 makes this screen close when the result screen returns.
                WithdrawalResultActivity.start(this, 1);
                break;
            }
        }
    }

    @OnClick(R.id.jx)
    public void onSelectCoinClick(View v) {
        SelectCoinActivity.start(this, 3, R.string.nc);
    }

    /**
     * Asks for camera and storage permissions; when they are granted it opens the scanner with
     * request code 4, whose "result" extra fills the address, and otherwise it shows a toast.
     */
    @OnClick(R.id.cn)
    public void onScanClick(View v) {
        String[] permissions = {Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        com.c.a.b permissionRequester = new com.c.a.b(this);

        compositeDisposable.a(permissionRequester.b(permissions).a((io.reactivex.c.d<Boolean>) isGranted -> {
            if (isGranted) {
                ScanActivity.start(this, 4);
            } else {
                ToastUtils.show(R.string.ja);
            }
        }));
    }

    /**
     * The chosen address comes back as "extra_address" with request code 2.
     */
    @OnClick(R.id.c2)
    public void onAddressClick() {
        AddressMngActivity.startForResult(this, 2,
                selectedAsset.getCurrency());
    }

    /**
     * The text change fires the amount watcher, which trims decimals and updates the received
     * amount and the button.
     */
    @OnClick(R.id.tu)
    public void onWithdrawAllClick() {
        mEtAmount.setText(selectedAsset.getBalance());
    }

    /**
     * Toggles the no-tag option: selecting it disables the tag field and fills it with a fixed
     * string, and deselecting it clears and re-enables the field.
     */
    @OnClick(R.id.sw)
    public void onTagUseClick() {
        boolean isSelect = mTvTagUse.isSelected();
        // Flipped before setText, so the tag watcher that setText fires reads the new selected
        // state in enableEdgeTracking.
        mTvTagUse.setSelected(!isSelect);
        if (isSelect) {
            mEtTag.setText("");
            mEtTag.setEnabled(true);
            mEtTag.setTextColor(getResources().getColor(R.color.au));
        } else {
            mEtTag.setText(R.string.c3);
            mEtTag.setEnabled(false);
            mEtTag.setTextColor(getResources().getColor(R.color.bm));
        }
    }

    /**
     * Returns silently when member data is missing, the address or amount is empty, or a memo
     * asset has no tag. A security change within 24 hours shows a message instead. When
     * requestVerify with code 5 returns true, submitting waits for the request-5 result; when it
     * returns false, the withdrawal is sent now without a code.
     */
    @OnClick(R.id.cu)
    public void onWithdrawClick() {
        Members membersFuture = UserManager.getInstance().getMembers();
        if (null == membersFuture) {
            return;
        }

        boolean h24SecurityChange = membersFuture.isH24_security_change();
        if (h24SecurityChange) {
            ToastUtils.showMessage(R.string.nd);
            return;
        }

        String address = mEtAddressInput.getText().toString();
        if (TextUtils.isEmpty(address)) {
            return;
        }

        String amount = mEtAmount.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            return;
        }

        String tag = mEtTag.getText().toString();
        boolean isTagUseSelect = mTvTagUse.isSelected();
        // With the no-tag option selected, the placeholder text in the field is sent as an empty
        // tag.
        if (isTagUseSelect) tag = "";
        else if (selectedAsset.isRequire_memo() && TextUtils.isEmpty(tag)) {
            return;
        }

        boolean isRequestVerify = UserManager.getInstance().requestVerify(this, 5);
        if (!isRequestVerify) {
            submitWithdraw(address, amount, tag, null, null);
        }
    }

    /**
     * A null address means the call came from the verification result, so the fields are read and
     * checked as in onWithdrawClick. A non-empty response opens the email-code screen with its
     * "id" and request code 6, and an empty one only closes the loading dialog. A failure shows
     * the server message, or a default string when that is empty.
     */
    private void submitWithdraw(String address, String amount, String tag, String codeType, String code) {
        if (null == address) {
            address = mEtAddressInput.getText().toString();
            if (TextUtils.isEmpty(address)) {
                return;
            }

            amount = mEtAmount.getText().toString();
            if (TextUtils.isEmpty(amount)) {
                return;
            }

            tag = mEtTag.getText().toString();
            boolean isTagUseSelect = mTvTagUse.isSelected();
            if (isTagUseSelect) tag = "";
            else if (selectedAsset.isRequire_memo() && TextUtils.isEmpty(tag)) {
                return;
            }
        }


        showLoadingDialogById(R.string.d6);
        UserApi.ApiManager.withdraw(selectedAsset.getCurrency(), address, amount, tag, codeType,
                code).enqueue(new HttpCallback<HashMap<String, String>>() {
            @Override
            public void onSuccess(HashMap<String, String> data) {
                dismissLoadingDialog();

                if (CollectionUtils.isEmpty(data)) {
                    return;
                }

                VerifyEmailCodeActivity.start(WithdrawActivity.this, data.get("id"),
                        6);
            }

            @Override
            public void onFailure(ReqError error) {
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(error.getMessage())) {
                    ToastUtils.showMessageText(error.getMessage());
                } else {
                    ToastUtils.showMessage(R.string.dd);
                }
            }
        });
    }

    /**
     * Hides the keyboard on every finish, including the ones from onActivityResult and the title
     * bar.
     */
    @Override
    public void finish() {
        KeyboardUtils.hideSoftInput(this);
        super.finish();
    }

    /**
     * Keeps selectedAsset current: each list update rebuilds the screen from the matching asset,
     * which also refreshes the balance and amount bounds.
     */
    private AssetListener assetListener = new AssetListener() {

        @Override
        public void onAssetsChanged(List<Asset> assets) {
            if (null == selectedAsset) {
                return;
            }

            String currency = selectedAsset.getCurrency();
            for (Asset asset : assets) {
                // The match compares getCurrency() with the selected currency. Only the
                // first match is used. If nothing matches, the current asset stays unchanged.
                if (asset.getCurrency().equals(currency)) {
                    selectedAsset = asset;
                    applyLocale();
                    return;
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregisters the listener added in initViews, so the manager stops calling into this
        // screen after it is destroyed.
        AssetManager.getInstance().removeListener(assetListener);
        super.onDestroy();
    }
}
