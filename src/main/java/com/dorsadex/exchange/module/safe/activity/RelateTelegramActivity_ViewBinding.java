/*
 * Connects RelateTelegramActivity's four view fields and its next button to views found in a root
 * view, and undoes this on unbind. The constructor must run before the activity reads those
 * fields. unbind works only once, clearing the fields and the button listener.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class RelateTelegramActivity_ViewBinding implements Unbinder {

    private RelateTelegramActivity target;
    private View nextView;

    @UiThread
    public RelateTelegramActivity_ViewBinding(RelateTelegramActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.customTitleBar = Utils.findRequiredViewAsType(source, R.id.customTitleBar, "field 'customTitleBar'", CustomTitleBar.class);
        target.statesTv = Utils.findRequiredViewAsType(source, R.id.states_tv, "field 'statesTv'", TextView.class);
        target.telegramTv = Utils.findRequiredViewAsType(source, R.id.telegram_tv, "field 'telegramTv'", TextView.class);
        target.telegramInfoTv = Utils.findRequiredViewAsType(source, R.id.telegram_info_tv, "field 'telegramInfoTv'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.next_btn, "method 'onNextClick'");
        nextView = view;
        // The listener holds both this binding and the activity. nextView is kept only so unbind
        // can detach it.
        view.setOnClickListener(new RelateTelegramClickListener(this, target));

    }

    @Override
    @CallSuper
    public void unbind() {
        RelateTelegramActivity localTarget = this.target;
        // A second unbind throws here, because the first one set target to null.
        if (localTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        localTarget.customTitleBar = null;
        localTarget.statesTv = null;
        localTarget.telegramTv = null;
        localTarget.telegramInfoTv = null;

        // Removing the listener drops the view's reference to the listener, which holds the
        // activity.
        nextView.setOnClickListener(null);
        nextView = null;

    }

}
