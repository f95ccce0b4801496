/*
 * Wires ResetPwdTwoFactorPhoneFragment to its inflated layout. Six views are found by id in source
 * and stored in the fragment's fields. The confirm button, the google link and the change link
 * each receive a click listener built from this binding and the target. unbind clears the fields
 * and then the listeners, and it throws if called a second time.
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
import com.dorsadex.exchange.module.global.widget.InputTimerItemView;

public class ResetPwdTwoFactorPhoneFragment_ViewBinding implements Unbinder {
    /**
     * Cleared at the start of unbind; null means the bindings are already gone.
     */
    private ResetPwdTwoFactorPhoneFragment target;

    /**
     * Own copies of the clickable views so their listeners can be removed after the target's
     * fields are set to null.
     */
    private View confirmBtnView;
    private View googleTvView;
    private View changeTvView;

    @UiThread
    public ResetPwdTwoFactorPhoneFragment_ViewBinding(final ResetPwdTwoFactorPhoneFragment target, View source) {
        this.target = target;

        View view;
        target.viewTitleTip = Utils.findRequiredViewAsType(source, R.id.view_title_tip, "field 'viewTitleTip'", TextView.class);
        target.phoneItemView = Utils.findRequiredViewAsType(source, R.id.phone_item_view, "field 'phoneItemView'", InputItemView.class);
        target.codeItemView = Utils.findRequiredViewAsType(source, R.id.code_item_view, "field 'codeItemView'", InputTimerItemView.class);
        // A missing view or one of the wrong type throws from ButterKnife's Utils, with the quoted
        // text naming the field and click method.
        view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onLoginClick'");
        target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
        confirmBtnView = view;
        view.setOnClickListener(new ResetPwdPhoneConfirmListener(this, target));
        view = Utils.findRequiredView(source, R.id.google_tv, "field 'googleTv' and method 'onGoogleClick'");
        target.googleTv = Utils.castView(view, R.id.google_tv, "field 'googleTv'", TextView.class);
        googleTvView = view;
        view.setOnClickListener(new ResetPwdPhoneGoogleListener(this, target));
        view = Utils.findRequiredView(source, R.id.change_tv, "field 'changeTv' and method 'onChangeVerifyType'");
        target.changeTv = Utils.castView(view, R.id.change_tv, "field 'changeTv'", TextView.class);
        changeTvView = view;
        view.setOnClickListener(new ResetPwdPhoneChangeListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetPwdTwoFactorPhoneFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewTitleTip = null;
        target.phoneItemView = null;
        target.codeItemView = null;
        target.confirmBtn = null;
        target.googleTv = null;
        target.changeTv = null;

        // Detaching the listeners means the views no longer refer to listener objects built with
        // the target.
        confirmBtnView.setOnClickListener(null);
        confirmBtnView = null;
        googleTvView.setOnClickListener(null);
        googleTvView = null;
        changeTvView.setOnClickListener(null);
        changeTvView = null;
    }
}
