/*
 * Turns the item picked in a BaseDialogFragment into an action on AddBankAccountActivity. The
 * first extra names the item: "text_item1" runs takePhoto and "text_item2" runs initExtras, while
 * any other value, or cancelling, does nothing.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.text.TextUtils;

import com.dorsadex.exchange.module.global.dialog.BaseDialogFragment;

class AddBankAccountDialogListener implements BaseDialogFragment.DialogFragmentResultListener {

    final AddBankAccountActivity activity;

    AddBankAccountDialogListener(AddBankAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm(String... extras) {
        // Only extras[0] is read. A null or empty value returns early, which also keeps a null
        // away from the string switch, where it would throw.
        if (TextUtils.isEmpty(extras[0])) {
            return;
        }

        int item;
        switch (extras[0]) {
            case "text_item1":
                item = 0;
                break;
            case "text_item2":
                item = 1;
                break;
            default:
                item = -1;
                break;
        }

        switch (item) {
            case 0:
                activity.takePhoto();
                break;
            case 1:
                activity.initExtras();
                break;
            default:
        }
    }

    @Override
    public void cancel(String... extras) {

    }
}
