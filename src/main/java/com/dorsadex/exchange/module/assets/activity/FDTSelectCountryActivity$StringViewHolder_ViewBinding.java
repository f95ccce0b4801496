/*
 * Connects one country row's views to a StringViewHolder: the constructor finds the name text and
 * the flag image by id and stores them on the holder, and unbind later clears both references.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class FDTSelectCountryActivity$StringViewHolder_ViewBinding implements Unbinder {
    private FDTSelectCountryActivity.StringViewHolder target;

    @UiThread
    public FDTSelectCountryActivity$StringViewHolder_ViewBinding(FDTSelectCountryActivity.StringViewHolder target, View source) {
        this.target = target;

        target.textArea = Utils.findRequiredViewAsType(source, R.id.textCountry, "field 'textArea'", TextView.class);
        target.countryIv = Utils.findRequiredViewAsType(source, R.id.country_iv, "field 'countryIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FDTSelectCountryActivity.StringViewHolder target = this.target;
        // A second unbind throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textArea = null;
        target.countryIv = null;
    }
}
