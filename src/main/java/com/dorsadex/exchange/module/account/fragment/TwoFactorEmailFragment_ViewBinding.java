/*
 * Attaches TwoFactorEmailFragment's fields to the views of its inflated layout, found by id in
 * source. It gives the confirm button, the google link and the change link click listeners
 * constructed from this binding and the target. unbind nulls the six fields, removes the three
 * listeners and makes the binding unusable for a second unbind.
 */
package com.dorsadex.exchange.module.account.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.global.widget.InputItemView;
import com.dorsadex.exchange.module.global.widget.InputTimerItemView;

public class TwoFactorEmailFragment_ViewBinding implements Unbinder {
    /**
     * Live reference until unbind; a null value is how unbind detects an earlier call.
     */
    private TwoFactorEmailFragment target;

    /**
     * Separate handles for the clickable views, needed because unbind clears the target's fields
     * before removing listeners.
     */
    private View confirmBtnView;
    private View googleTvView;
    private View changeTvView;

    @UiThread
    public TwoFactorEmailFragment_ViewBinding(final TwoFactorEmailFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not a TextView, naming
        // the field in the message.
        target.viewTitleTip = Utils.findRequiredViewAsType(source, R.id.view_title_tip, "field 'viewTitleTip'", TextView.class);
        target.phoneItemView = Utils.findRequiredViewAsType(source, R.id.phone_item_view, "field 'phoneItemView'", InputItemView.class);
        target.codeItemView = Utils.findRequiredViewAsType(source, R.id.code_item_view, "field 'codeItemView'", InputTimerItemView.class);
        view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onLoginClick'");
        target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
        confirmBtnView = view;
        // The listener receives both the binding and the target fragment.
        view.setOnClickListener(new TwoFactorEmailConfirmListener(this, target));
        view = Utils.findRequiredView(source, R.id.google_tv, "field 'googleTv' and method 'onGoogleClick'");
        target.googleTv = Utils.castView(view, R.id.google_tv, "field 'googleTv'", TextView.class);
        googleTvView = view;
        view.setOnClickListener(new TwoFactorEmailGoogleClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.change_tv, "field 'changeTv' and method 'onChangeVerifyType'");
        target.changeTv = Utils.castView(view, R.id.change_tv, "field 'changeTv'", TextView.class);
        changeTvView = view;
        view.setOnClickListener(new TwoFactorEmailChangeTypeClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        TwoFactorEmailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewTitleTip = null;
        target.phoneItemView = null;
        target.codeItemView = null;
        target.confirmBtn = null;
        target.googleTv = null;
        target.changeTv = null;

        // Listeners are removed last, through the handles above, since the target's own fields are
        // already null.
        confirmBtnView.setOnClickListener(null);
        confirmBtnView = null;
        googleTvView.setOnClickListener(null);
        googleTvView = null;
        changeTvView.setOnClickListener(null);
        changeTvView = null;
    }
}
