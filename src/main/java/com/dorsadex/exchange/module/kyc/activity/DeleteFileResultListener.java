package com.dorsadex.exchange.module.kyc.activity;

import com.dorsadex.exchange.module.bean.PoAFileModel;
import com.dorsadex.exchange.module.global.dialog.BaseDialogFragment;

/**
 * Result of the delete confirmation for one attached file. Only confirm removes that file.
 */
class DeleteFileResultListener implements BaseDialogFragment.DialogFragmentResultListener {
    final VerifyResidentAddressActivity activity;
    final PoAFileModel model;

    DeleteFileResultListener(VerifyResidentAddressActivity activity, PoAFileModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void confirm(String... result) {
        activity.removeFile(model);
    }

    @Override
    public void cancel(String... result) {
    }
}
