/*
 * Turns the choice made in the picture source dialog into an action. A first parameter of
 * "text_item1" opens the camera, and "text_item2" opens the image picker.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.text.TextUtils;

import com.dorsadex.exchange.module.global.dialog.BaseDialogFragment;

class DepositOptionDialogListener implements BaseDialogFragment.DialogFragmentResultListener {

    final DepositActivity activity;

    DepositOptionDialogListener(DepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm(String... params) {
        // A null or empty first parameter returns at once.
        if (TextUtils.isEmpty(params[0])) {
            return;
        }
        // Any value other than the two keys falls through the switch without effect.
        switch (params[0]) {
            case "text_item1":
                activity.openCamera();
                break;
            case "text_item2":
                activity.openImagePicker();
                break;
        }
    }

    @Override
    public void cancel(String... params) {

    }
}
