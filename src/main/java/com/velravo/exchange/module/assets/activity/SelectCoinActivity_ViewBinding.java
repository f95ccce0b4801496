/*
 * Binding for SelectCoinActivity: it assigns the list, index and search views and wires the cancel
 * view to onCancelClick. On unbind it nulls those fields and detaches that click listener.
 */
package com.velravo.exchange.module.assets.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravo.exchange.module.auth.widget.IndexView;
import com.dorsadex.exchange.R;

public class SelectCoinActivity_ViewBinding implements Unbinder {
    private SelectCoinActivity target;

    /**
     * Kept so unbind can remove the click listener from the same view it was set on.
     */
    private View view2131296807;

    @UiThread
    public SelectCoinActivity_ViewBinding(SelectCoinActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.jn, "field 'mRecyclerView'", RecyclerView.class);
        target.mIndexView = Utils.findRequiredViewAsType(source, R.id.gj, "field 'mIndexView'", IndexView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.eo, "field 'mEtSearch'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.o7, "method 'onCancelClick'");
        view2131296807 = view;
        // DebouncingOnClickListener drops a second click that arrives before the first one's
        // dispatch is reset, so a quick double tap calls onCancelClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SelectCoinActivity target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mIndexView = null;
        target.mEtSearch = null;

        // Detaching the listener drops the reference to the activity that it holds through target.
        view2131296807.setOnClickListener(null);
        view2131296807 = null;
    }
}
