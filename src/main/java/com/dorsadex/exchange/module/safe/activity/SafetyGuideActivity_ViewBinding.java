/*
 * Attaches a click listener to each of SafetyGuideActivity's four buttons found in a root view.
 * The activity has no bound fields, so the binding keeps only the views, in order to remove their
 * listeners on unbind.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class SafetyGuideActivity_ViewBinding implements Unbinder {

    /**
     * Becomes null on unbind and marks the bindings as cleared.
     */
    private SafetyGuideActivity target;
    private View googleVerifyView;
    private View phoneVerifyView;
    private View emailVerifyView;
    private View skipView;

    @UiThread
    public SafetyGuideActivity_ViewBinding(SafetyGuideActivity target, View source) {
        this.target = target;

        // findRequiredView fails if the id is absent; the quoted text names the handler in that
        // error.
        View view = Utils.findRequiredView(source, R.id.google_verify_view, "method 'onClick'");
        googleVerifyView = view;
        // Each listener gets both this binding and the activity.
        view.setOnClickListener(new SafetyGuideClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.phone_verify_view, "method 'onClick'");
        phoneVerifyView = view;
        view.setOnClickListener(new SafetyGuidePhoneVerifyListener(this, target));

        view = Utils.findRequiredView(source, R.id.email_verify_view, "method 'onClick'");
        emailVerifyView = view;
        view.setOnClickListener(new SafetyGuideEmailVerifyListener(this, target));

        view = Utils.findRequiredView(source, R.id.skip_view, "method 'onClick'");
        skipView = view;
        view.setOnClickListener(new SafetyGuideSkipListener(this, target));

    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws here. There are no activity fields to null, so the field is
        // checked directly.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Removing each listener drops the view's reference to the listener, which holds the
        // activity.
        googleVerifyView.setOnClickListener(null);
        googleVerifyView = null;

        phoneVerifyView.setOnClickListener(null);
        phoneVerifyView = null;

        emailVerifyView.setOnClickListener(null);
        emailVerifyView = null;

        skipView.setOnClickListener(null);
        skipView = null;

    }

}
