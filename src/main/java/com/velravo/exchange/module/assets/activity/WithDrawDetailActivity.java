/*
 * Shows one withdrawal passed in through the intent, and lets the user cancel it, open its
 * transaction in a blockchain explorer, or save its destination address. initViews reads the
 * withdraw and currencySuffix fields that initData fills, so it depends on initData having run
 * first. On every resume the screen asks the server for this currency's saved withdrawal addresses
 * and hides the save link when the withdrawal's address is already among them. A confirmed cancel
 * sends a server request and, on success, hands RESULT_OK with a cancel flag back to the starting
 * fragment.
 */
package com.velravo.exchange.module.assets.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velravo.exchange.lib.base.FBaseActivity;
import com.velravo.exchange.lib.http.ReqError;
import com.velravo.exchange.lib.http.callback.HttpCallback;
import com.velravo.exchange.lib.util.CollectionUtils;
import com.velravo.exchange.lib.util.ToastUtils;
import com.velravo.exchange.lib.util.BrowserUtils;
import com.velravo.exchange.lib.image.ImageLoader2;
import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.velravo.exchange.module.UserApi;
import com.velravo.exchange.module.manager.MarketDataManager;
import com.velravo.exchange.module.assets.AssetValueCalculator;
import com.velravo.exchange.module.bean.CurrencyConfig;
import com.velravo.exchange.module.bean.Withdraw;
import com.velravo.exchange.module.bean.WithdrawAddress;
import com.velravo.exchange.module.global.dialog.ConfirmDialog;
import com.velravo.exchange.module.global.dialog.listener.ConfirmListener;
import com.dorsadex.exchange.R;

import java.util.List;

public class WithDrawDetailActivity extends FBaseActivity {
    @BindView(R.id.dm) CustomTitleBar mTitleBar;
    @BindView(R.id.ge) ImageView mIvCoinIcon;
    @BindView(R.id.rj) TextView mTvCoinName;
    @BindView(R.id.po) TextView mTvCoinFullName;
    @BindView(R.id.ow) TextView mTvDate;
    @BindView(R.id.p0) TextView mTvTime;
    @BindView(R.id.oy) TextView mTvStatus;
    @BindView(R.id.tw) TextView mTvSum;
    @BindView(R.id.ox) TextView mTvFee;
    @BindView(R.id.nj) TextView mTvAmount;
    @BindView(R.id.be) TextView mTvAddress;
    @BindView(R.id.bf) TextView mTvTag;
    @BindView(R.id.hu) View vTxidContainer;
    @BindView(R.id.p1) TextView mTvTxid;
    @BindView(R.id.ht) View vTagContainer;
    @BindView(R.id.o7) View vCancel;
    @BindView(R.id.sh) TextView mTvSaveAddress;

    /**
     * Withdrawal being shown, read from the "extra_withdraw" extra; every handler below reads it.
     */
    private Withdraw withdraw;
    private String currencySuffix;

    /**
     * The result goes to the calling fragment, which sees RESULT_OK with "extra_withdraw_cancel"
     * set to true only after a successful cancel.
     */
    public static void start(Fragment activity, int requestCode, Withdraw withdraw){
        Intent intent = new Intent(activity.getActivity(), WithDrawDetailActivity.class);
        intent.putExtra("extra_withdraw", withdraw);
        activity.startActivityForResult(intent, requestCode);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.bl;
    }

    @Override
    protected void initData() {
        // The extra must be present: a null withdraw throws on the next line.
        withdraw = getIntent().getParcelableExtra("extra_withdraw");
        // Two spaces plus the upper-cased code, e.g. currency "btc" gives "  BTC", so a fee of
        // 0.001 shows as "0.001  BTC".
        currencySuffix = "  " + withdraw.getCurrency().toUpperCase();
    }

