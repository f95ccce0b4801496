/*
 * Click listener that calls onDecreaseClick on an EditPlus; its debouncing base class ignores
 * further clicks until its posted re-enable runs, so a burst of taps makes one call.
 */
package com.dorsadex.exchange.module.trade.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditPlusDecreaseClickListener extends DebouncingOnClickListener {
    final EditPlus plus;
    final EditPlus_ViewBinding binding;

    EditPlusDecreaseClickListener(EditPlus_ViewBinding binding, EditPlus plus) {
        this.binding = binding;
        this.plus = plus;
    }
    @Override
    public void doClick(View v) {
        plus.onDecreaseClick();
    }
}
