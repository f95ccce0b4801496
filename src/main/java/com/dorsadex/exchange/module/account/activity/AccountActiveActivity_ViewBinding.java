/*
 * Connects AccountActiveActivity to its layout. The constructor looks up the title bar and the
 * next button in the given root view, and unbind later drops those references and the click
 * handler.
 */
package com.dorsadex.exchange.module.account.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class AccountActiveActivity_ViewBinding implements Unbinder {
    private AccountActiveActivity target;

    private View activeNextView;

    @UiThread
    public AccountActiveActivity_ViewBinding(final AccountActiveActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and
        // names the field in the message.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.custom_title_bar, "field 'mTitleBar'", CustomTitleBar.class);
        view = Utils.findRequiredView(source, R.id.btn_active_next, "method 'onActiveNextClick'");
        activeNextView = view;
        view.setOnClickListener(new AccountActiveNextClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountActiveActivity target = this.target;
        // A second unbind fails here, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;

        activeNextView.setOnClickListener(null);
        activeNextView = null;
    }
}
