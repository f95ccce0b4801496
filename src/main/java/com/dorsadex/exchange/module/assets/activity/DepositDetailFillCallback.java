/*
 * Fills DepositDetailActivity's views from a server map of deposit fields keyed by name, such as
 * bank_name and fee. Most amounts are labelled with the deposit currency in upper case;
 * request_amount goes through getCoinCode instead. Optional rows, such as IBAN versus account
 * number, routing number and return amount and fee, are shown or hidden according to what the map
 * holds. Absent or empty values mostly leave a view untouched.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.text.TextUtils;
import android.view.View;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.util.NumberFormatUtils;
import com.dorsadex.core.util.SpanUtils;
import com.dorsadex.exchange.R;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Objects;

class DepositDetailFillCallback implements ResponseCallback<HashMap<String, String>> {

    final DepositDetailActivity activity;

    DepositDetailFillCallback(DepositDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HashMap<String, String> data) {
        activity.mTvBeneName.setText(data.get("beneficiary_name"));
        activity.mTvBankName.setText(data.get("bank_name"));
        String amount = data.get("request_amount");
        if (!SpanUtils.isEmpty(amount)) {
            // When request_amount is empty, the amount view keeps its earlier text.
            activity.mTvAmount.setText(String.format("%s %s", amount, activity.getCoinCode(activity.deposit.getCurrency().toUpperCase())));
        }
        // A non-empty beneficiary_iban hides the account-number row. A null or empty one shows the
        // account number and hides the IBAN row instead.
        if (data.get("beneficiary_iban") != null) {
            if (!SpanUtils.isEmpty(data.get("beneficiary_iban"))) {
                activity.mTvIBAN.setText(data.get("beneficiary_iban"));
                activity.mRlAccNum.setVisibility(View.GONE);
            } else {
                activity.mTvAccNum.setText(data.get("beneficiary_account_number"));
                activity.mRlIBAN.setVisibility(View.GONE);
            }
        } else {
            activity.mTvAccNum.setText(data.get("beneficiary_account_number"));
            activity.mRlIBAN.setVisibility(View.GONE);
        }
        // This code only ever makes the routing-number row visible and never hides it, so without
        // a value the row keeps whatever visibility it had.
        if (data.get("beneficiary_routing_number") != null) {
            if (!SpanUtils.isEmpty(data.get("beneficiary_routing_number"))) {
                activity.mTvRoutingNum.setText(data.get("beneficiary_routing_number"));
                activity.mRlRoutingNum.setVisibility(View.VISIBLE);
            }
        }
        activity.mTvSwiftCode.setText(data.get("bank_swift_code"));
        if (!TextUtils.isEmpty(data.get("ref_id"))) {
            activity.mTvReferenceId.setText(data.get("ref_id"));
        }
        String coinCode = activity.deposit.getCurrency().toUpperCase();
        if (data.get("actual_amount") != null) {
            activity.mTvActualAmount.setText(String.format("%s %s", data.get("actual_amount"), coinCode));
        }
        if (!TextUtils.isEmpty(data.get("exchange_rate")) && data.get("currency_code") != null) {
            //将汇率取倒数，并截断为四位小数
            double targetRate = Double.valueOf("1") / Double.valueOf((Double.parseDouble(data.get("exchange_rate"))));
            // The result is truncated, not rounded. For example, exchange_rate 3 gives 1/3 =
            // 0.33333…; times 10^4 that is 3333.33, floored to 3333, then divided back to 0.3333.
            String result = BigDecimal.valueOf(Double.valueOf((int) Math.floor(targetRate * Math.pow(10, 4)) / Math.pow(10, 4))).toString();
            result = NumberFormatUtils.format(BigDecimal.valueOf(Double.valueOf(result)), NumberFormatUtils.createDecimalFormat(4));
            // The format string receives the upper-cased currency_code, the four-decimal rate and
            // the deposit's coin code, in that order.
            String exchange = String.format(activity.getString(R.string.text_deposit_exchange_rate), data.get("currency_code").toUpperCase(), result, coinCode);
            activity.mTvExchangeRate.setText(exchange);
        }
        String fee = data.get("fee");
        if (!SpanUtils.isEmpty(fee)) {
            activity.mTvTotalFee.setText(String.format("%s %s", fee, coinCode));
        }
        String fixedFee = data.get("fixed_fee");
        if (!SpanUtils.isEmpty(fixedFee)) {
            activity.mTvFixedFee.setText(fixedFee);
        }
        String handlingFee = data.get("handling_fee");
        if (!SpanUtils.isEmpty(handlingFee)) {
            activity.mTvHandingFee.setText(handlingFee);
        }

        String returnAmount = data.get("return_amount");
        // requireNonNull turns a missing return_amount into an exception. Both that and an
        // unparsable number are swallowed by the catch, so only a positive amount reveals the two
        // return rows.
        try {
            if (Float.parseFloat(Objects.requireNonNull(returnAmount)) > 0) {
                activity.mLlReturnAmount.setVisibility(View.VISIBLE);
                activity.mLlReturnFee.setVisibility(View.VISIBLE);
                activity.mTvReturnAmount.setText(String.format("%s %s", returnAmount, coinCode));
                String returnFee = data.get("return_fee");
                if (!SpanUtils.isEmpty(returnFee)) {
                    activity.mTvReturnFee.setText(String.format("%s %s", returnFee, coinCode));
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onError(ReqError error) {

    }
}
