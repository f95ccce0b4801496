/*
 * Connects MarKetGlobalListFragment's recyclerView field to the view with id all_recycler_view,
 * and findRequiredViewAsType throws if that view is absent or not a RecyclerView. unbind clears
 * the field, and a second unbind call throws because the target is already null.
 */
package com.dorsadex.exchange.module.market.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class MarKetGlobalListFragment_ViewBinding implements Unbinder {
    private MarKetGlobalListFragment target;

    @UiThread
    public MarKetGlobalListFragment_ViewBinding(MarKetGlobalListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.all_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MarKetGlobalListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.recyclerView = null;
        }
    }
}
