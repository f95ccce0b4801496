/*
 * Connects TwoFactorGoogleFragment to its layout: the constructor looks up each required view,
 * assigns it to the fragment's field and attaches a click listener to the three clickable ones,
 * keeping those so unbind can detach their listeners and null every field. Construction must run
 * on the UI thread, and unbind may run only once.
 */
package com.dorsadex.exchange.module.account.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.global.widget.InputItemView;

public class TwoFactorGoogleFragment_ViewBinding implements Unbinder {
    private TwoFactorGoogleFragment target;

    private View confirmBtnView;
    private View emailTypeView;
    private View phoneTypeView;

    @UiThread
    public TwoFactorGoogleFragment_ViewBinding(final TwoFactorGoogleFragment target, View source) {
        this.target = target;

        View view;
        // The code field gets no click listener; its text watcher is set in the fragment's
        // initViews.
        target.googleCodeItemView = Utils.findRequiredViewAsType(source, R.id.google_code_item_view, "field 'googleCodeItemView'", InputItemView.class);
        // findRequiredView throws when the id is missing, naming the field and handler method in
        // the message.
        view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onLoginClick'");
        target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
        // Kept so unbind can remove the listener later.
        confirmBtnView = view;
        view.setOnClickListener(new TwoFactorGoogleLoginClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.two_auth_email_tv, "field 'emailTypeTv' and method 'onEmailType'");
        target.emailTypeTv = Utils.castView(view, R.id.two_auth_email_tv, "field 'emailTypeTv'", TextView.class);
        emailTypeView = view;
        view.setOnClickListener(new TwoFactorGoogleEmailTypeClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.two_auth_phone_tv, "field 'phoneTypeTv' and method 'onPhoneType'");
        target.phoneTypeTv = Utils.castView(view, R.id.two_auth_phone_tv, "field 'phoneTypeTv'", TextView.class);
        phoneTypeView = view;
        view.setOnClickListener(new TwoFactorGooglePhoneTypeClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        TwoFactorGoogleFragment target = this.target;
        // A second call finds target already null and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later call hits the check above.
        this.target = null;
        target.googleCodeItemView = null;
        target.confirmBtn = null;
        target.emailTypeTv = null;
        target.phoneTypeTv = null;
        // Detaching the listeners stops later clicks from reaching a fragment whose fields are now
        // null.
        confirmBtnView.setOnClickListener(null);
        confirmBtnView = null;
        emailTypeView.setOnClickListener(null);
        emailTypeView = null;
        phoneTypeView.setOnClickListener(null);
        phoneTypeView = null;
    }
}
