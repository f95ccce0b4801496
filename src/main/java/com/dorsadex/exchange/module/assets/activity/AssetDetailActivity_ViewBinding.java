/*
 * Connects AssetDetailActivity's fields to the views of its inflated layout. It also wires the
 * deposit and withdraw buttons to listener objects that receive both this binding and the
 * activity. The constructor must run before the activity touches any bound view. unbind clears
 * every field, detaches both click listeners, and can run only once.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class AssetDetailActivity_ViewBinding implements Unbinder {
    private AssetDetailActivity target;

    /**
     * Kept only so that unbind can remove the click listeners set on these buttons.
     */
    private View depositView;
    private View withdrawView;

    @UiThread
    public AssetDetailActivity_ViewBinding(final AssetDetailActivity target, View source) {
        this.target = target;

        // Each lookup is required, so a layout that lacks one of these ids fails here rather than
        // later through a null field.
        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", CustomTitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvFullName = Utils.findRequiredViewAsType(source, R.id.tv_full_name, "field 'mTvFullName'", TextView.class);
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
        target.mTvLock = Utils.findRequiredViewAsType(source, R.id.tv_lock, "field 'mTvLock'", TextView.class);
        target.mImageIcon = Utils.findRequiredViewAsType(source, R.id.im_icon, "field 'mImageIcon'", ImageView.class);
        target.mTvAvailable = Utils.findRequiredViewAsType(source, R.id.tv_available, "field 'mTvAvailable'", TextView.class);
        target.mTvValuationBtc = Utils.findRequiredViewAsType(source, R.id.tv_valuation_btc, "field 'mTvValuationBtc'", TextView.class);
        target.mTvValuationCurrency = Utils.findRequiredViewAsType(source, R.id.tv_valuation_currency, "field 'mTvValuationCurrency'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_asset_price, "field 'mTvPrice'", TextView.class);
        target.mTvLegalCurrencyTip = Utils.findRequiredViewAsType(source, R.id.tv_legal_currency_tip, "field 'mTvLegalCurrencyTip'", TextView.class);
        target.mTvSuffixAvailable = Utils.findRequiredViewAsType(source, R.id.tv_suffix_available, "field 'mTvSuffixAvailable'", TextView.class);
        target.mTvSuffixLock = Utils.findRequiredViewAsType(source, R.id.tv_suffix_lock, "field 'mTvSuffixLock'", TextView.class);
        target.mVValuationContainer = Utils.findRequiredView(source, R.id.v_valuation_container, "field 'mVValuationContainer'");
        target.mVTradeContainer = Utils.findRequiredView(source, R.id.v_trade_container, "field 'mVTradeContainer'");
        target.mVWithdrawContainer = Utils.findRequiredView(source, R.id.v_withdraw_container, "field 'mVWithdrawContainer'");

        target.mVEmptyContainer = Utils.findRequiredView(source, R.id.v_empty_container, "field 'mVEmptyContainer'");
        target.mVEmptyWithdraw = Utils.findRequiredView(source, R.id.v_empty_withdraw, "field 'mVEmptyWithdraw'");
        target.mVEmptyTrade = Utils.findRequiredView(source, R.id.v_empty_trade, "field 'mVEmptyTrade'");

        // The description string names the handler method and is used in the error message if the
        // button is missing.
        view = Utils.findRequiredView(source, R.id.btn_withdraw, "method 'onWithDrawClick'");
        withdrawView = view;
        view.setOnClickListener(new WithdrawClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_deposit, "method 'onDepositClick'");
        depositView = view;
        view.setOnClickListener(new DepositClickListener(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        AssetDetailActivity target = this.target;
        // Calling unbind twice throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments, any later use of a bound view through the activity fails with a
        // NullPointerException.
        target.mTitleBar = null;
        target.mRecyclerView = null;
        target.mTvName = null;
        target.mTvFullName = null;
        target.mTvAmount = null;
        target.mTvLock = null;
        target.mImageIcon = null;
        target.mTvAvailable = null;
        target.mTvValuationBtc = null;
        target.mTvValuationCurrency = null;
        target.mTvPrice = null;
        target.mTvLegalCurrencyTip = null;
        target.mTvSuffixAvailable = null;
        target.mTvSuffixLock = null;
        target.mVValuationContainer = null;
        target.mVTradeContainer = null;
        target.mVWithdrawContainer = null;

        target.mVEmptyContainer = null;
        target.mVEmptyWithdraw = null;
        target.mVEmptyTrade = null;

        // Detaching the listeners removes the buttons' path back to the activity through them.
        withdrawView.setOnClickListener(null);
        withdrawView = null;
        depositView.setOnClickListener(null);
        depositView = null;
    }
}
