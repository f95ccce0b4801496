/*
 * Passes a click on the add-account view to AddBankAccountActivity.onAddAccClick. Because it
 * extends DebouncingOnClickListener, a tap that follows another too quickly is ignored instead of
 * starting a second add.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddAccountClickListener extends DebouncingOnClickListener {
    final AddBankAccountActivity_ViewBinding binding;
    final AddBankAccountActivity activity;

    AddAccountClickListener(AddBankAccountActivity_ViewBinding binding, AddBankAccountActivity activity) {
        this.binding  = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onAddAccClick();
    }
}
