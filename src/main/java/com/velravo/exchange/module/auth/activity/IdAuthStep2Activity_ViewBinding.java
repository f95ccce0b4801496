/*
 * Finds the step-2 activity's views by id, assigns them to its fields, and wires the Next button
 * to onNextClick through a DebouncingOnClickListener; unbind clears those fields and the listener
 * again.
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
import com.velravo.exchange.module.auth.widget.IdentityItemView;
import com.dorsadex.exchange.R;

public class IdAuthStep2Activity_ViewBinding implements Unbinder {
    private IdAuthStep2Activity target;

    /**
     * Kept so unbind can remove the click listener it attached.
     */
    private View nextView;

    @UiThread
    public IdAuthStep2Activity_ViewBinding(IdAuthStep2Activity target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing or of the wrong type; the quoted text names
        // the field in that error.
        target.customTitleBar = Utils.findRequiredViewAsType(source, R.id.dm, "field 'customTitleBar'", CustomTitleBar.class);
        target.frontItemView = Utils.findRequiredViewAsType(source, R.id.ga, "field 'frontItemView'", IdentityItemView.class);
        target.backItemView = Utils.findRequiredViewAsType(source, R.id.g9, "field 'backItemView'", IdentityItemView.class);
        target.handleItemView = Utils.findRequiredViewAsType(source, R.id.gb, "field 'handleItemView'", IdentityItemView.class);
        target.desTipsTv = Utils.findRequiredViewAsType(source, R.id.g_, "field 'desTipsTv'", TextView.class);

        // The Next view is looked up once, then cast into the field and also given the listener,
        // since it serves both the nextBtn field and onNextClick.
        View view = Utils.findRequiredView(source, R.id.c3, "field 'nextBtn' and method 'onNextClick'");
        target.nextBtn = Utils.castView(view, R.id.c3, "field 'nextBtn'", Button.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNextClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IdAuthStep2Activity target = this.target;
        // target is nulled before the fields are cleared, so a second unbind call throws instead
        // of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customTitleBar = null;
        target.frontItemView = null;
        target.backItemView = null;
        target.handleItemView = null;
        target.desTipsTv = null;
        target.nextBtn = null;

        nextView.setOnClickListener(null);
        nextView = null;
    }
}
