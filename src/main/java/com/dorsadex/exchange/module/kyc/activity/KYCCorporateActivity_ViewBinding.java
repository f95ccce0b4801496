/*
 * Injects the title bar and button of KYCCorporateActivity from the given root view, throwing with
 * the field name if either is missing or mistyped. unbind nulls target first and then clears both
 * fields, so a second call throws IllegalStateException. No click listeners are set here, so
 * unbind has nothing else to detach.
 */
package com.dorsadex.exchange.module.kyc.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class KYCCorporateActivity_ViewBinding implements Unbinder {
    private KYCCorporateActivity target;

    @UiThread
    public KYCCorporateActivity_ViewBinding(KYCCorporateActivity target, View source) {
        this.target = target;

        target.mCustomTitleBar = Utils.findRequiredViewAsType(source, R.id.mCustomTitleBar, "field 'mCustomTitleBar'", CustomTitleBar.class);
        target.mBtnKycDev = Utils.findRequiredViewAsType(source, R.id.mBtnKycDev, "field 'mBtnKycDev'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KYCCorporateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCustomTitleBar = null;
        target.mBtnKycDev = null;
    }
}
