/*
 * Holds a dialog fragment and answers its dismiss callback with an empty body, so a dismissal runs
 * no extra work.
 */
package com.dorsadex.exchange.module.global.dialog;

class DialogDismissAdapter implements BaseDialogFragment.OnDismissListener {

    final BaseDialogFragment fragment;

    DialogDismissAdapter(BaseDialogFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(BaseDialogFragment dialog) {
    }
}
