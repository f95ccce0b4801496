/*
 * Forwards each edit of an InputTimerItemView's field to the view's listener and keeps the clear
 * icon in step with whether the field holds text.
 */
package com.dorsadex.exchange.module.global.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class InputTimerItemWatcher implements TextWatcher {

    final InputTimerItemView itemView;

    InputTimerItemWatcher(InputTimerItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (itemView.textChangedListener != null) {
            itemView.textChangedListener.onTextChanged(s.toString());
        }
        // Only a GONE icon is made visible; an emptied field always hides it, whatever its prior
        // state.
        if (!TextUtils.isEmpty(s) && itemView.clearIv.getVisibility() == View.GONE) {
            itemView.clearIv.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(s)) {
            itemView.clearIv.setVisibility(View.GONE);
        }
    }

}
