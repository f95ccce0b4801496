package com.dorsadex.exchange.module.kyc.activity;

import android.text.TextUtils;

import com.dorsadex.exchange.module.global.dialog.BaseDialogFragment;
import com.dorsadex.exchange.module.global.dialog.SelectPhotosDialog;

/**
 * KYTActivity's photo-source dialog: the first item (camera) takes a photo, the second picks one
 * from the gallery. Cancel does nothing.
 */
class PhotoSelectResultListener implements BaseDialogFragment.DialogFragmentResultListener {
    final KYTActivity activity;

    PhotoSelectResultListener(KYTActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm(String... params) {
        if (params == null || params.length == 0 || TextUtils.isEmpty(params[0])) {
            return;
        }
        switch (params[0]) {
            case SelectPhotosDialog.TEXT_ITEM1:
                activity.takePhoto();
                break;
            case SelectPhotosDialog.TEXT_ITEM2:
                activity.enableEdgeTracking();
                break;
        }
    }

    @Override
    public void cancel(String... params) {
    }
}
