/*
 * Handles the reply to a bank lookup for AddBankAccountActivity. On success it stores the result
 * on the activity and, unless the result is marked incomplete, replaces the entry form with a
 * filled-in bank summary and shows the extra inputs that the bank's circle option calls for. The
 * IBAN given at construction decides whether the IBAN appears as text or must be typed in. Success
 * and error both close the activity's progress dialog.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.text.TextUtils;
import android.view.View;

import com.dorsadex.core.image.ImageLoader;
import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.asset.AreaCodeRepository;
import com.dorsadex.exchange.module.bean.AreaCode;
import com.dorsadex.exchange.module.bean.BankInfoBySwiftIBAN;

class AddBankAccountBankInfoCallback implements ResponseCallback<BankInfoBySwiftIBAN> {

    final AddBankAccountActivity activity;
    final String iban;

    AddBankAccountBankInfoCallback(AddBankAccountActivity activity, String iban) {
        this.activity = activity;
        this.iban = iban;
    }

    @Override
    public void onSuccess(BankInfoBySwiftIBAN data) {
        activity.bankInfo = data;
        // A circle option of -1 only shows a warning and leaves the entry form in place, but
        // bankInfo has already been overwritten above.
        if (activity.bankInfo.getCircleOption() == -1) {
            ToastUtils.show(R.string.text_bank_info_incomplete);
        } else {
            activity.mLlBankInfoEnter.setVisibility(View.GONE);
            activity.mLlCreateBankInfo.setVisibility(View.VISIBLE);
            activity.mTvBankName.setText(activity.bankInfo.getName());
            activity.mTvBankBranch.setText(activity.bankInfo.getBranch());
            activity.mTvBankAddress.setText(activity.bankInfo.getAddress());
            activity.mTvBankCity.setText(activity.bankInfo.getCity());
            // The country is looked up by its number turned into a string, and the flag image is
            // loaded from the app's assets using the area code's code as the file name.
            AreaCode areaCode = AreaCodeRepository.getInstance().getAreaCode(String.valueOf(activity.bankInfo.getCountry()));
            activity.mICBankCountry.getLeftTv().setText(areaCode.getCountryName());
            ImageLoader.load(activity.mICBankCountry.getCountryIv(), String.format("file:///android_asset/country_flags/%s.png", areaCode.getCode()));
            activity.mTvBankSwift.setText(activity.bankInfo.getSwiftCode());
            // Option 1 reveals the district and routing-number inputs, and option 2 swaps the
            // account-number input for an IBAN. Any other value leaves field visibility as it is.
            switch (activity.bankInfo.getCircleOption()) {
                case 1:
                    activity.mEtBankDistrict.setVisibility(View.VISIBLE);
                    activity.mEtRoutingNum.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    activity.mEtBeneAcc.setVisibility(View.GONE);
                    // A null or empty IBAN means the user must type one in, so the input is shown
                    // instead of the read-only row.
                    if (!TextUtils.isEmpty(iban)) {
                        activity.mLlIBAN.setVisibility(View.VISIBLE);
                        activity.mTvBankIBAN.setText(iban);
                    } else {
                        activity.mEtBeneIBAN.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
            }
            activity.mTvAddBankAcc.setText(R.string.text_add_bank_account);
        }
        activity.dismissDialog();
    }

    @Override
    public void onError(ReqError error) {
        activity.dismissDialog();
        // The server's own message is preferred. A null or empty message falls back to the generic
        // connection-error text.
        if (!TextUtils.isEmpty(error.getMessage())) {
            ToastUtils.show(error.getMessage());
        } else {
            ToastUtils.show(R.string.text_error_server_connect);
        }
    }
}
