/*
 * Copies the fragment's list view and its two tab views into its fields when bound, and nulls them
 * on unbind. Each lookup is required, so ButterKnife throws if an id is missing from the layout or
 * belongs to a view of another type.
 */
package com.velravo.exchange.module.mining.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class MiningIncomeFragment_ViewBinding implements Unbinder {

    private MiningIncomeFragment target;

    @UiThread
    public MiningIncomeFragment_ViewBinding(MiningIncomeFragment miningIncomeFragment, View view) {
        this.target = miningIncomeFragment;
        miningIncomeFragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.jn, "field 'mRecyclerView'", RecyclerView.class);
        miningIncomeFragment.mTvTab2 = Utils.findRequiredViewAsType(view, R.id.st, "field 'mTvTab2'", TextView.class);
        miningIncomeFragment.mTvTab3 = Utils.findRequiredViewAsType(view, R.id.su, "field 'mTvTab3'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Unbinding twice throws, because target is already null after the first call.
        MiningIncomeFragment target1 = this.target;
        if (target1 == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target1.mRecyclerView = null;
        target1.mTvTab2 = null;
        target1.mTvTab3 = null;
    }
}
