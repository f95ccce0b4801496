/*
 * Removes the given proof-of-address file from AddBankAccountActivity when the dialog it listens
 * to is confirmed.
 */
package com.dorsadex.exchange.module.assets.activity;

import com.dorsadex.exchange.module.bean.PoAFileModel;
import com.dorsadex.exchange.module.global.dialog.BaseDialogFragment;

class PoaFileResultListener implements BaseDialogFragment.DialogFragmentResultListener {
    final AddBankAccountActivity activity;
    final PoAFileModel model;

    PoaFileResultListener(AddBankAccountActivity activity, PoAFileModel model) {
        this.activity  = activity;
        this.model = model;
    }

    @Override
    public void confirm(String... result) {
        activity.removeFile(model);
    }

    /**
     * Cancelling leaves the file in place and changes nothing.
     */
    @Override
    public void cancel(String... result) {

    }
}