    @Override
    protected void initViews() {
        mTitleBar.getTitleBarLeftBtn().setOnClickListener((v)-> finish());
        ImageLoader2.load(mIvCoinIcon, AssetValueCalculator.getIconUrl(withdraw.getCurrency()), R.mipmap.ao);
        mTvCoinName.setText(withdraw.getCurrency().toUpperCase());
        String fullName = AssetValueCalculator.getFullName(withdraw.getCurrency());
        // With no known full name, the raw currency code is shown as is, without upper-casing.
        if (fullName == null) fullName = withdraw.getCurrency();
        mTvCoinFullName.setText(fullName);
        mTvAmount.setText(withdraw.getAmount() + withdraw.getCurrency().toUpperCase());
        mTvTime.setText(withdraw.getDate());
        mTvStatus.setText(withdraw.getState_resid());
        mTvSum.setText(withdraw.getSum() + currencySuffix);
        mTvFee.setText(withdraw.getFee() + currencySuffix);
        mTvAmount.setText(withdraw.getAmount() + currencySuffix);
        mTvAddress.setText(withdraw.getFund_uid());
        // The txid row appears only when the state is exactly "done"; otherwise the container
        // keeps its layout visibility. A null state would throw here.
        if (withdraw.getState().equals("done")){
            vTxidContainer.setVisibility(View.VISIBLE);
            mTvTxid.setText(withdraw.getTxid());
        }
        // The tag row is shown only for a non-empty memo.
        if (!TextUtils.isEmpty(withdraw.getMemo())){
            vTagContainer.setVisibility(View.VISIBLE);
            mTvTag.setText(withdraw.getMemo());
        }
        // INVISIBLE, not GONE, so the cancel button still takes its layout space when hidden.
        if (withdraw.isShow_cancel()) vCancel.setVisibility(View.VISIBLE);
        else vCancel.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.sh)
    public void  onSaveAddressClick(){
        // Opens the add-address screen prefilled from this withdrawal; on return, onResume reloads
        // the address list, so the save link updates.
        AddAddressActivity.startWithAddress(this, withdraw.getCurrency(), withdraw.getFund_uid(), withdraw.getMemo());
    }

    @OnClick(R.id.o7)
    public void  onCancelClick(){
        ConfirmDialog dialog = ConfirmDialog.show(this, R.string.nb);
        // When show returns null, no listener is attached and nothing is sent.
        if (dialog == null) return;
        dialog.setListener(new ConfirmListener() {
            @Override
            public void onConfirm(String... args) {
                // Only a confirm sends the cancel request; onCancel leaves the withdrawal
                // untouched.
                applyLocale();
            }

            @Override
            public void onCancel(String... args) {

            }
        });
    }

    // Cancels this withdrawal on the server and returns the result to the caller
    private void applyLocale(){
        // The numeric id is sent to the cancel call as a string.
        String id = String.valueOf(withdraw.getId());
        UserApi.ApiManager.cancelWithdraw(id).enqueue(new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                ToastUtils.showSuccess(R.string.de);
                Intent intent = new Intent();
                intent.putExtra("extra_withdraw_cancel", true);
                // The cancel flag tells the caller that this withdrawal's state changed.
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(ReqError reqError) {
                String message = reqError.getMessage();
                // Falls back to a fixed error string when the server error has no message.
                if (TextUtils.isEmpty(message)){
                    ToastUtils.showError(R.string.dd);
                }else{
                    ToastUtils.showError(message);
                }
            }
        });
    }
    @OnClick(R.id.p1)
    public void  onTxidClick(){
        // Does nothing when there is no txid or the currency configs are not yet loaded.
        String txid = withdraw.getTxid();
        if (TextUtils.isEmpty(txid)) return;
        List<CurrencyConfig> list = MarketDataManager.getInstance().getCurrencyConfigs();
        if (CollectionUtils.isEmpty(list)) return;
        // Matching is exact and case-sensitive on the code. The loop does not stop at a match, so
        // each matching config opens its explorer URL, e.g. template ".../tx/#{txid}" with txid
        // "ab12" opens ".../tx/ab12".
        for (CurrencyConfig config : list){
            if (config.getCode().equals(withdraw.getCurrency())){
              BrowserUtils.openUrl(this, config.getBlockchain().replace("#{txid}", txid));
            }
        }
    }



    /**
     * Shows the save link when the list is null or empty, or when no entry's fund_uid equals this
     * withdrawal's; hides it at the first match.
     */
    private  void  updateSaveAddressVisibility(WithdrawAddress[] withdrawAddresses){
        if (CollectionUtils.isEmpty(withdrawAddresses)){
            mTvSaveAddress.setVisibility(View.VISIBLE);
        }else {
            for (WithdrawAddress ad : withdrawAddresses){
                if (withdraw.getFund_uid().equals(ad.getFund_uid())){
                    mTvSaveAddress.setVisibility(View.GONE);
                    return;
                }
            }
            mTvSaveAddress.setVisibility(View.VISIBLE);
        }
    }

    // 监听是否已经存入
    private void  enableEdgeTracking(){
        // A failed request leaves the save link's visibility as it was.
        UserApi.ApiManager.getWithdrawAddresses(withdraw.getCurrency()).enqueue(new HttpCallback<WithdrawAddress[]>() {
            @Override
            public void onSuccess(WithdrawAddress[] withdrawAddresses) {
                updateSaveAddressVisibility(withdrawAddresses);
            }

            @Override
            public void onFailure(ReqError reqError) {

            }
        });
    }

    @Override
    protected void onResume() {
        // Runs on every resume, the first one included, so the link reflects addresses saved on
        // other screens.
        enableEdgeTracking();
        super.onResume();
    }
}
