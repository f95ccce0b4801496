/*
 * Connects ResetPwdTwoFactorGoogleFragment to its layout. The code input, the confirm button and
 * the email and phone method links are found by id in source and assigned to the fragment, and the
 * three clickable views get listeners made from this binding and the target. unbind later clears
 * those four fields and removes the listeners, and it may run only once.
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

public class ResetPwdTwoFactorGoogleFragment_ViewBinding implements Unbinder {
    private ResetPwdTwoFactorGoogleFragment target;

    /**
     * References kept here so unbind can detach listeners without reading the target's fields,
     * which it nulls first.
     */
    private View confirmBtnView;
    private View emailTypeTvView;
    private View phoneTypeTvView;

    @UiThread
    public ResetPwdTwoFactorGoogleFragment_ViewBinding(final ResetPwdTwoFactorGoogleFragment target, View source) {
        this.target = target;

        View view;
        target.googleCodeItemView = Utils.findRequiredViewAsType(source, R.id.google_code_item_view, "field 'googleCodeItemView'", InputItemView.class);
        // Looked up as a plain View first so the same reference is cast for the field, stored, and
        // given the listener; a missing id or wrong type throws with the quoted description.
        view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onLoginClick'");
        target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
        confirmBtnView = view;
        view.setOnClickListener(new ResetPwdGoogleConfirmListener(this, target));
        view = Utils.findRequiredView(source, R.id.email_type_tv, "field 'emailTypeTv' and method 'onEmailType'");
        target.emailTypeTv = Utils.castView(view, R.id.email_type_tv, "field 'emailTypeTv'", TextView.class);
        emailTypeTvView = view;
        view.setOnClickListener(new ResetPwdGoogleEmailListener(this, target));
        view = Utils.findRequiredView(source, R.id.phone_type_tv, "field 'phoneTypeTv' and method 'onPhoneType'");
        target.phoneTypeTv = Utils.castView(view, R.id.phone_type_tv, "field 'phoneTypeTv'", TextView.class);
        phoneTypeTvView = view;
        view.setOnClickListener(new ResetPwdGooglePhoneListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetPwdTwoFactorGoogleFragment target = this.target;
        // Setting target to null before the clearing makes a repeated unbind fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.googleCodeItemView = null;
        target.confirmBtn = null;
        target.emailTypeTv = null;
        target.phoneTypeTv = null;

        confirmBtnView.setOnClickListener(null);
        confirmBtnView = null;
        emailTypeTvView.setOnClickListener(null);
        emailTypeTvView = null;
        phoneTypeTvView.setOnClickListener(null);
        phoneTypeTvView = null;
    }
}
