/*
 * Watches an InputPhoneItemView's field: it reports each text to the view's listener, shows the
 * clear icon only while text exists, and in password mode strips characters other than ASCII
 * letters and digits, one per pass.
 */
package com.dorsadex.exchange.module.global.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class InputPhoneItemWatcher implements TextWatcher {

    final InputPhoneItemView itemView;

    InputPhoneItemWatcher(InputPhoneItemView itemView) {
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
        // The listener runs before filtering, so in password mode it also sees the rejected text
        // and then each shortened version.
        if (itemView.textChangedListener != null) {
            itemView.textChangedListener.onTextChanged(s.toString());
        }
        if (!TextUtils.isEmpty(s) && itemView.clearIv.getVisibility() == View.GONE) {
            itemView.clearIv.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(s)) {
            itemView.clearIv.setVisibility(View.GONE);
        }
        if (s.toString().isEmpty()) {
            return;
        }
        // only letters and digits are allowed: drop the first other character
        if (itemView.passwordMode && !s.toString().matches("[A-Za-z0-9]+")) {
            String temp = s.toString();
            // Deleting fires this watcher again, so characters go one at a time until the text
            // matches: "ab#c" becomes "abc".
            int i = 0;
            // The loop always stops inside the string, because the failed full match guarantees at
            // least one other character.
            while (String.valueOf(temp.charAt(i)).matches("[A-Za-z0-9]")) {
                i++;
            }
            s.delete(i, i + 1);
            // Puts the cursor at the end of the remaining text after the deletion.
            itemView.editText.setSelection(s.length());
        }
    }

}
