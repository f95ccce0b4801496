/*
 * Binds AddAddressActivity's view fields to views in its inflated layout and attaches click
 * listeners to the scan, OK, verify-sign and copy-message views. The constructor looks up each
 * view by id, stores it in the matching field of the target, and also keeps each clickable view
 * here. unbind later uses that state to null the fields and detach the listeners. The binding is
 * meant to be built once with the layout in place and unbound once.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class AddAddressActivity_ViewBinding implements Unbinder {
    /**
     * The activity the fields are written into; a null value marks the binding as already unbound.
     */
    private AddAddressActivity target;

    /**
     * Kept only so unbind can remove the click listener, since btn_copy_message has no matching
     * field on the activity.
     */
    private View scanView;
    private View okView;
    private View verifySignView;
    private View copyMessageView;

    @UiThread
    public AddAddressActivity_ViewBinding(AddAddressActivity target, View source) {
        this.target = target;

        // The findRequired calls throw if an id is missing or has the wrong type, so the layout
        // must contain every bound view.
        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", CustomTitleBar.class);
        target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address_input, "field 'mEtAddress'", EditText.class);
        target.mEtTag = Utils.findRequiredViewAsType(source, R.id.et_tag, "field 'mEtTag'", EditText.class);
        target.vContainerTag = Utils.findRequiredView(source, R.id.ll_container_tag, "field 'vContainerTag'");
        // The description string appears only in the exception thrown when the id is missing; it
        // names both the field and the handler bound to this view.
        view = Utils.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onScanClick'");
        target.btnScan = view;
        scanView = view;
        view.setOnClickListener(new ScanClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onOKClick'");
        target.mBtnOk = view;
        okView = view;
        view.setOnClickListener(new AddAddressOkClickListener(this, target));
        target.mLlSgSignMessageContainer = Utils.findRequiredView(source, R.id.ll_sg_sign_message_container, "field 'mLlSgSignMessageContainer'");
        target.mTvSgMessage = Utils.findRequiredViewAsType(source, R.id.tv_sg_message, "field 'mTvSgMessage'", TextView.class);
        target.mEtSgSignMessage = Utils.findRequiredViewAsType(source, R.id.et_sg_sign_message_input, "field 'mEtSgSignMessage'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_verify_sign, "field 'mTvBtnVerifySign' and method 'onVerifySignClick'");
        // findRequiredView returns a plain View, so castView checks it is a TextView before it is
        // stored in the typed field.
        target.mTvBtnVerifySign = Utils.castView(view, R.id.btn_verify_sign, "field 'mTvBtnVerifySign'", TextView.class);
        verifySignView = view;
        view.setOnClickListener(new AddAddressVerifySignClickListener(this, target));
        // This view is bound only for its click handler, so copyMessageView is its sole reference
        // here.
        view = Utils.findRequiredView(source, R.id.btn_copy_message, "method 'onCopyMessageClick'");
        copyMessageView = view;
        view.setOnClickListener(new AddAddressCopyMessageClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        AddAddressActivity target = this.target;
        // Calling unbind a second time throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's bound fields are null, so its text watcher and button
        // handlers must not run once unbinding is done.
        target.mTitleBar = null;
        target.mEtAddress = null;
        target.mEtTag = null;
        target.vContainerTag = null;
        target.btnScan = null;
        target.mBtnOk = null;
        target.mLlSgSignMessageContainer = null;
        target.mTvSgMessage = null;
        target.mEtSgSignMessage = null;
        target.mTvBtnVerifySign = null;

        // Removing the listeners stops the views from keeping references to the activity.
        scanView.setOnClickListener(null);
        scanView = null;
        okView.setOnClickListener(null);
        okView = null;
        verifySignView.setOnClickListener(null);
        verifySignView = null;
        copyMessageView.setOnClickListener(null);
        copyMessageView = null;
    }
}
