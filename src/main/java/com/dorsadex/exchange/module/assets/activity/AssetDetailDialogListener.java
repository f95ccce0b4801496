/*
 * Dialog result listener for AssetDetailActivity: confirming opens VerifyResidentAddressActivity
 * with the flag true, and cancelling does nothing, so the user stays on the asset detail screen.
 */
package com.dorsadex.exchange.module.assets.activity;

import com.dorsadex.exchange.module.global.dialog.BaseDialogFragment;
import com.dorsadex.exchange.module.kyc.activity.VerifyResidentAddressActivity;

class AssetDetailDialogListener implements BaseDialogFragment.DialogFragmentResultListener {

    final AssetDetailActivity activity;

    AssetDetailDialogListener(AssetDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm(String... strings) {
        VerifyResidentAddressActivity.start(activity, true);
    }

    @Override
    public void cancel(String... strings) { }
}
