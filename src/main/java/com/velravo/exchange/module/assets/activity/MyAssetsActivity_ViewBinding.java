/*
 * ButterKnife binding that assigns the title bar and list view of MyAssetsActivity from its layout
 * and clears them again on unbind.
 */
package com.velravo.exchange.module.assets.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.dorsadex.exchange.R;

public class MyAssetsActivity_ViewBinding implements Unbinder {
    private MyAssetsActivity target;

    @UiThread
    public MyAssetsActivity_ViewBinding(MyAssetsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout change fails here at bind time.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.dm, "field 'mTitleBar'", CustomTitleBar.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.jn, "field 'mRecycleView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyAssetsActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing, because target is cleared
        // on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mRecycleView = null;
    }
}
