/*
 * Binds KYCActivity's annotated fields to views under the given root and attaches click listeners
 * to the three tiles and the submit button. Each listener is built with this binding and the
 * target. A required lookup throws, naming the field, when its view is absent or of the wrong
 * type. The four clickable views are also kept in this object's own fields, so unbind can still
 * detach their listeners after clearing the activity's references. unbind works only once: target
 * is nulled first, so a second call throws IllegalStateException.
 */
package com.dorsadex.exchange.module.kyc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class KYCActivity_ViewBinding implements Unbinder {
    private KYCActivity target;

    /**
     * Held here, apart from the activity's fields, so unbind can still reach these views after it
     * has nulled the target's fields.
     */
    private View viewKycRel1;
    private View viewKycRel2;
    private View viewKycRel3;
    private View viewBtnKyc;

    @UiThread
    public KYCActivity_ViewBinding(KYCActivity target, View source) {
        this.target = target;

        View view;
        target.mCustomTitleBar = Utils.findRequiredViewAsType(source, R.id.mCustomTitleBar, "field 'mCustomTitleBar'", CustomTitleBar.class);
        // Each tile is fetched once as a plain View and then cast. The same instance is stored in
        // the field, in the local field above, and given the listener. The description string
        // names both uses so that a lookup failure reports them.
        view = Utils.findRequiredView(source, R.id.mKycRel1, "field 'mKycRel1' and method 'onClick'");
        target.mKycRel1 = Utils.castView(view, R.id.mKycRel1, "field 'mKycRel1'", RelativeLayout.class);
        viewKycRel1 = view;
        view.setOnClickListener(new KycRel1ClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.mKycRel2, "field 'mKycRel2' and method 'onClick'");
        target.mKycRel2 = Utils.castView(view, R.id.mKycRel2, "field 'mKycRel2'", RelativeLayout.class);
        viewKycRel2 = view;
        view.setOnClickListener(new KycRel2ClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.mKycRel3, "field 'mKycRel3' and method 'onClick'");
        target.mKycRel3 = Utils.castView(view, R.id.mKycRel3, "field 'mKycRel3'", RelativeLayout.class);
        viewKycRel3 = view;
        view.setOnClickListener(new KycRel3ClickListener(this, target));

        // The detail layouts take no clicks, so each is looked up and cast in a single call and
        // gets no field of its own here.
        target.mKycLin1 = Utils.findRequiredViewAsType(source, R.id.mKycLin1, "field 'mKycLin1'", LinearLayout.class);
        target.mKycLin2 = Utils.findRequiredViewAsType(source, R.id.mKycLin2, "field 'mKycLin2'", LinearLayout.class);
        target.mKycLin3 = Utils.findRequiredViewAsType(source, R.id.mKycLin3, "field 'mKycLin3'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.mBtnKyc, "field 'mBtnKyc' and method 'onClick'");
        target.mBtnKyc = Utils.castView(view, R.id.mBtnKyc, "field 'mBtnKyc'", Button.class);
        viewBtnKyc = view;
        view.setOnClickListener(new KycButtonClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        KYCActivity target = this.target;
        // target is copied to a local and then cleared, so a repeated unbind fails at once instead
        // of touching an activity whose fields are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCustomTitleBar = null;
        target.mKycRel1 = null;
        target.mKycRel2 = null;
        target.mKycRel3 = null;
        target.mKycLin1 = null;
        target.mKycLin2 = null;
        target.mKycLin3 = null;
        target.mBtnKyc = null;

        // The listeners, which were built with this binding and the activity, are detached from
        // the views before the view references are dropped.
        viewKycRel1.setOnClickListener(null);
        viewKycRel1 = null;
        viewKycRel2.setOnClickListener(null);
        viewKycRel2 = null;
        viewKycRel3.setOnClickListener(null);
        viewKycRel3 = null;
        viewBtnKyc.setOnClickListener(null);
        viewBtnKyc = null;
    }
}
