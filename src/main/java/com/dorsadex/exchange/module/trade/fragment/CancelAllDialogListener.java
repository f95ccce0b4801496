/*
 * Answers the cancel-all confirmation dialog. Confirm records analytics trigger 3023 and then
 * calls OpenOrderFragment.cancelAllOrders, while cancel does nothing and leaves the orders
 * untouched.
 */
package com.dorsadex.exchange.module.trade.fragment;

import com.dorsadex.exchange.app.AppAnalytics;
import com.dorsadex.exchange.module.global.dialog.BaseDialogFragment;

class CancelAllDialogListener implements BaseDialogFragment.DialogFragmentResultListener {
    final OpenOrderFragment fragment;

    CancelAllDialogListener(OpenOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void confirm(String... params) {
        AppAnalytics.logTrigger(3023);
        fragment.cancelAllOrders();
    }

    @Override
    public void cancel(String... params) {

    }
}
