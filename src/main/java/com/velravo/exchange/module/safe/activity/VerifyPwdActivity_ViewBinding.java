/*
 * Connects a VerifyPwdActivity to its inflated layout. The constructor assigns the confirm button
 * and the password input and routes debounced clicks on the button to onSubmit. unbind clears them
 * once.
 */
package com.velravo.exchange.module.safe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravo.exchange.module.global.widget.InputItemView;
import com.dorsadex.exchange.R;

public class VerifyPwdActivity_ViewBinding implements Unbinder {
    private VerifyPwdActivity target;

    private View confirmView;

    @UiThread
    public VerifyPwdActivity_ViewBinding(final VerifyPwdActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the confirmBtn field and the onSubmit click; castView throws if
        // the view is not a Button.
        view = Utils.findRequiredView(source, R.id.c6, "field 'confirmBtn' and method 'onSubmit'");
        target.confirmBtn = Utils.castView(view, R.id.c6, "field 'confirmBtn'", Button.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmit();
            }
        });
        target.pwdItemView = Utils.findRequiredViewAsType(source, R.id.es, "field 'pwdItemView'", InputItemView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifyPwdActivity target = this.target;
        // target is nulled first, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.confirmBtn = null;
        target.pwdItemView = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
