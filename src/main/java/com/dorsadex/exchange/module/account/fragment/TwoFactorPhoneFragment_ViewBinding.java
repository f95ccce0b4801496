/*
 * Connects TwoFactorPhoneFragment to its layout. The constructor looks up six required views and
 * assigns them to the fragment, attaching click listeners to the confirm, Google and change-type
 * views and keeping those three so unbind can detach them; unbind then nulls every field.
 * Construction must run on the UI thread, and unbind may run only once.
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

public class TwoFactorPhoneFragment_ViewBinding implements Unbinder {
    private TwoFactorPhoneFragment target;

    private View confirmBtnView;
    private View changeTypeView;
    private View googleView;

    @UiThread
    public TwoFactorPhoneFragment_ViewBinding(final TwoFactorPhoneFragment target, View source) {
        this.target = target;

        View view;
        // The title, phone and code views get no click listener here; the fragment sets the code
        // field's text and timer listeners in initViews.
        target.viewTitleTip = Utils.findRequiredViewAsType(source, R.id.view_title_tip, "field 'viewTitleTip'", TextView.class);
        target.phoneItemView = Utils.findRequiredViewAsType(source, R.id.phone_item_view, "field 'phoneItemView'", InputItemView.class);
        target.codeItemView = Utils.findRequiredViewAsType(source, R.id.code_item_view, "field 'codeItemView'", InputTimerItemView.class);
        // findRequiredView throws when the id is missing; the message names the field and its
        // handler.
        view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onLoginClick'");
        target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
        // Kept so unbind can remove the listener later.
        confirmBtnView = view;
        view.setOnClickListener(new TwoFactorPhoneLoginClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.two_auth_google_tv, "field 'googleTv' and method 'onGoogleClick'");
        target.googleTv = Utils.castView(view, R.id.two_auth_google_tv, "field 'googleTv'", TextView.class);
        googleView = view;
        view.setOnClickListener(new TwoFactorPhoneGoogleClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.two_auth_change_type_tv, "field 'changeTv' and method 'onChangeVerifyType'");
        target.changeTv = Utils.castView(view, R.id.two_auth_change_type_tv, "field 'changeTv'", TextView.class);
        changeTypeView = view;
        view.setOnClickListener(new TwoFactorPhoneChangeTypeClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        TwoFactorPhoneFragment target = this.target;
        // Throws on a second call, since target was already cleared.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets, so any later call hits the check above.
        this.target = null;
        target.viewTitleTip = null;
        target.phoneItemView = null;
        target.codeItemView = null;
        target.confirmBtn = null;
        target.googleTv = null;
        target.changeTv = null;
        // After this, clicks on these views no longer reach the fragment, whose fields are now
        // null.
        confirmBtnView.setOnClickListener(null);
        confirmBtnView = null;
        googleView.setOnClickListener(null);
        googleView = null;
        changeTypeView.setOnClickListener(null);
        changeTypeView = null;
    }
}
