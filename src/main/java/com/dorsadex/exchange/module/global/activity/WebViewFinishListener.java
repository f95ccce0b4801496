/*
 * Result listener that finishes WebViewActivity when the dialog is confirmed. On cancel it leaves
 * the activity and its fields as they are.
 */
package com.dorsadex.exchange.module.global.activity;

import com.dorsadex.exchange.module.global.dialog.BaseDialogFragment;

 class WebViewFinishListener implements BaseDialogFragment.DialogFragmentResultListener {
     final WebViewActivity activity;

    WebViewFinishListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm(String... obj) {
        activity.finish();
    }

    @Override
    public void cancel(String... text) {

    }
}
