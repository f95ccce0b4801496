/*
 * Handles the company bank account fetched for a fiat deposit. On success the account details are
 * filled in and shown, the user confirmation text appears, the deposit button is relabelled to
 * confirm the deposit and the amount field is locked. Both paths clear submitting and close the
 * progress dialog.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.text.TextUtils;
import android.view.View;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.bean.CompanyBankAccount;

class DepositCompanyAccountCallback implements ResponseCallback<CompanyBankAccount> {

    final DepositActivity activity;

    DepositCompanyAccountCallback(DepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CompanyBankAccount bankAccount) {
        // Cleared first so the flag is reset before any of the view updates below.
        activity.submitting = false;
        activity.dismissDialog();
        activity.fillCompanyAccount(bankAccount);
        activity.mLlCompBankAccInfo.setVisibility(View.VISIBLE);
        activity.mTvUserConfirm.setVisibility(View.VISIBLE);
        activity.mBtnDeposit.setText(activity.getString(R.string.confirm_deposit));
        activity.updateDepositButton();
        // Disabled last, so the amount stays as entered while the company account details are on
        // screen.
        activity.mEtAmount.setEnabled(false);
    }

    @Override
    public void onError(ReqError e) {
        // Reset on failure as on success, so submitting is never left set after a reply.
        activity.submitting = false;
        activity.dismissDialog();
        if(!TextUtils.isEmpty(e.getMessage())){
            ToastUtils.show(e.getMessage());
        }else {
            ToastUtils.show(R.string.ajax_error);
        }
    }
}
