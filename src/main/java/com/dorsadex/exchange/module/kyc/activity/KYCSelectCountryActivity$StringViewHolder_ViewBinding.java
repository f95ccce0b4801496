/*
 * Fills a country row holder's text and flag views from its inflated item view, throwing with the
 * field name when either is absent or mistyped. unbind drops both references after nulling target,
 * so a second call throws IllegalStateException. No listeners are set here; row clicks are
 * attached in KYCSelectCountryActivity.bindViewHolder.
 */
package com.dorsadex.exchange.module.kyc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class KYCSelectCountryActivity$StringViewHolder_ViewBinding implements Unbinder {
    private KYCSelectCountryActivity.StringViewHolder target;

    @UiThread
    public KYCSelectCountryActivity$StringViewHolder_ViewBinding(KYCSelectCountryActivity.StringViewHolder target, View source) {
        this.target = target;

        target.textArea = Utils.findRequiredViewAsType(source, R.id.textArea, "field 'textArea'", TextView.class);
        target.countryIv = Utils.findRequiredViewAsType(source, R.id.countryIv, "field 'countryIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KYCSelectCountryActivity.StringViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textArea = null;
        target.countryIv = null;
    }
}
