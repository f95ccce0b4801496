/*
 * Binds the list fragment's RecyclerView to R.id.fb on construction and releases it in unbind.
 */
package com.velravo.exchange.module.market.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class MarKetListFragment_ViewBinding implements Unbinder {
    private MarKetListFragment target;

    @UiThread
    public MarKetListFragment_ViewBinding(MarKetListFragment target, View source) {
        this.target = target;

        // Throws if R.id.fb is absent from source or is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fb, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MarKetListFragment target = this.target;
        // Unbinding twice throws, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the field drops the fragment's hold on the view after unbind.
        target.recyclerView = null;
    }
}
