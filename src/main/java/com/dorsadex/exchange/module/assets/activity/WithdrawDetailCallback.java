/*
 * Fills WithDrawDetailActivity's views from the withdrawal-detail response map. Amounts and fees
 * get the activity's currencyLabel appended. IBAN and account number each show one of two rows,
 * and the routing-number, exchange-rate and return rows appear only when their keys hold values. A
 * failed request changes nothing on screen.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.text.TextUtils;
import android.view.View;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.util.SpanUtils;
import com.dorsadex.exchange.R;

import java.util.HashMap;
import java.util.Objects;

class WithdrawDetailCallback implements ResponseCallback<HashMap<String, String>> {

    final WithDrawDetailActivity activity;

    WithdrawDetailCallback(WithDrawDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HashMap<String, String> response) {

        activity.mTvBeneName.setText(response.get("beneficiary_name"));
        activity.mTvBankName.setText(response.get("bank_name"));
        String requestAmount = response.get("request_amount");
        if (!SpanUtils.isEmpty(requestAmount)) activity.mTvSum.setText(String.format("%s %s", requestAmount, activity.currencyLabel));
        // IBAN and account number are alternatives: an IBAN hides the account-number row,
        // otherwise the IBAN row is hidden.
        if (!SpanUtils.isEmpty(response.get("beneficiary_iban"))) {
            activity.mTvIBAN.setText(response.get("beneficiary_iban"));
            activity.mRlAccNum.setVisibility(View.GONE);
        } else {
            activity.mTvAccNum.setText(response.get("beneficiary_account_number"));
            activity.mRlIBAN.setVisibility(View.GONE);
        }
        // The routing-number row is only ever made visible here, never hidden.
        if (!SpanUtils.isEmpty(response.get("beneficiary_routing_number"))) {
            activity.mTvRoutingNum.setText(response.get("beneficiary_routing_number"));
            activity.mRlRoutingNum.setVisibility(View.VISIBLE);
        }
        activity.mTvSwiftCode.setText(response.get("bank_swift_code"));
        if (!TextUtils.isEmpty(response.get("ref_id")))
            activity.mTvReferenceId.setText(response.get("ref_id"));
        // currency_code may be absent, so it is only uppercased once it is known to be present.
        String currencyCode = response.get("currency_code");
        if (null != response.get("actual_amount"))
            activity.mTvActualAmount.setText(String.format("%s %s", response.get("actual_amount"), activity.currencyLabel));
        // 兑换率
        if (null != response.get("exchange_rate") && null != currencyCode) {
            String text = String.format(activity.getString(R.string.withdraw_exchange_rate),
                    activity.withdraw.getCurrency().toUpperCase(), response.get("exchange_rate"), currencyCode.toUpperCase());
            activity.mTvExchangeRate.setText(text);
        }
        String feeText = response.get("fee");
        if (!SpanUtils.isEmpty(feeText)) activity.mTvTotalFee.setText(String.format("%s %s", feeText, activity.currencyLabel));
        String fixedFee = response.get("fixed_fee");
        if (!SpanUtils.isEmpty(fixedFee)) activity.mTvFixedFee.setText(fixedFee);
        String handlingFee = response.get("handling_fee");
        if (!SpanUtils.isEmpty(handlingFee)) activity.mTvHandingFee.setText(handlingFee);

        String returnAmount = response.get("return_amount");
        // A missing or unparsable return_amount throws inside the try and is ignored. "0.5" shows
        // the return rows; "0" leaves them as they were.
        try {
            if (Float.parseFloat(Objects.requireNonNull(returnAmount)) > 0) {
                activity.mLlReturnAmount.setVisibility(View.VISIBLE);
                activity.mLlReturnFee.setVisibility(View.VISIBLE);
                activity.mTvReturnAmount.setText(String.format("%s %s", returnAmount, activity.currencyLabel));
                String returnFee = response.get("return_fee");
                if (!SpanUtils.isEmpty(returnFee))
                    activity.mTvReturnFee.setText(String.format("%s %s", returnFee, activity.currencyLabel));
            }
        } catch (Exception ignored) { }
    }

    /**
     * Errors leave every field unchanged and show no message.
     */
    @Override
    public void onError(ReqError error) {
    }
}
