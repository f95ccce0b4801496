/*
 * Assigns step three's password, secret and code input views to the fragment by id, and nulls them
 * on unbind so the fragment stops holding those views.
 */
package com.dorsadex.exchange.module.safe.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.global.widget.InputItemView;

public class VerifyGoogleStep3Fragment_ViewBinding implements Unbinder {
    private VerifyGoogleStep3Fragment target;

    @UiThread
    public VerifyGoogleStep3Fragment_ViewBinding(VerifyGoogleStep3Fragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not an InputItemView, so a layout
        // mismatch fails here at bind time.
        target.pwdItemView = Utils.findRequiredViewAsType(source, R.id.inputPwd, "field 'pwdItemView'", InputItemView.class);
        target.secretItemView = Utils.findRequiredViewAsType(source, R.id.inputSecret, "field 'secretItemView'", InputItemView.class);
        target.codeItemView = Utils.findRequiredViewAsType(source, R.id.inputCode, "field 'codeItemView'", InputItemView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifyGoogleStep3Fragment target = this.target;
        // A second unbind throws, which works because target is cleared before the fields are
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pwdItemView = null;
        target.secretItemView = null;
        target.codeItemView = null;
    }
}
