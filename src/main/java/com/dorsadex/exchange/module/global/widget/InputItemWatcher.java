/*
 * Reacts to every edit of an InputItemView's field: it forwards the text to the view's listener,
 * resets error and underline styling when the field empties, and toggles the clear icon, reading
 * and writing the view's fields directly.
 */
package com.dorsadex.exchange.module.global.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dorsadex.exchange.R;

class InputItemWatcher implements TextWatcher {

    final InputItemView itemView;

    InputItemWatcher(InputItemView itemView) {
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
        // An emptied field drops any error: with a notice text set, that notice is shown in red in
        // the error line; otherwise the line is blanked and made invisible, so it keeps its layout
        // space.
        if (TextUtils.isEmpty(s)) {
            itemView.underline.setBackgroundColor(ContextCompat.getColor(itemView.getContext(),R.color.gray_4_575767));
            if (TextUtils.isEmpty(itemView.noticeText)) {
                itemView.errorTv.setText("");
                itemView.errorTv.setVisibility(View.INVISIBLE);
            } else {
                itemView.errorTv.setTextColor(ContextCompat.getColor(itemView.getContext(),R.color.red_f5_f83d52));
                itemView.errorTv.setVisibility(View.VISIBLE);
                itemView.errorTv.setText(itemView.noticeText);
            }
            itemView.hasError = false;
        }

        // The icon is shown only from GONE and only while the field is enabled, so a disabled
        // field with text gets no clear icon.
        if (!TextUtils.isEmpty(s) && itemView.clearIv.getVisibility() == View.GONE) {
            if (itemView.editText.isEnabled()) {
                itemView.clearIv.setVisibility(View.VISIBLE);
            } else {
                itemView.clearIv.setVisibility(View.GONE);
            }
        } else if (TextUtils.isEmpty(s)) {
            itemView.clearIv.setVisibility(View.GONE);
        }
    }

}
