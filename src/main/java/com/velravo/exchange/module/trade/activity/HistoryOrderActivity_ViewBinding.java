/*
 * Butter Knife binding for HistoryOrderActivity. The constructor assigns the title bar, the
 * recycler view and the empty-state view from the source by id, failing if any is missing, and
 * unbind clears them once.
 */
package com.velravo.exchange.module.trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.dorsadex.exchange.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class HistoryOrderActivity_ViewBinding implements Unbinder {
    private HistoryOrderActivity target;

    @UiThread
    public HistoryOrderActivity_ViewBinding(HistoryOrderActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.dm, "field 'mTitleBar'", CustomTitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.jn, "field 'mRecyclerView'", XRecyclerView.class);
        target.mVEmpty = Utils.findRequiredView(source, R.id.u7, "field 'mVEmpty'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryOrderActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second unbind throw. After this, ordersCallback sees
        // mRecyclerView as null and skips its list updates where it checks for it.
        this.target = null;

        target.mTitleBar = null;
        target.mRecyclerView = null;
        target.mVEmpty = null;
    }
}
