/*
 * Connects DepositDetailActivity's view fields to the inflated layout and later disconnects them.
 * The constructor finds each view by id in source, casts it to the field's type and assigns it
 * onto the target activity. ButterKnife's Utils throws if an id is missing or the view has the
 * wrong type, naming the quoted field in its message. Only the txid view gets a click listener,
 * which is kept in txidView so unbind can detach it. unbind clears every assigned field and may
 * run only once per binding.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class DepositDetailActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it is set by the constructor and cleared first in unbind, so null marks
     * a binding that has already been released.
     */
    private DepositDetailActivity target;

    /**
     * The txid view as it was found, held separately because unbind nulls the activity's own field
     * before detaching the listener.
     */
    private View txidView;

    /**
     * Runs on the main thread with source as the root that holds every id below; each lookup is
     * independent of the others, except the txid steps, which share the view variable.
     */
    @UiThread
    public DepositDetailActivity_ViewBinding(final DepositDetailActivity target, View source) {
        this.target = target;

        // Scratch reference for the one view that needs both a field and a listener.
        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(
                source,
                R.id.title_bar,
                "field 'mTitleBar'",
                CustomTitleBar.class
        );
        target.mIvCoinIcon = Utils.findRequiredViewAsType(
                source,
                R.id.iv_coin_icon,
                "field 'mIvCoinIcon'",
                ImageView.class
        );
        target.mTvCoinName = Utils.findRequiredViewAsType(
                source,
                R.id.tv_coin_name,
                "field 'mTvCoinName'",
                TextView.class
        );
        target.mTvCoinFullName = Utils.findRequiredViewAsType(
                source,
                R.id.tv_coin_full_name,
                "field 'mTvCoinFullName'",
                TextView.class
        );
        target.mTvAmount = Utils.findRequiredViewAsType(
                source,
                R.id.tv_amount,
                "field 'mTvAmount'",
                TextView.class
        );
        target.mTvActualAmount = Utils.findRequiredViewAsType(
                source,
                R.id.tv_actual_amount,
                "field 'mTvActualAmount'",
                TextView.class
        );
        target.mTvExchangeRate = Utils.findRequiredViewAsType(
                source,
                R.id.tv_exchange_rate,
                "field 'mTvExchangeRate'",
                TextView.class
        );
        target.mTvFee = Utils.findRequiredViewAsType(
                source,
                R.id.tv_fee,
                "field 'mTvFee'",
                TextView.class
        );
        target.mTvDate = Utils.findRequiredViewAsType(
                source,
                R.id.tv_date,
                "field 'mTvDate'",
                TextView.class
        );
        target.mTvTime = Utils.findRequiredViewAsType(
                source,
                R.id.tv_time,
                "field 'mTvTime'",
                TextView.class
        );
        target.mTvStatus = Utils.findRequiredViewAsType(
                source,
                R.id.tv_status,
                "field 'mTvStatus'",
                TextView.class
        );
        // The txid view is found once, then cast for the field and reused as the click target; the
        // description names both the field and onTxidClick, so a missing view is reported for
        // both. The listener is a DepositTxidClickListener holding this binding and the activity.
        view = Utils.findRequiredView(source, R.id.tv_txid, "field 'mTvTxid' and method 'onTxidClick'");
        target.mTvTxid = Utils.castView(view, R.id.tv_txid, "field 'mTvTxid'", TextView.class);
        txidView = view;
        view.setOnClickListener(new DepositTxidClickListener(this, target));
        // Bank-detail text views; DepositDetailActivity hides their rows for non-fiat deposits,
        // but all are still required here, so the layout must contain them for every deposit type.
        target.mTvBeneName = Utils.findRequiredViewAsType(
                source,
                R.id.tv_bene_name,
                "field 'mTvBeneName'",
                TextView.class
        );
        target.mTvBankName = Utils.findRequiredViewAsType(
                source,
                R.id.tv_bank_name,
                "field 'mTvBankName'",
                TextView.class
        );
        target.mTvAccNum = Utils.findRequiredViewAsType(
                source,
                R.id.tv_acc_num,
                "field 'mTvAccNum'",
                TextView.class
        );
        target.mTvIBAN = Utils.findRequiredViewAsType(
                source,
                R.id.tv_iban,
                "field 'mTvIBAN'",
                TextView.class
        );
        target.mTvSwiftCode = Utils.findRequiredViewAsType(
                source,
                R.id.tv_swift_code,
                "field 'mTvSwiftCode'",
                TextView.class
        );
        target.mTvRoutingNum = Utils.findRequiredViewAsType(
                source,
                R.id.tv_routing_num,
                "field 'mTvRoutingNum'",
                TextView.class
        );
        target.mTvReferenceId = Utils.findRequiredViewAsType(
                source,
                R.id.tv_reference_id,
                "field 'mTvReferenceId'",
                TextView.class
        );
        target.mTvRemarks = Utils.findRequiredViewAsType(
                source,
                R.id.tv_remarks,
                "field 'mTvRemarks'",
                TextView.class
        );
        target.mTvTxidTip = Utils.findRequiredViewAsType(
                source,
                R.id.tv_txid_tip,
                "field 'mTvTxidTip'",
                TextView.class
        );
        // Row containers whose visibility DepositDetailActivity sets according to deposit type and
        // remarks.
        target.mRlTxid = Utils.findRequiredViewAsType(source, R.id.rl_txid, "field 'mRlTxid'", RelativeLayout.class);
        target.mRlRemarks = Utils.findRequiredViewAsType(
                source,
                R.id.rl_remarks,
                "field 'mRlRemarks'",
                RelativeLayout.class
        );
        target.mRlActualAmount = Utils.findRequiredViewAsType(
                source,
                R.id.rl_actual_amount,
                "field 'mRlActualAmount'",
                RelativeLayout.class
        );
        target.mRlExchangeRate = Utils.findRequiredViewAsType(
                source,
                R.id.rl_exchange_rate,
                "field 'mRlExchangeRate'",
                RelativeLayout.class
        );
        target.mRlBeneName = Utils.findRequiredViewAsType(
                source,
                R.id.rl_bene_name,
                "field 'mRlBeneName'",
                RelativeLayout.class
        );
        target.mRlBankName = Utils.findRequiredViewAsType(
                source,
                R.id.rl_bank_name,
                "field 'mRlBankName'",
                RelativeLayout.class
        );
        target.mRlAccNum = Utils.findRequiredViewAsType(
                source,
                R.id.rl_acc_num,
                "field 'mRlAccNum'",
                RelativeLayout.class
        );
        target.mRlIBAN = Utils.findRequiredViewAsType(source, R.id.rl_iban, "field 'mRlIBAN'", RelativeLayout.class);
        target.mRlRoutingNum = Utils.findRequiredViewAsType(
                source,
                R.id.rl_routing_num,
                "field 'mRlRoutingNum'",
                RelativeLayout.class
        );
        target.mRlSwiftCode = Utils.findRequiredViewAsType(
                source,
                R.id.rl_swift_code,
                "field 'mRlSwiftCode'",
                RelativeLayout.class
        );
        target.mRlReferenceId = Utils.findRequiredViewAsType(
                source,
                R.id.rl_reference_id,
                "field 'mRlReferenceId'",
                RelativeLayout.class
        );
        target.mTvConfirmNum = Utils.findRequiredViewAsType(
                source,
                R.id.tv_confirm_num,
                "field 'mTvConfirmNum'",
                TextView.class
        );
        target.mTvNetworkTip = Utils.findRequiredViewAsType(
                source,
                R.id.tv_network_tip,
                "field 'mTvNetworkTip'",
                TextView.class
        );

        // Fee breakdown and return fields, required like the rest, so a layout lacking any of them
        // fails at bind time.
        target.mTvTotalFee = Utils.findRequiredViewAsType(
                source,
                R.id.tv_total_fee,
                "field 'mTvTotalFee'",
                TextView.class
        );
        target.mTvFixedFee = Utils.findRequiredViewAsType(
                source,
                R.id.tv_fixed_fee,
                "field 'mTvFixedFee'",
                TextView.class
        );
        target.mTvHandingFee = Utils.findRequiredViewAsType(
                source,
                R.id.tv_handing_fee,
                "field 'mTvHandingFee'",
                TextView.class
        );
        target.mLlReturnFee = Utils.findRequiredViewAsType(
                source,
                R.id.ll_return_fee,
                "field 'mLlReturnFee'",
                LinearLayout.class
        );
        target.mTvReturnFee = Utils.findRequiredViewAsType(
                source,
                R.id.tv_return_fee,
                "field 'mTvReturnFee'",
                TextView.class
        );
        target.mLlReturnAmount = Utils.findRequiredViewAsType(
                source,
                R.id.ll_return_amount,
                "field 'mLlReturnAmount'",
                LinearLayout.class
        );
        target.mTvReturnAmount = Utils.findRequiredViewAsType(
                source,
                R.id.tv_return_amount,
                "field 'mTvReturnAmount'",
                TextView.class
        );

        // These two are bound as plain View without a cast, so any view type with these ids is
        // accepted; the shown activity code only changes their visibility.
        target.mRlFee = Utils.findRequiredView(source, R.id.rl_fee, "field 'mRlFee'");
        target.mLlTotalFee = Utils.findRequiredView(source, R.id.ll_total_fee, "field 'mLlTotalFee'");
    }

    /**
     * Releases the activity's view references; a second call throws IllegalStateException because
     * target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local and the field nulled before any clearing, so a repeated call fails at
        // the check instead of clearing twice.
        DepositDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Drops the activity's references to every bound view, so the fields must not be read
        // after unbind.
        target.mTitleBar = null;
        target.mIvCoinIcon = null;
        target.mTvCoinName = null;
        target.mTvCoinFullName = null;
        target.mTvAmount = null;
        target.mTvActualAmount = null;
        target.mTvExchangeRate = null;
        target.mTvFee = null;
        target.mTvDate = null;
        target.mTvTime = null;
        target.mTvStatus = null;
        target.mTvTxid = null;
        target.mTvBeneName = null;
        target.mTvBankName = null;
        target.mTvAccNum = null;
        target.mTvIBAN = null;
        target.mTvSwiftCode = null;
        target.mTvRoutingNum = null;
        target.mTvReferenceId = null;
        target.mTvRemarks = null;
        target.mTvTxidTip = null;
        target.mRlTxid = null;
        target.mRlRemarks = null;
        target.mRlActualAmount = null;
        target.mRlExchangeRate = null;
        target.mRlBeneName = null;
        target.mRlBankName = null;
        target.mRlAccNum = null;
        target.mRlIBAN = null;
        target.mRlRoutingNum = null;
        target.mRlSwiftCode = null;
        target.mRlReferenceId = null;
        target.mTvConfirmNum = null;
        target.mTvNetworkTip = null;

        target.mTvTotalFee = null;
        target.mTvFixedFee = null;
        target.mTvHandingFee = null;
        target.mLlReturnFee = null;
        target.mTvReturnFee = null;
        target.mLlReturnAmount = null;
        target.mTvReturnAmount = null;
        target.mRlFee = null;
        target.mLlTotalFee = null;

        // The listener is removed through the held reference because target.mTvTxid was nulled
        // above; txidView is then dropped as well.
        txidView.setOnClickListener(null);
        txidView = null;
    }
}
