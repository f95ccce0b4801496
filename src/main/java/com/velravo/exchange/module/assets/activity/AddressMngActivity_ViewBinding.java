/*
 * Connects the title bar, list and empty-view fields of the address-list screen to its layout, and
 * releases them again in unbind.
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

public class AddressMngActivity_ViewBinding implements Unbinder {
    private AddressMngActivity target;

    @UiThread
    public AddressMngActivity_ViewBinding(AddressMngActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.dm, "field 'mTitleBar'", CustomTitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.jn, "field 'mRecyclerView'", RecyclerView.class);
        // The empty view is bound as a plain View, so any view type at that id fits.
        target.vEmpty = Utils.findRequiredView(source, R.id.id, "field 'vEmpty'");
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressMngActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw. Afterwards mRecyclerView is null,
        // which the activity checks before it loads or fills the list.
        this.target = null;

        target.mTitleBar = null;
        target.mRecyclerView = null;
        target.vEmpty = null;
    }
}
