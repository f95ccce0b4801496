/*
 * Finds the step-3 activity's four views by id, assigns them to its fields, and wires Next to
 * onNextClick through a DebouncingOnClickListener; unbind reverses this.
 */
package com.velravo.exchange.module.auth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.dorsadex.exchange.R;

public class IdAuthStep3Activity_ViewBinding implements Unbinder {
    private IdAuthStep3Activity target;

    /**
     * Held so unbind can detach the listener from the Next view after the field is cleared.
     */
    private View nextView;

    @UiThread
    public IdAuthStep3Activity_ViewBinding(IdAuthStep3Activity target, View source) {
        this.target = target;

        target.customTitleBar = Utils.findRequiredViewAsType(source, R.id.dm, "field 'customTitleBar'", CustomTitleBar.class);

        View view = Utils.findRequiredView(source, R.id.c3, "field 'nextBtn' and method 'onNextClick'");
        target.nextBtn = Utils.castView(view, R.id.c3, "field 'nextBtn'", Button.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNextClick();
            }
        });
        // The status text views are bound after the listener; none of these assignments depends on
        // the others' order.
        target.authStatusTv = Utils.findRequiredViewAsType(source, R.id.g7, "field 'authStatusTv'", TextView.class);
        target.authStatusInfoTv = Utils.findRequiredViewAsType(source, R.id.g8, "field 'authStatusInfoTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IdAuthStep3Activity target = this.target;
        // The first unbind nulls target, so any later call fails with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customTitleBar = null;
        target.nextBtn = null;
        target.authStatusTv = null;
        target.authStatusInfoTv = null;

        nextView.setOnClickListener(null);
        nextView = null;
    }
}
