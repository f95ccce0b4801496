/*
 * Copies the four text views of PercentView into its fields when bound, and nulls them on unbind.
 * PercentView binds with itself as both target and source, so the ids are looked up among its own
 * inflated children. Each lookup throws if the view is missing or is of another type.
 */
package com.velravo.exchange.module.mining.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class PercentView_ViewBinding implements Unbinder {

    private PercentView target;

    @UiThread
    public PercentView_ViewBinding(PercentView mPercentView, View view) {
        this.target = mPercentView;
        mPercentView.mTvPercent = Utils.findRequiredViewAsType(view, R.id.ry, "field 'mTvPercent'", TextView.class);
        mPercentView.mTvCoin = Utils.findRequiredViewAsType(view, R.id.oj, "field 'mTvCoin'", TextView.class);
        mPercentView.mTvAmount = Utils.findRequiredViewAsType(view, R.id.nd, "field 'mTvAmount'", TextView.class);
        mPercentView.mTvValuation = Utils.findRequiredViewAsType(view, R.id.tn, "field 'mTvValuation'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Once target is null, a further unbind throws instead of clearing the fields a second
        // time.
        PercentView target1 = this.target;
        if (target1 == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target1.mTvPercent = null;
        target1.mTvCoin = null;
        target1.mTvAmount = null;
        target1.mTvValuation = null;
    }
}
