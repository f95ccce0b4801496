/*
 * Routes the choice made in the proof-of-address source dialog to VerifyResidentAddressActivity.
 * The chosen item's text arrives as the first argument and is compared with SelectPhotosDialog's
 * item constants.
 */
package com.dorsadex.exchange.module.kyc.activity;

import android.text.TextUtils;

import com.dorsadex.exchange.module.global.dialog.BaseDialogFragment;
import com.dorsadex.exchange.module.global.dialog.SelectPhotosDialog;

/**
 * The proof-of-address source dialog: the first item (camera) takes a photo, the second picks
 * images or PDFs. Cancel does nothing.
 */
class SelectPhotoResultListener implements BaseDialogFragment.DialogFragmentResultListener {
    final VerifyResidentAddressActivity activity;

    SelectPhotoResultListener(VerifyResidentAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm(String... params) {
        // A null array, no arguments or an empty first value do nothing, and so does text that
        // matches neither item.
        if (params == null || params.length == 0 || TextUtils.isEmpty(params[0])) {
            return;
        }
        // A switch on a String compares with equals, so the dialog must pass exactly the
        // constant's text.
        switch (params[0]) {
            case SelectPhotosDialog.TEXT_ITEM1:
                activity.openCamera();
                break;
            case SelectPhotosDialog.TEXT_ITEM2:
                activity.initExtras();
                break;
        }
    }

    @Override
    public void cancel(String... params) {
    }
}
