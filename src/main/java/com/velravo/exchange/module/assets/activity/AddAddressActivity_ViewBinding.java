package com.velravo.exchange.module.assets.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.dorsadex.exchange.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
    private AddAddressActivity target;

    @UiThread
    public AddAddressActivity_ViewBinding(AddAddressActivity target, View source) {
        this.target = target;

        // The findRequired calls throw if an id is missing or has the wrong type, so the layout
        // must contain every bound view.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.dm, "field 'mTitleBar'", CustomTitleBar.class);
        target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.ei, "field 'mEtAddress'", EditText.class);
        target.mEtTag = Utils.findRequiredViewAsType(source, R.id.ex, "field 'mEtTag'", EditText.class);
        target.vContainerTag = Utils.findRequiredView(source, R.id.ht, "field 'vContainerTag'");
        View view = Utils.findRequiredView(source, R.id.cn, "field 'btnScan' and method 'onScanClick'");
        target.btnScan = Utils.castView(view, R.id.cn, "field 'btnScan'", ImageButton.class);
        // The clickable views are kept so that unbind can remove their listeners.
        scanView = view;
        // DebouncingOnClickListener collapses rapid repeat taps, so a double tap does not open the
        // scanner twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onScanClick(v);
            }
        });
        target.mEtMemo = Utils.findRequiredViewAsType(source, R.id.ew, "field 'mEtMemo'", EditText.class);
        // The same local is reused for the OK button once scanView holds the scan view.
        view = Utils.findRequiredView(source, R.id.cj, "field 'mBtnOk' and method 'onOKClick'");
        target.mBtnOk = view;

        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOKClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddAddressActivity target = this.target;
        // Calling unbind a second time throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mEtAddress = null;
        target.mEtTag = null;
        target.vContainerTag = null;
        target.btnScan = null;
        target.mEtMemo = null;
        target.mBtnOk = null;

        // Removing the listeners stops the views from keeping references to the activity.
        scanView.setOnClickListener(null);
        scanView = null;
        okView.setOnClickListener(null);
        okView = null;
    }

    private View scanView;
    private View okView;
}
