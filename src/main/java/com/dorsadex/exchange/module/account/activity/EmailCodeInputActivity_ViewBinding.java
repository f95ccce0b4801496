/*
 * Looks up the title bar, code input, resend text and email text of EmailCodeInputActivity in the
 * constructor and sets them on the activity. unbind sets all four back to null.
 */
package com.dorsadex.exchange.module.account.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.account.widget.VerificationCodeEditText;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class EmailCodeInputActivity_ViewBinding implements Unbinder {
    private EmailCodeInputActivity target;

    @UiThread
    public EmailCodeInputActivity_ViewBinding(EmailCodeInputActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, with the quoted
        // field name in the message.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.custom_title_bar, "field 'mTitleBar'", CustomTitleBar.class);
        target.mCustomInput = Utils.findRequiredViewAsType(source, R.id.custom_input, "field 'mCustomInput'", VerificationCodeEditText.class);
        target.resendTv = Utils.findRequiredViewAsType(source, R.id.resend_tv, "field 'resendTv'", TextView.class);
        target.emailTv = Utils.findRequiredViewAsType(source, R.id.email_tv, "field 'emailTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmailCodeInputActivity target = this.target;
        // Guards against a second unbind: target is nulled on the first call, so the next call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mCustomInput = null;
        target.resendTv = null;
        target.emailTv = null;
    }
}
