/*
 * Holds a dialog fragment and implements both result callbacks, confirm and cancel, with empty
 * bodies, so either outcome is accepted without effect.
 */
package com.dorsadex.exchange.module.global.dialog;

class DialogResultAdapter implements BaseDialogFragment.DialogFragmentResultListener {

    final BaseDialogFragment fragment;

    DialogResultAdapter(BaseDialogFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void confirm(String... values) {
    }

    @Override
    public void cancel(String... values) {
    }
}
