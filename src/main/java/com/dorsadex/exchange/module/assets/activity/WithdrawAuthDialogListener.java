/*
 * On confirm, asks the member session to show two-factor verification with the value 5. If that
 * call returns false, the fiat withdrawal is submitted at once with null for both arguments.
 */
package com.dorsadex.exchange.module.assets.activity;

import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.global.dialog.BaseDialogFragment;

class WithdrawAuthDialogListener implements BaseDialogFragment.DialogFragmentResultListener {

    final WithdrawActivity activity;

    WithdrawAuthDialogListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm(String... params) {
        // A true result means the verification flow took over, so nothing is submitted here.
        if (!MemberSession.getInstance().showTwoFactorVerify(activity, 5)) {
            activity.submitFiatWithdraw(null, null);
        }
    }

    @Override
    public void cancel(String... params) {

    }
}
