/*
 * Butter Knife binding that fills the five @BindView fields of ModifyPwdActivity from the inflated
 * view and clears them on unbind. The constructor needs the layout already inflated in source.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.global.widget.InputItemView;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
    private ModifyPwdActivity target;

    @UiThread
    public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is absent or its view has another class, so the
        // layout must keep these ids and types.
        target.customTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'customTitleBar'", CustomTitleBar.class);
        target.oldPwdItemView = Utils.findRequiredViewAsType(source, R.id.old_pwd, "field 'oldPwdItemView'", InputItemView.class);
        target.pwdItemView = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwdItemView'", InputItemView.class);
        target.pwd2ItemView = Utils.findRequiredViewAsType(source, R.id.pwd2, "field 'pwd2ItemView'", InputItemView.class);
        target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyPwdActivity target = this.target;
        // unbind may run only once; a repeated call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the activity's references to its views.
        target.customTitleBar = null;
        target.oldPwdItemView = null;
        target.pwdItemView = null;
        target.pwd2ItemView = null;
        target.confirmBtn = null;
    }
}
