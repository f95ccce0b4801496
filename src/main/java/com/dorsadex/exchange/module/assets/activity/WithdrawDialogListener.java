/*
 * Dialog result listener for WithDrawDetailActivity: confirming calls queryWithdrawDetail on the
 * activity, and cancelling does nothing.
 */
package com.dorsadex.exchange.module.assets.activity;

import com.dorsadex.exchange.module.global.dialog.BaseDialogFragment;

class WithdrawDialogListener implements BaseDialogFragment.DialogFragmentResultListener {
    final WithDrawDetailActivity activity;

    WithdrawDialogListener(WithDrawDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm(String... strings) {
        activity.queryWithdrawDetail();
    }

    @Override
    public void cancel(String... strings) { }
}
