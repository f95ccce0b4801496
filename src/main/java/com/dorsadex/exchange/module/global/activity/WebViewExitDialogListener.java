/*
 * Result listener for WebViewActivity's exit dialog. Cancel only drops the activity's exitDialog
 * reference. Confirm also clears needConfirmExit and then finishes the activity.
 */
package com.dorsadex.exchange.module.global.activity;

import com.dorsadex.exchange.module.global.dialog.BaseDialogFragment;

 class WebViewExitDialogListener implements BaseDialogFragment.DialogFragmentResultListener {
    final WebViewActivity activity;

    WebViewExitDialogListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancel(String... obj) {
        activity.exitDialog = null;
    }

    @Override
    public void confirm(String... text) {
        activity.needConfirmExit = false;
        activity.exitDialog = null;
        activity.finish();
    }
}
