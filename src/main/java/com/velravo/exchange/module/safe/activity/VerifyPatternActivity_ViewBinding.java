/*
 * Connects a VerifyPatternActivity to its inflated layout. The constructor assigns the pattern
 * grid, the status label and the greeting text view, and routes debounced clicks on two controls
 * to onClose and onLogin. unbind reverses this once by nulling those fields and removing the
 * listeners.
 */
package com.velravo.exchange.module.safe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravo.exchange.lib.uiLib.pattern.widget.LockPatternView;
import com.dorsadex.exchange.R;

public class VerifyPatternActivity_ViewBinding implements Unbinder {
    /**
     * Also serves as the bound flag: a null value means unbind has already run.
     */
    private VerifyPatternActivity target;

    /**
     * Kept only so unbind can clear their click listeners.
     */
    private View closeView;
    private View loginView;

    @UiThread
    public VerifyPatternActivity_ViewBinding(final VerifyPatternActivity target, View source) {
        this.target = target;

        View view;
        // The typed lookup throws if the id is absent from source or the view is not a
        // LockPatternView.
        target.lockPatternView = Utils.findRequiredViewAsType(source, R.id.ja, "field 'lockPatternView'", LockPatternView.class);
        target.patternTv = Utils.findRequiredViewAsType(source, R.id.rx, "field 'patternTv'", TextView.class);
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
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifyPatternActivity target = this.target;
        // A repeated unbind throws here because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lockPatternView = null;
        target.patternTv = null;
        target.textView = null;

        closeView.setOnClickListener(null);
        closeView = null;
        loginView.setOnClickListener(null);
        loginView = null;
    }
}
