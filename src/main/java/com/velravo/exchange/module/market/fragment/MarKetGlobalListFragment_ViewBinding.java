/*
 * Binds the fragment's RecyclerView field to view R.id.fb when constructed and clears it in
 * unbind.
 */
package com.velravo.exchange.module.market.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class MarKetGlobalListFragment_ViewBinding implements Unbinder {
    private MarKetGlobalListFragment target;

    @UiThread
    public MarKetGlobalListFragment_ViewBinding(MarKetGlobalListFragment target, View source) {
        this.target = target;

        // Throws if R.id.fb is missing from source or is not a RecyclerView; the string names the
        // field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fb, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MarKetGlobalListFragment target = this.target;
        // A second unbind throws, since target is nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
