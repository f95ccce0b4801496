/*
 * Connects a VerifyFingerprintActivity to its inflated layout. The constructor looks up the
 * greeting text view and three click targets in source, and routes each click through a debouncing
 * listener to onClose, onLogin or onRetry. unbind reverses this once by clearing the target's
 * field and the stored views' listeners.
 */
package com.velravo.exchange.module.safe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class VerifyFingerprintActivity_ViewBinding implements Unbinder {
    /**
     * Also serves as the bound flag: unbind sets it to null, and a null value marks the bindings
     * as already cleared.
     */
    private VerifyFingerprintActivity target;

    /**
     * Kept only so unbind can remove the listeners set on these views.
     */
    private View closeView;
    private View loginView;
    private View retryView;

    @UiThread
    public VerifyFingerprintActivity_ViewBinding(final VerifyFingerprintActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is absent from source or has the wrong type; the
        // quoted text names the field or method in that message.
        target.textView = Utils.findRequiredViewAsType(source, R.id.tk, "field 'textView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.oh, "method 'onClose'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.s9, "method 'onLogin'");
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.pj, "method 'onRetry'");
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRetry();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifyFingerprintActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;

        // Listeners are removed so the views stop calling into the activity.
        closeView.setOnClickListener(null);
        closeView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        retryView.setOnClickListener(null);
        retryView = null;
    }
}
