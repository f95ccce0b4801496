/*
 * Finds SafeCenterActivity's views in a root view, assigns them to its fields, and attaches a
 * separate click listener to each of the seven clickable views. Five of these are both fields and
 * click targets; modify password and deactivate are click targets only. unbind works once and
 * clears the fields and all seven listeners.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.safe.widget.SafeItemView;
import com.dorsadex.exchange.module.setting.widget.SettingItemView;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class SafeCenterActivity_ViewBinding implements Unbinder {

    /**
     * Becomes null on unbind and serves as the marker that bindings were cleared.
     */
    private SafeCenterActivity target;
    /**
     * These click views are kept only so unbind can remove their listeners.
     */
    private View googleVerifyView;
    private View phoneVerifyView;
    private View emailVerifyView;
    private View telegramView;
    private View antiPhishingView;
    private View modifyPwdView;
    private View deactivateView;

    @UiThread
    public SafeCenterActivity_ViewBinding(SafeCenterActivity target, View source) {
        this.target = target;

        target.customTitleBar = Utils.findRequiredViewAsType(source, R.id.customTitleBar, "field 'customTitleBar'", CustomTitleBar.class);
        target.safePItemView = Utils.findRequiredViewAsType(source, R.id.safe_p_item_view, "field 'safePItemView'", SafeItemView.class);
        target.safeFItemView = Utils.findRequiredViewAsType(source, R.id.safe_f_item_view, "field 'safeFItemView'", SafeItemView.class);

        // The view is fetched untyped first and then checked with castView, because it is needed
        // both as a typed field and as the view that hosts the listener.
        View view = Utils.findRequiredView(source, R.id.google_verify_item_view, "field 'googleVerifyItemView' and method 'onClick'");
        target.googleVerifyItemView = Utils.castView(view, R.id.google_verify_item_view, "field 'googleVerifyItemView'", SettingItemView.class);
        googleVerifyView = view;
        // Each listener gets both this binding and the activity.
        view.setOnClickListener(new SafeCenterGoogleVerifyListener(this, target));

        view = Utils.findRequiredView(source, R.id.phone_verify_item_view, "field 'phoneVerifyItemView' and method 'onClick'");
        target.phoneVerifyItemView = Utils.castView(view, R.id.phone_verify_item_view, "field 'phoneVerifyItemView'", SettingItemView.class);
        phoneVerifyView = view;
        view.setOnClickListener(new SafeCenterPhoneVerifyListener(this, target));

        view = Utils.findRequiredView(source, R.id.email_verify_item_view, "field 'emailVerifyItemView' and method 'onClick'");
        target.emailVerifyItemView = Utils.castView(view, R.id.email_verify_item_view, "field 'emailVerifyItemView'", SettingItemView.class);
        emailVerifyView = view;
        view.setOnClickListener(new SafeCenterEmailVerifyListener(this, target));

        view = Utils.findRequiredView(source, R.id.telegram_item_view, "field 'telegramItemView' and method 'onClick'");
        target.telegramItemView = Utils.castView(view, R.id.telegram_item_view, "field 'telegramItemView'", SettingItemView.class);
        telegramView = view;
        view.setOnClickListener(new SafeCenterTelegramListener(this, target));

        view = Utils.findRequiredView(source, R.id.anti_phishing_item_view, "field 'antiPhishingItemView' and method 'onClick'");
        target.antiPhishingItemView = Utils.castView(view, R.id.anti_phishing_item_view, "field 'antiPhishingItemView'", SettingItemView.class);
        antiPhishingView = view;
        view.setOnClickListener(new SafeCenterAntiPhishingListener(this, target));

        // This view has no field on the activity, so only the binding keeps it.
        view = Utils.findRequiredView(source, R.id.modify_pwd_view, "method 'onClick'");
        modifyPwdView = view;
        view.setOnClickListener(new SafeCenterClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.deactivate_view, "method 'onClick'");
        deactivateView = view;
        view.setOnClickListener(new SafeCenterDeactivateListener(this, target));

    }

    @Override
    @CallSuper
    public void unbind() {
        SafeCenterActivity localTarget = this.target;
        // A second unbind throws, because target was set to null the first time.
        if (localTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields stops the activity holding these views after unbind.
        localTarget.customTitleBar = null;
        localTarget.safePItemView = null;
        localTarget.safeFItemView = null;
        localTarget.googleVerifyItemView = null;
        localTarget.phoneVerifyItemView = null;
        localTarget.emailVerifyItemView = null;
        localTarget.telegramItemView = null;
        localTarget.antiPhishingItemView = null;

        // Each listener is removed before its reference is dropped. Dropping the reference alone
        // would leave the listener, which holds the activity, attached to the view.
        googleVerifyView.setOnClickListener(null);
        googleVerifyView = null;

        phoneVerifyView.setOnClickListener(null);
        phoneVerifyView = null;

        emailVerifyView.setOnClickListener(null);
        emailVerifyView = null;

        telegramView.setOnClickListener(null);
        telegramView = null;

        antiPhishingView.setOnClickListener(null);
        antiPhishingView = null;

        modifyPwdView.setOnClickListener(null);
        modifyPwdView = null;

        deactivateView.setOnClickListener(null);
        deactivateView = null;

    }

}
