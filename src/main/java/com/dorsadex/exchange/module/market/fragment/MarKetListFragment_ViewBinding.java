/*
 * Connects MarKetListFragment's recyclerView and smartRefreshLayout fields to the views with the
 * matching ids in the source view. findRequiredViewAsType throws if either view is missing or has
 * the wrong type. unbind clears both fields and the stored target.
 */
package com.dorsadex.exchange.module.market.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MarKetListFragment_ViewBinding implements Unbinder {
    private MarKetListFragment target;

    @UiThread
    public MarKetListFragment_ViewBinding(MarKetListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.all_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MarKetListFragment target = this.target;
        // A second unbind call fails here because the first one already set target to null, which
        // is also why the fragment's refresh callbacks check smartRefreshLayout for null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.recyclerView = null;
            target.smartRefreshLayout = null;
        }
    }
}
